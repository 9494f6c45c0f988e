/*
 * Public image, location and url strings for one carousel entry, read and written directly with no
 * accessors.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class CarouselEnty implements Serializable {
	public String img;
	public String location;
	public String url;
}
