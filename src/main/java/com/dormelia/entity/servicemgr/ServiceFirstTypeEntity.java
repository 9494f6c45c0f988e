/*
 * Forms the top of a two-level type tree: each first-level type has an id, a name and its list of
 * ServiceSecondTypeEntity children.
 */
package com.dormelia.entity.servicemgr;

import java.util.List;

/**
 * First-level service type.
 */
public class ServiceFirstTypeEntity {
    private String pid;
    private String name;
    /**
     * The list given is stored, not a copy of it; it is null until setItems is called.
     */
    private List<ServiceSecondTypeEntity> items;

    public ServiceFirstTypeEntity() {
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ServiceSecondTypeEntity> getItems() {
        return items;
    }

    public void setItems(List<ServiceSecondTypeEntity> items) {
        this.items = items;
    }
}
