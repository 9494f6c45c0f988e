/*
 * Holds a collected item in public string fields. Because it declares no serialVersionUID, Java
 * derives one from the class shape.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class MyCollection implements Serializable {

	public String pkid;
	public String name;
	public String pic;

	public String prices;
	public String pricetype;
	public String type;
	public String id;
	public String shopId;

}
