/*
 * A plain bean with a text id and name. The no-arg constructor leaves both null, and nothing is
 * converted or checked on set or get.
 */
package com.dormelia.entity;

/**
 * Id and name pair: a category brand or a product unit.
 */
public class CategoryBrands {
    private String id;
    private String name;

    public CategoryBrands() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
