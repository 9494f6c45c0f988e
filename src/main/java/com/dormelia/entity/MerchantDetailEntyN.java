/*
 * Merchant detail record with public string fields and three constructors: an empty one, a
 * four-argument form for id, name and coordinates, and a nine-argument form for the full profile.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * 商家详情实体类
 */
public class MerchantDetailEntyN implements Serializable {
	/**
	 * Leaves every field null for later direct assignment.
	 */
	public MerchantDetailEntyN(){}
	/**
	 * Sets only id, name, lat and lng; images, phones, address and introduction stay null. The
	 * coordinates are strings and must be parsed before numeric use.
	 */
	public MerchantDetailEntyN(String id, String name, String lat, String lng){
		this.id=id;
		this.name=name;
		this.lat=lat;
		this.lng=lng;
	}
	/**
	 * Images and both phone numbers sit between name and lat; every parameter is a String, so a
	 * misordered call still compiles.
	 */
	public MerchantDetailEntyN(String id,String name,String images,String phoneNumber,
			String mobilePhone,String lat,String lng,String detailAddress,String introduction){
		this.id=id;
		this.name=name;
		this.images=images;
		this.phoneNumber=phoneNumber;
		this.mobilePhone=mobilePhone;
		this.lat=lat;
		this.lng=lng;
		this.detailAddress=detailAddress;
		this.introduction=introduction;
	}
	//id
	public String id;
	//店铺名称
	public String name;
	//图片路径
	public String images;
	//电话
	public String phoneNumber;
    //手机号
	public String mobilePhone;
    //纬度
	public String lat;
    //经度
	public String lng;
    //详细地址
	public String detailAddress;
    //简介
	public String introduction;
}
