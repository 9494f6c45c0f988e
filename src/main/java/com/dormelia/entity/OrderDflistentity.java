/*
 * Empty, non-Serializable placeholder type with only a no-argument constructor.
 */
package com.dormelia.entity;

/**
 * Declared by ConfirmationOrdeCarContentAdapter and never filled.
 */
public class OrderDflistentity {
    public OrderDflistentity() {
    }
}
