/*
 * Holds one sub-category by id, its parent's pid and its name, all text and null until set.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * A sub-category of a shop.
 */
public class ShoppingClassifylastItem implements Serializable {
    private String id;
    /**
     * pid is stored as given; nothing here checks that it matches an existing category.
     */
    private String pid;
    private String name;

    public ShoppingClassifylastItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
