/*
 * Shop detail extending CityStoreBean with an extra imgPath and shopIntroduction text.
 */
package com.daltano.ecar.core.Model.home;

public class CityDetailbean extends CityStoreBean {

    private String imgPath;
    private String shopIntroduction;

    public String getImgPath() {
        return imgPath;
    }

    public String getShopIntroduction() {
        return shopIntroduction;
    }
}
