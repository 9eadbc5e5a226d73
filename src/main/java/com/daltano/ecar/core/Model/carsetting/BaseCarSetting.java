/*
 * Base type holding one int settingType, which stays zero until its setter runs.
 */
package com.daltano.ecar.core.Model.carsetting;

public class BaseCarSetting {

    private int settingType;

    public int getSettingType() {
        return settingType;
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }
}
