package com.daltano.ecar.core.Model.Mine;

/** A recharge record: the same fields as an account record. */
public class RechargeBean extends AccountDetailBean {
}
