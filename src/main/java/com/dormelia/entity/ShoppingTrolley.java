package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's group of cart items.
 */
public class ShoppingTrolley implements Serializable {
	private static final long serialVersionUID = 2635881370418692187L;
	private String shopId;//店铺ID
	private String shopName;
	
	private List<ShoppingTrolleyItems> sitems;
	
	private boolean isService;
	/**
	 * Shop-level checkbox, starting unchecked. Nothing here keeps it in step with the items' own
	 * flags.
	 */
	private boolean isBigChecked=false;//店铺的复选框
	
	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public List<ShoppingTrolleyItems> getSitems() {
		return sitems;
	}

	public void setSitems(List<ShoppingTrolleyItems> sitems) {
		this.sitems = sitems;
	}

	public boolean isService() {
		return isService;
	}

	/**
	 * setIsService and setService write the same field.
	 */
	public void setIsService(boolean isService) {
		this.isService = isService;
	}

	public boolean isBigChecked() {
		return isBigChecked;
	}

	public void setBigChecked(boolean isBigChecked) {
		this.isBigChecked = isBigChecked;
	}

	public void setService(boolean isService) {
		this.isService = isService;
	}

}
