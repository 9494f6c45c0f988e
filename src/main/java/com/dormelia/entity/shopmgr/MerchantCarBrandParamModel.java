/*
 * Ties a merchant id to one brand id and brand name, all as text; being Serializable, it can be
 * written with Java object serialization.
 */
package com.dormelia.entity.shopmgr;

import java.io.Serializable;

/**
 * A car brand a merchant serves.
 */
public class MerchantCarBrandParamModel implements Serializable {
    private String merchantId;
    private String brandID;
    private String brandName;

    public MerchantCarBrandParamModel() {
    }

    /**
     * Arguments go in the order merchant id, brand id, brand name. The brandId parameter is stored
     * in the brandID field, so getBrandID returns it.
     */
    public MerchantCarBrandParamModel(String merchantId, String brandId, String brandName) {
        this.merchantId = merchantId;
        this.brandID = brandId;
        this.brandName = brandName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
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
