/*
 * Serializable pair of public ID and Name strings with no accessors.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class CityDetaQNew implements Serializable {
    public String ID;
    public String Name;
}
