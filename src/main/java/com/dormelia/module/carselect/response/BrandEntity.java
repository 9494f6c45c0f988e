/*
 * Serializable holder of a brand's id, name and icon string. Every field is null until set.
 */
package com.dormelia.module.carselect.response;

import java.io.Serializable;

/**
 * A car brand.
 */
public class BrandEntity implements Serializable {
    private String brandId;
    private String brandName;
    private String icon;

    public BrandEntity() {
    }

    /**
     * The icon stays null with this constructor.
     */
    public BrandEntity(String brandId, String brandName) {
        this.brandId = brandId;
        this.brandName = brandName;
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
}
