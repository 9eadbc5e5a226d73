/*
 * Mutable pair of itemData text and an int color_bg; both have setters and color_bg is 0 until
 * set.
 */
package com.daltano.ecar.core.Model.financialservice;

public class FinancialServiceChild {

    private String itemData;
    private int color_bg;

    public String getItemData() {
        return itemData;
    }

    public void setItemData(String itemData) {
        this.itemData = itemData;
    }

    public int getColor_bg() {
        return color_bg;
    }

    public void setColor_bg(int color_bg) {
        this.color_bg = color_bg;
    }
}
