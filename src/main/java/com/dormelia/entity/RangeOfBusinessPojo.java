/*
 * Models one named group of business categories and the categories in it, each with its own
 * selection flag. The group owns the list through categoryItem, which is null until
 * setCategoryItem runs. Both types implement Serializable.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group of business categories of a parts merchant.
 */
public class RangeOfBusinessPojo implements Serializable {
    private String name;
    private List<CategoryItem> categoryItem;

    public RangeOfBusinessPojo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoryItem> getCategoryItem() {
        return categoryItem;
    }

    public void setCategoryItem(List<CategoryItem> categoryItem) {
        this.categoryItem = categoryItem;
    }

    /**
     * One category of the group; parents holds the group name.
     */
    public class CategoryItem implements Serializable {
        /**
         * CategoryItem is a non-static inner class, so each instance is created through a group,
         * as in group.new CategoryItem(), and holds a hidden reference to it; serializing an item
         * therefore writes its enclosing group too.
         */
        private String categoryId;
        private String name;
        private String parents;
        private boolean select;

        public CategoryItem() {
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParents() {
            return parents;
        }

        public void setParents(String parents) {
            this.parents = parents;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
