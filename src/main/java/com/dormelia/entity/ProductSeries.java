/*
 * Name and image holder for one series, plus a public pid that has no accessor.
 */
package com.dormelia.entity;

/**
 * A product series of the fittings category.
 */
public class ProductSeries {
    /**
     * Read and written directly, since it has no getter or setter.
     */
    public String pid;
    private String name;
    private String img;

    public ProductSeries() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
