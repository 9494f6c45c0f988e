/*
 * Holds one merchant's cover as a single text field, null until set; the class implements
 * Serializable.
 */
package com.dormelia.entity.servicemgr;

import java.io.Serializable;

/**
 * Merchant of a service detail.
 */
public class MerChant implements Serializable {
    private String cover;

    public MerChant() {
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
