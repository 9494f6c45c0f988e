/*
 * Plain name/value pair for one row of a VIN decode result, with a no-argument constructor and
 * setters so it can be filled field by field.
 */
package com.dormelia.module.vinquery;

/**
 * One parameter of a VIN decode.
 */
public class VinParamsBean {
    private String name;
    private String value;

    public VinParamsBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
