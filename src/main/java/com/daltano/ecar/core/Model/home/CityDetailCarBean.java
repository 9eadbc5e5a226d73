package com.daltano.ecar.core.Model.home;

import com.daltano.ecar.core.Model.choice.CarListBean;

/** A car row as the shop-cars and search lists send it: the same fields as a brand list row. */
public class CityDetailCarBean extends CarListBean {
}
