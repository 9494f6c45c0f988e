/*
 * Top node of a three-level tree: a name plus a list of ProType02Entity children.
 */
package com.dormelia.entity;

import java.util.List;

/**
 * First level of the product-type tree.
 */
public class ProType01Entity {
    private String name;
    /**
     * Null until set; the setter stores the caller's list reference itself, not a copy.
     */
    private List<ProType02Entity> items;

    public ProType01Entity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProType02Entity> getItems() {
        return items;
    }

    public void setItems(List<ProType02Entity> items) {
        this.items = items;
    }
}
