/*
 * Wraps a list of BrandArea groups in its single field, BrandItem, with plain accessors.
 */
package com.dormelia.module.carselect.response;

import java.util.List;

public class BrandRequest {

    private List<BrandArea> BrandItem;

    public List<BrandArea> getBrandItem() {
        return BrandItem;
    }

    public void setBrandItem(List<BrandArea> brandItem) {
        BrandItem = brandItem;
    }

}
