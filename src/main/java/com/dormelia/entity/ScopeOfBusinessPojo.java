/*
 * Models one group of service scopes with its id, name and a list of scope items, each of which
 * can be marked selected. Items are inner objects of their group, so an item reports the id of the
 * group that created it. items is null until setItems runs; both types implement Serializable.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group of service scopes of a service merchant.
 */
public class ScopeOfBusinessPojo implements Serializable {
    private String id;
    private String name;
    private List<Item> items;

    public ScopeOfBusinessPojo() {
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

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One service scope of the group. Inner class: its parent id is the enclosing group's id.
     */
    public class Item implements Serializable {
        /**
         * Item is a non-static inner class: it must be created through a group, as in group.new
         * Item(id, name), and keeps a hidden reference to it.
         */
        private String id;
        private String name;
        private String parents;
        private boolean ignoreAutoBrands;
        private boolean isSelect;

        public Item() {
        }

        /**
         * Sets only id and name; parents stays null and both flags stay false.
         */
        public Item(String id, String name) {
            this.id = id;
            this.name = name;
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

        public String getParents() {
            return parents;
        }

        public void setParents(String parents) {
            this.parents = parents;
        }

        public boolean isIgnoreAutoBrands() {
            return ignoreAutoBrands;
        }

        public void setIgnoreAutoBrands(boolean ignoreAutoBrands) {
            this.ignoreAutoBrands = ignoreAutoBrands;
        }

        /** Id of the enclosing group. */
        public String getParentId() {
            // Reads the group's current id on each call, so changing the group's id later changes
            // what every item returns; the parents field is separate and is not consulted.
            return ScopeOfBusinessPojo.this.id;
        }

        public boolean IsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
