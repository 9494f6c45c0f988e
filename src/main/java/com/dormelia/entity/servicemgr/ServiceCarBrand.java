/*
 * Pairs a brand id with its display name, both as text; being Serializable, instances can be
 * written with Java object serialization.
 */
package com.dormelia.entity.servicemgr;

import java.io.Serializable;

/**
 * A car brand a service applies to.
 */
public class ServiceCarBrand implements Serializable {
    private String brandID;
    private String brandName;

    public ServiceCarBrand() {
    }

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
