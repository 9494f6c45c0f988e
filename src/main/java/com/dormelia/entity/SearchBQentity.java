/*
 * A plain holder with two public text fields, set directly.
 */
package com.dormelia.entity;

/**
 * A search completion: the name and how many results it has.
 */
public class SearchBQentity {
    public String name;
    public String count;

    public SearchBQentity() {
    }
}
