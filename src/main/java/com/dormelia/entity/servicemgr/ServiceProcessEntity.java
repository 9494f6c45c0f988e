/*
 * Holds the text of one step; being Serializable, a list of steps can be written with Java object
 * serialization.
 */
package com.dormelia.entity.servicemgr;

import java.io.Serializable;

/**
 * One step of a service process.
 */
public class ServiceProcessEntity implements Serializable {
    private String description;

    public ServiceProcessEntity() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
