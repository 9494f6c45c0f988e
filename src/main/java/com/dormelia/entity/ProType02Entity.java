/*
 * Middle node of the tree: a name and a list of ProType03Entity leaves.
 */
package com.dormelia.entity;

import java.util.List;

/**
 * Second level of the product-type tree.
 */
public class ProType02Entity {
    private String name;
    /**
     * The same list reference the setter received; null if it was never set.
     */
    private List<ProType03Entity> items;

    public ProType02Entity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProType03Entity> getItems() {
        return items;
    }

    public void setItems(List<ProType03Entity> items) {
        this.items = items;
    }
}
