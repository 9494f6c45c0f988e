/*
 * Adds nothing to CustomersCarBean; instances work wherever that type is expected.
 */
package com.dormelia.module.customer;

/**
 * Same data as CustomersCarBean.
 */
public class CustomerCarBean extends CustomersCarBean {
    public CustomerCarBean() {
    }
}
