/*
 * One account movement with id, type, money and payTime as text; RechargeBean reuses it unchanged
 * and nothing here parses payTime.
 */
package com.daltano.ecar.core.Model.Mine;

public class AccountDetailBean {

    private long id;
    private int type;
    private long money;
    private String payTime;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getMoney() {
        return money;
    }

    public String getPayTime() {
        return payTime;
    }
}
