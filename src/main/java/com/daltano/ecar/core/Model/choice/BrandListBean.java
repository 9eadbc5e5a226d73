/*
 * Brand entry with long id, value text and imgPath; read-only, null or 0 when absent.
 */
package com.daltano.ecar.core.Model.choice;

public class BrandListBean {

    private long id;
    private String value;
    private String imgPath;

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getImgPath() {
        return imgPath;
    }
}
