/*
 * Sits in the items list of a ServiceFirstTypeEntity and holds an id, a name and one boolean flag.
 */
package com.dormelia.entity.servicemgr;

/**
 * Second-level service type.
 */
public class ServiceSecondTypeEntity {
    private String pid;
    private String name;
    /**
     * This is a primitive boolean, so it reads false until setIgnoreAutoBrands(true) is called and
     * it can never be null.
     */
    private boolean ignoreAutoBrands;

    public ServiceSecondTypeEntity() {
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

    public boolean isIgnoreAutoBrands() {
        return ignoreAutoBrands;
    }

    public void setIgnoreAutoBrands(boolean ignoreAutoBrands) {
        this.ignoreAutoBrands = ignoreAutoBrands;
    }
}
