/*
 * Filter option with id, value, two image paths and color_bg; only value and color_bg have
 * setters, so code can relabel or recolor an option after parsing while id and the paths stay as
 * read.
 */
package com.daltano.ecar.core.Model.condition;

public class CarConditionChild {

    private String id;
    private String value;
    private String imgPath;
    private String redImgPath;
    private int color_bg;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getRedImgPath() {
        return redImgPath;
    }

    public int getColor_bg() {
        return color_bg;
    }

    public void setColor_bg(int color_bg) {
        this.color_bg = color_bg;
    }
}
