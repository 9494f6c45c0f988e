/*
 * An empty Serializable type with no fields and only a no-argument constructor.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * Element of matchalllist.list; no field is read yet.
 */
public class listcarbrand implements Serializable {
    public listcarbrand() {
    }
}
