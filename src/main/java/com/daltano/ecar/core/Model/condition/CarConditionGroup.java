/*
 * One named group of CarConditionChild entries with a String id and an int flag;
 * ApiRepository.getCarConditions returns a list of these groups.
 */
package com.daltano.ecar.core.Model.condition;

import java.util.List;

public class CarConditionGroup {

    private String id;
    private String name;
    /**
     * Read and written only through getIsLevel and setIsLevel; no accessor carries this field's
     * own name.
     */
    private int ifImgShow;
    private List<CarConditionChild> configss;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsLevel() {
        return ifImgShow;
    }

    public void setIsLevel(int isLevel) {
        this.ifImgShow = isLevel;
    }

    public List<CarConditionChild> getConfigss() {
        return configss;
    }

    public void setConfigss(List<CarConditionChild> configss) {
        this.configss = configss;
    }

    /**
     * Prints this flag under the label isLevel, and the id without quotes.
     */
    @Override
    public String toString() {
        return "CarConditionGroup{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isLevel=" + ifImgShow +
                ", configss=" + configss +
                '}';
    }
}
