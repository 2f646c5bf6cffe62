/*
 * Pairs a drawer item's label with the int passed as itemImage. Both are set once in the
 * constructor and only read afterwards.
 */
package com.talvatec.ngr.response_model;

public class LeftNavDrawerPojo {
    private String itemName;
    private int itemImage;

    public LeftNavDrawerPojo(String itemName, int itemImage) {
        this.itemName = itemName;
        this.itemImage = itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemImage() {
        return itemImage;
    }
}
