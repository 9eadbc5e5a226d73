/*
 * Read-only configuration row extending BaseCarSetting: name, int configType and string value,
 * null or 0 when absent.
 */
package com.daltano.ecar.core.Model.carsetting;

public class CarSettingChild extends BaseCarSetting {

    private String name;
    private int configType;
    private String value;

    public String getName() {
        return name;
    }

    public int getConfigType() {
        return configType;
    }

    public String getValue() {
        return value;
    }
}
