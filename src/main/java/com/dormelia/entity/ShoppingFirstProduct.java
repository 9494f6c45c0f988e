/*
 * An empty type with no fields and only a no-argument constructor.
 */
package com.dormelia.entity;

/**
 * Declared by KuPayActivity and never filled.
 */
public class ShoppingFirstProduct {
    public ShoppingFirstProduct() {
    }
}
