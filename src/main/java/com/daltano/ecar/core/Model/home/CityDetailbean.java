package com.daltano.ecar.core.Model.home;

public class CityDetailbean {

    private long id;
    private String name;
    private String imgPath;
    private String shopIntroduction;
    private String province;
    private String city;
    private String area;
    private String addressDetail;
    private double distance;
    private double longitude;
    private double latitude;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getShopIntroduction() {
        return shopIntroduction;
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
}
