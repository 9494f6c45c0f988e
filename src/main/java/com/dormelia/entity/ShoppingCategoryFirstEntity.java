/*
 * Models a first-level category with its pid, name, a checked flag for selection and the list of
 * second-level categories under it.
 */
package com.dormelia.entity;

import java.util.List;

/**
 * First-level category of the fittings shop.
 */
public class ShoppingCategoryFirstEntity {
    private String pid;
    private String name;
    /**
     * checked defaults to false, so a new category starts unselected.
     */
    private boolean checked;
    /**
     * Null until setItems runs; nothing here ties a child's pid to this pid.
     */
    private List<ShoppingCategorySecondEntity> items;

    public ShoppingCategoryFirstEntity() {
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ShoppingCategorySecondEntity> getItems() {
        return items;
    }

    public void setItems(List<ShoppingCategorySecondEntity> items) {
        this.items = items;
    }
}
