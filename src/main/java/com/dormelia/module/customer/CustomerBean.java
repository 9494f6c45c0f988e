/*
 * Holds one customer and the customer's cars. Every field is null until its setter runs. The cars
 * list is stored and returned as the same reference, so changes made through getCars change this
 * object.
 */
package com.dormelia.module.customer;

import java.util.List;

/**
 * A customer of the shop; gender is "M" or "F".
 */
public class CustomerBean {
    private String id;
    private String name;
    private String gender;
    private String mobile;
    /**
     * Null, not empty, until setCars is called.
     */
    private List<CustomersCarBean> cars;

    public CustomerBean() {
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<CustomersCarBean> getCars() {
        return cars;
    }

    public void setCars(List<CustomersCarBean> cars) {
        this.cars = cars;
    }
}
