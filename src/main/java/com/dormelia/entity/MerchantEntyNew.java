/*
 * Empty Serializable placeholder with only a no-argument constructor; it carries no data.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * Element of ServiceListPojo.list; no field is read yet.
 */
public class MerchantEntyNew implements Serializable {
    public MerchantEntyNew() {
    }
}
