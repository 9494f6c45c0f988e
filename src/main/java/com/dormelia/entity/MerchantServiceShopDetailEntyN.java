/*
 * Empty Serializable placeholder type with no fields, only a no-argument constructor.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * Shop of MerchantServiceDetailEntyN; no field is read yet.
 */
public class MerchantServiceShopDetailEntyN implements Serializable {
    public MerchantServiceShopDetailEntyN() {
    }
}
