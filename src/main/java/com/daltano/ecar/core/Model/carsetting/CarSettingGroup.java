/*
 * Extends BaseCarSetting with a name and a list of CarSettingChild entries;
 * ApiRepository.getCarSettings returns a list of these groups.
 */
package com.daltano.ecar.core.Model.carsetting;

import java.util.List;

public class CarSettingGroup extends BaseCarSetting {

    private String name;
    private List<CarSettingChild> childs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CarSettingChild> getChilds() {
        return childs;
    }

    public void setChilds(List<CarSettingChild> childs) {
        this.childs = childs;
    }

    /**
     * Output leaves out the inherited settingType; childs prints through each child's own
     * toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "CarSettingGroup{" +
                "name='" + name + '\'' +
                ", childs=" + childs +
                '}';
    }
}
