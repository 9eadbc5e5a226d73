/*
 * Read-only holder for a single value string, null if absent.
 */
package com.daltano.ecar.core.Model.home;

public class ScoreMallUrlBean {

    private String value;

    public String getValue() {
        return value;
    }
}
