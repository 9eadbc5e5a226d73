/*
 * Read-only shop record: id, name, image, address parts, distance, coordinates and phone. Fields
 * are filled only by reflection; absent numbers stay 0.
 */
package com.daltano.ecar.core.Model.home;

public class CityStoreBean {

    private long id;
    private String name;
    private String showImgPath;
    private String province;
    private String city;
    private String area;
    private String addressDetail;
    /**
     * Doubles default to 0.0 when absent, unlike MyApplication's -1 marker for an unknown
     * position, so a missing value can't be told apart from a real zero here.
     */
    private double distance;
    private double longitude;
    private double latitude;
    private String shopPhone;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShowImgPath() {
        return showImgPath;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public double getDistance() {
        return distance;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getShopPhone() {
        return shopPhone;
    }
}
