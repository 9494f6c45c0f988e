package com.dormelia.entity;

import java.io.Serializable;

/**
 * One cart line. Quantity, price, stock and total are strings that callers parse before
 * arithmetic.
 */
public class ShoppingTrolleyItems implements Serializable {
	/**
	 * Must stay fixed for serialized copies to read back.
	 */
	private static final long serialVersionUID = -1029455126754386686L;
	private String scid;	            //购物车序号
	private String count;	            //商品数量
	private String price;	
	private String proname;	            //商品名称
	private String proid;	            //商品ID
	private String prothumb;            //商品缩略图
	private String prosaleattrs;	    //属性
	private String prosaleattrsids;	    //商品的属性IDS
	private String inventory;           //商品库存总数.
	private String serviceid;	        //服务ID(根据是否是服务来判断此字段是否需要加入到购物车实体中)
	/**
	 * Stored as given. Nothing here recomputes it from price and count, so updating only one of
	 * them leaves it unchanged.
	 */
	private String total;	            //总价 
	private boolean available;  // 可用性  true 可用   false 失效
	
	/**
	 * Held per item as well as on ShoppingTrolley. Nothing here keeps the two equal.
	 */
	private String shopId;//店铺ID
	/**
	 * Item checkbox, starting unchecked and set independently of the shop-level flag.
	 */
	private boolean isSmallChecked=false;//商品的复选框
	
	public boolean isSmallChecked() {
		return isSmallChecked;
	}

	public void setSmallChecked(boolean isSmallChecked) {
		this.isSmallChecked = isSmallChecked;
	}

	public String getScid() {
		return scid;
	}

	public void setScid(String scid) {
		this.scid = scid;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
	
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProname() {
		return proname;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public String getProid() {
		return proid;
	}

	public void setProid(String proid) {
		this.proid = proid;
	}

	public String getProthumb() {
		return prothumb;
	}

	public void setProthumb(String prothumb) {
		this.prothumb = prothumb;
	}

	public String getProsaleattrs() {
		return prosaleattrs;
	}

	public void setProsaleattrs(String prosaleattrs) {
		this.prosaleattrs = prosaleattrs;
	}

	public String getProsaleattrsids() {
		return prosaleattrsids;
	}

	public void setProsaleattrsids(String prosaleattrsids) {
		this.prosaleattrsids = prosaleattrsids;
	}
	public String getInventory() {
		return inventory;
	}

	public void setInventory(String inventory) {
		this.inventory = inventory;
	}

	public String getServiceid() {
		return serviceid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	

}
