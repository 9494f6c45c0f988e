/*
 * Empty Serializable placeholder type with only a no-argument constructor and no state.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * Element of MerchantServiceDetailEntyN.content; no field is read yet.
 */
public class ContentEntity implements Serializable {
    public ContentEntity() {
    }
}
