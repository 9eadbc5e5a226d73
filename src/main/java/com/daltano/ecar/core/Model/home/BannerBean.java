/*
 * Read-only banner entry: image, title, an int skipType and three strings, linkUrl, protogenMethod
 * and protogenParams; nothing here chooses among them by skipType. Absent strings are null and
 * skipType 0.
 */
package com.daltano.ecar.core.Model.home;

public class BannerBean {

    private String imgPath;
    private String title;
    private int skipType;
    private String linkUrl;
    private String protogenMethod;
    private String protogenParams;

    public String getImgPath() {
        return imgPath;
    }

    public String getTitle() {
        return title;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getProtogenMethod() {
        return protogenMethod;
    }

    public String getProtogenParams() {
        return protogenParams;
    }
}
