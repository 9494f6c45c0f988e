/*
 * Holds a cart split into two lists, list and invalidlist, plus a count kept as text.
 */
package com.dormelia.entity;

import java.util.List;

/**
 * The cart, as returned by UrlPool.GetCarts3_1: the valid and the invalid entries.
 */
public class ShoppingTrolleyfristentity {
    /**
     * count is a String and is not derived from the lists, so it may differ from list.size().
     */
    private String count;
    /**
     * Both lists are null until set, so callers check before iterating.
     */
    private List<ShoppingTrolley> list;
    private List<ShoppingTrolley> invalidlist;

    public ShoppingTrolleyfristentity() {
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ShoppingTrolley> getList() {
        return list;
    }

    public void setList(List<ShoppingTrolley> list) {
        this.list = list;
    }

    public List<ShoppingTrolley> getInvalidlist() {
        return invalidlist;
    }

    public void setInvalidlist(List<ShoppingTrolley> invalidlist) {
        this.invalidlist = invalidlist;
    }
}
