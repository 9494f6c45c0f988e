/*
 * Extends NewService with an item name and a boolean settlement flag, which reads false until it
 * is set.
 */
package com.dormelia.entity.servicemgr;

/**
 * The service of a service detail: the NewService fields plus the item name and the
 * settlement flag.
 */
public class Service extends NewService {
    private String itemName;
    private boolean isForSettlement;

    public Service() {
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * The accessors keep the field's own "is" prefix, which gives isIsForSettlement and
     * setIsForSettlement.
     */
    public boolean isIsForSettlement() {
        return isForSettlement;
    }

    public void setIsForSettlement(boolean isForSettlement) {
        this.isForSettlement = isForSettlement;
    }
}
