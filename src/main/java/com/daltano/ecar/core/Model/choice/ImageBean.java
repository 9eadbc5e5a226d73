/*
 * Mutable pair of an image URL and an int color_bg, both settable; color_bg defaults to 0 until
 * set.
 */
package com.daltano.ecar.core.Model.choice;

public class ImageBean {

    private String imageUrl;
    private int color_bg;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getColor_bg() {
        return color_bg;
    }

    public void setColor_bg(int color_bg) {
        this.color_bg = color_bg;
    }
}
