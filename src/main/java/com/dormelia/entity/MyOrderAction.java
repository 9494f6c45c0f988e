/*
 * Empty Serializable placeholder with no fields, only a no-argument constructor.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * Element of MyOrderEntity.tradinglogs; no field is read yet.
 */
public class MyOrderAction implements Serializable {
    public MyOrderAction() {
    }
}
