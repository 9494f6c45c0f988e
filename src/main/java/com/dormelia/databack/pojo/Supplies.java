/*
 * An id and name pair for one supplies group, both kept as text; the no-arg constructor leaves
 * both null until the setters run.
 */
package com.dormelia.databack.pojo;

/**
 * One group of car supplies, read from the bundled fittings config.
 */
public class Supplies {
    private String id;
    private String name;

    public Supplies() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
