/*
 * Mutable bean holding the brand list and property groups of the filter data; both lists are null
 * until set and are returned as stored.
 */
package com.dormelia.databack.pojo;

import com.dormelia.entity.DetailsScree;
import com.dormelia.entity.ShoppingClassifylastItem;

import java.util.List;

/**
 * Filter data of the product list: category brands and the property groups.
 */
public class DrtailScreenPojo {
    private List<ShoppingClassifylastItem> categoryBrands;
    private List<DetailsScree> properties;

    public DrtailScreenPojo() {
    }

    public List<ShoppingClassifylastItem> getCategoryBrands() {
        // Returned as stored, or null when never set.
        return categoryBrands;
    }

    public void setCategoryBrands(List<ShoppingClassifylastItem> categoryBrands) {
        this.categoryBrands = categoryBrands;
    }

    public List<DetailsScree> getProperties() {
        return properties;
    }

    public void setProperties(List<DetailsScree> properties) {
        this.properties = properties;
    }
}
