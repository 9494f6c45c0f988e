/*
 * A plain bean for one search-history row, mapped by SearchCollDao. Its item is the key, so two
 * instances with the same item stand for the same row.
 */
package com.dormelia.db.entity;

/**
 * A search-history entry: the keyword (primary key, one row per keyword) and the search type as
 * decimal text.
 */
public class SearchColl {
    private String item;
    private String type;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
