/*
 * An empty serializable bean: it has no fields, so an instance carries no data.
 */
package com.dormelia.databack.pojo;

import java.io.Serializable;

/**
 * Element of NearbySerListPojo.list; no field is read yet.
 */
public class NearbyServicesPojo implements Serializable {
    public NearbyServicesPojo() {
    }
}
