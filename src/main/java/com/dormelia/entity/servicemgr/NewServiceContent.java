/*
 * Holds one content line of a service with a name, a price and a quantity, each null until set.
 */
package com.dormelia.entity.servicemgr;

import java.io.Serializable;

/**
 * One content line of a service being edited; price and quantity are text.
 */
public class NewServiceContent implements Serializable {
    private String name;
    /**
     * Text as typed, so a line total such as "20" times "3" needs both parsed first.
     */
    private String price;
    private String quantity;

    public NewServiceContent() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
