/*
 * Holds product, quantity, member and sale attribute IDs as private strings, with no accessors.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class ShoppingProductOnceBuy implements Serializable {
	private String ProductId;		//商品ID
	private String Quantity;		//数量
	private String MemberId;		//会员ID
	private String SaleAttrsIDs;	//销售属性ID

}
