/*
 * Groups the CarChildBean entries in carInfos under one brand, identified by brandId, brandName
 * and brandHeadChar, and extends CarBaseBean; ApiRepository.getCarGroups returns a list of these,
 * fetched through apiService.getCarsSortedByHeadChar.
 */
package com.daltano.ecar.core.Model.choice;

import java.util.List;

public class CarGroupBean extends CarBaseBean{

    private String brandHeadChar;
    /**
     * Primitive long, so an absent brand id reads as 0, not null.
     */
    private long brandId;
    private String brandName;
    private List<CarChildBean> carInfos;

    public String getBrandHeadChar() {
        return brandHeadChar;
    }

    public void setBrandHeadChar(String brandHeadChar) {
        this.brandHeadChar = brandHeadChar;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<CarChildBean> getCarInfos() {
        return carInfos;
    }

    public void setCarInfos(List<CarChildBean> carInfos) {
        this.carInfos = carInfos;
    }

    /**
     * Lists only this class's four fields; nothing from CarBaseBean appears.
     */
    @Override
    public String toString() {
        return "CarGroupBean{" +
                "brandHeadChar='" + brandHeadChar + '\'' +
                ", brandId=" + brandId +
                ", brandName='" + brandName + '\'' +
                ", carInfos=" + carInfos +
                '}';
    }
}
