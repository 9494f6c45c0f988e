/*
 * Leaf of the type tree: a pid and a name, both String, with no children.
 */
package com.dormelia.entity;

/**
 * Third level of the product-type tree.
 */
public class ProType03Entity {
    /**
     * Null until set; no format check is applied to pid.
     */
    private String pid;
    private String name;

    public ProType03Entity() {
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
