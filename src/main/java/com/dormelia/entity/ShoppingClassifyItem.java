/*
 * Holds one named category with a checked flag and its list of sub-categories; it implements
 * Serializable, as its item type does.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A category of a shop and its sub-categories.
 */
public class ShoppingClassifyItem implements Serializable {
    private String name;
    private boolean checked;
    private List<ShoppingClassifylastItem> items;

    public ShoppingClassifyItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ShoppingClassifylastItem> getItems() {
        return items;
    }

    public void setItems(List<ShoppingClassifylastItem> items) {
        this.items = items;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The flag is written through setIsChecked but read through isChecked; both touch the single
     * field checked.
     */
    public void setIsChecked(boolean isChecked) {
        this.checked = isChecked;
    }
}
