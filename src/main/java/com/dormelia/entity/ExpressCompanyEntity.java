/*
 * Adds camel-case getters over the inherited express-company accessors and stores no state of its
 * own.
 */
package com.dormelia.entity;

import com.dormelia.databack.pojo.ExpressCompanyPojo;

/**
 * Express company; the ExpressCompanyPojo data under the getter names the shop screens call.
 */
public class ExpressCompanyEntity extends ExpressCompanyPojo {
    public ExpressCompanyEntity() {
    }

    /**
     * Returns the inherited getCompanycode result unchanged.
     */
    public String getCompanyCode() {
        return getCompanycode();
    }

    public String getCompanyName() {
        return getCompanyname();
    }
}
