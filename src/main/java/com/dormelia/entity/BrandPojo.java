/*
 * A group of brands under one area letter. Item is a non-static inner class, so every Item keeps a
 * reference to the BrandPojo that created it, and getArea reads that group's current area.
 * Serializing an Item therefore serializes its enclosing BrandPojo as well, because that reference
 * is part of the Item and BrandPojo is Serializable.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Car brands under one initial letter (area), as returned by UrlPool.GetBrands.
 */
public class BrandPojo implements Serializable {
    /**
     * A change to area is seen at once by every Item of this group through getArea.
     */
    private String area;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<Item> brandEntityList;

    public BrandPojo() {
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<Item> getBrandEntityList() {
        return brandEntityList;
    }

    public void setBrandEntityList(List<Item> brandEntityList) {
        this.brandEntityList = brandEntityList;
    }

    /**
     * One brand of the group. Inner class: the group letter is the enclosing BrandPojo's area.
     */
    public class Item implements Serializable {
        private String brandId;
        private String brandName;
        private String icon;
        /**
         * Starts false and changes only through setSelected.
         */
        private boolean selected;

        /**
         * An Item needs an enclosing BrandPojo to be built, written group.new Item(); that group's
         * area is what getArea reports.
         */
        public Item() {
        }

        /**
         * The name comes before the id, so swapping the two arguments stores the id as the name.
         */
        public Item(String brandName, String brandId) {
            this.brandName = brandName;
            this.brandId = brandId;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /** The letter of the enclosing group (null when the group has none). */
        public String getArea() {
            // If a group's area is set to "B" after its items were built, getArea on each item
            // still returns "B".
            return BrandPojo.this.area;
        }
    }
}
