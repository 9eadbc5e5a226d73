/*
 * Base of CarChildBean with three settable fields, indexTittle, indexTag and itemType, which code
 * can fill after a subclass's read-only fields are parsed; itemType defaults to 0.
 */
package com.daltano.ecar.core.Model.choice;

public class CarBaseBean {

    private String indexTittle;
    private String indexTag;
    private int itemType;

    public String getIndexTittle() {
        return indexTittle;
    }

    public void setIndexTittle(String indexTittle) {
        this.indexTittle = indexTittle;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
