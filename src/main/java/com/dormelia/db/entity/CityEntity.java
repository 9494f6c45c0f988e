/*
 * A plain bean for one region row, with an int id and a nullable name, mapped to CITY_ENTITY by
 * CityEntityDao.
 */
package com.dormelia.db.entity;

/**
 * A region: id is the region code (xx0000 a province, its cities share the first two digits).
 */
public class CityEntity {
    /**
     * A primitive int, so a new entity has id 0 until it is set.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
