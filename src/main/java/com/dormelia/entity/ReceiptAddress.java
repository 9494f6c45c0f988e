/*
 * Holds one delivery address as public string fields, with both a name and an ID for province,
 * city and district. The class is Serializable, and toString prints only the consignee, mobile,
 * province name and street address.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class ReceiptAddress implements Serializable{

	private static final long serialVersionUID = 4814695201715023012L;
	
	
	public String pid;				/** 条目ID**/
	public String consignee;
	public String isDefault;		/** 是否默认**/
	public String mobile;			/** 移动电话**/
	public String provinceName;		/** 省**/
	public String provinceId;
	public String cityName;			/** 市**/
	public String cityId;
	public String areaName;			/** 区县**/
	public String areaId;
	public String streetAddress;	/** 详细地址**/
	public String tel;				/** 固定电话**/
	
	@Override
	public String toString() {
		return "ReceiptAddress [consignee=" + consignee + ", mobile="
				+ mobile + ", provinceName=" + provinceName
				+ ", streetAddress=" + streetAddress + "]";
	}

	
}
