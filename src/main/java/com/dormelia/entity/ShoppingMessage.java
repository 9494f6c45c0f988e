/*
 * Holds a wholesale shop's profile for supply and purchase listings: contact, address, photo,
 * credit and introduction strings, a location, a distance, correction entries and categories.
 * Every field has a plain getter and setter, except setDistance, which clamps negative values to
 * zero and rounds the value before storing it.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品批发  --供应    采购     的店铺信息
 * categories:[{"Name":"底盘部件/悬挂/传动系统税号/价格"},{}...]
 */
public class ShoppingMessage implements Serializable {
	
	private static final long serialVersionUID = -6246457446878674540L;
	private String Address;					/**店铺地址**/
	private String CreateTime;				/**店铺创建时间**/
	private String Credit;					/**信用度**/
	private String Introduction;			/**店铺简介**/
	private String LinkName;				/**联系人**/
	private String Mobile;					/**手机号码**/
	private String Pics;					/**店铺照片**/
	private String ShopId;					/**店铺ID**/
	private String ShopName;				/**店铺名称**/
	private double lng;						/** 经度，供求信息列表使用 **/
	private double lat;						/** 维度，供求信息列表使用**/
	private float  distance;				/** 距离，供求信息列表使用**/
	private ArrayList<CorrectsResponse> Corrects;	/** 纠错；二维数据  里面的对象有：Content和ID [内容（暂时用getCorrects()]；ID（暂时无用**/
	
	/**商家分类**/
	private List<com.dormelia.entity.ShoppingClassifyItem> Categories;

	
	public ArrayList<CorrectsResponse> getCorrects() {
		return Corrects;
	}

	public void setCorrects(ArrayList<CorrectsResponse> corrects) {
		Corrects = corrects;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public String getPics() {
		return Pics;
	}

	public void setPics(String pics) {
		Pics = pics;
	}

	public String getShopId() {
		return ShopId;
	}

	public void setShopId(String shopId) {
		ShopId = shopId;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getCredit() {
		return Credit;
	}

	public void setCredit(String credit) {
		Credit = credit;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getLinkName() {
		return LinkName;
	}

	public void setLinkName(String linkName) {
		LinkName = linkName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public List<com.dormelia.entity.ShoppingClassifyItem> getCategories() {
		return Categories;
	}

	public void setCategories(List<com.dormelia.entity.ShoppingClassifyItem> categories) {
		Categories = categories;
	}

	public float getDistance() {
		return distance;
	}

	/**
	 * Values under 1 keep three decimals and all others keep one, both rounded half up; for
	 * example, 0.12345 becomes 0.123 and 2.36 becomes 2.4. new BigDecimal(float) uses the float's
	 * exact binary value, so 2.35f, which is stored just below 2.35, rounds down to 2.3. A NaN
	 * input passes both comparisons and makes the BigDecimal constructor throw
	 * NumberFormatException.
	 */
	public void setDistance(float d) {
		
		// The clamp runs first, so a negative input goes through the three-decimal branch and is
		// stored as 0.0.
		if(d < 0){ d = 0;}
		
		if(d < 1){
			BigDecimal b = new BigDecimal(d);  
			// floatValue turns the rounded decimal back into the nearest float, so 0.123 is held
			// as that float's approximation rather than as an exact decimal.
			this.distance = b.setScale(3, 4).floatValue();	/** 4代表 舍入行为为 ROUND_HALF_UP**/
		}else{
			BigDecimal b = new BigDecimal(d);  
			this.distance = b.setScale(1, 4).floatValue();   /** 4代表 舍入行为为 ROUND_HALF_UP**/
		}
		
	}


}
