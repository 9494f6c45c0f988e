/*
 * Holds paging values and Data as public strings; it is not Serializable.
 */
package com.dormelia.entity;

public class PartsProductsOrderEntyNew {
	public String Data;
	public String PageSize;
	public String TotalItemCount;
	public String CurrentPageIndex;
}
