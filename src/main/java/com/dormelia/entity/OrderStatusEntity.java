/*
 * Holds a key, name and count, all as public strings.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class OrderStatusEntity implements Serializable {
	public String key;
	public String name;
	public String count;

}
