/*
 * Shop choice with string id and name, both read-only and null if absent.
 */
package com.daltano.ecar.core.Model.Mine;

public class SubscribeShopBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
