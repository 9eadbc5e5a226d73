package com.daltano.ecar.core.Model.home;

import java.util.List;

public class CityDetailCarBean {

    private long id;
    private String name;
    private String listImgPath;
    private long guidePrice;
    private long salePrice;
    private long discountsPrice;
    private List<String> showParamConfigs;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getListImgPath() {
        return listImgPath;
    }

    public long getGuidePrice() {
        return guidePrice;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public long getDiscountsPrice() {
        return discountsPrice;
    }

    public List<String> getShowParamConfigs() {
        return showParamConfigs;
    }
}
