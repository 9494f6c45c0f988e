/*
 * Holds one second-level category by pid and name; it carries no list and no selection flag,
 * unlike its parent level.
 */
package com.dormelia.entity;

/**
 * Second-level category of the fittings shop.
 */
public class ShoppingCategorySecondEntity {
    private String pid;
    private String name;

    public ShoppingCategorySecondEntity() {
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
