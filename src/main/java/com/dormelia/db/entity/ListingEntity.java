/*
 * Carries one listing as a flat serializable record: nine String fields, an Integer isLocal flag
 * and a Long id, each read and written through plain accessors. Instances start empty, start with
 * only an id, or are fully filled by the eleven-argument constructor. No code here validates or
 * converts any value.
 */
package com.dormelia.db.entity;

import java.io.Serializable;

/**
 * 刊登DB实体类
 * 
 */
public class ListingEntity implements Serializable {
	/**
	 * Prices, freight and identifiers are all kept as text, so nothing here parses them; a value
	 * such as "12.50" is held exactly as it was set.
	 */
	private String listingName;
	private String listingNumber;
	private String listingPrice;
	private String listingTradePrice;
	private String listingPid;
	private String listingShopId;
	private String listingFreight;
	private String listingSaleAttrs;
	private String listingProperty;
	/**
	 * Integer rather than int, so a record that never had it set reports null instead of 0, and
	 * callers comparing it must allow for null.
	 */
	private Integer isLocal;
	private Long id;

	public ListingEntity() {
	}

	/**
	 * Fills only the id; every other field, including isLocal, stays null.
	 */
	public ListingEntity(Long id) {
		this.id = id;
	}

	/**
	 * Arguments follow the field order, with id last; since nine of them are Strings, swapping two
	 * of them (say price and trade price) still compiles without any warning.
	 */
	public ListingEntity(String listingName, String listingNumber,
			String listingPrice, String listingTradePrice, String listingPid,
			String listingShopId, String listingFreight,
			String listingSaleAttrs, String listingProperty, Integer isLocal,
			Long id) {
		this.listingName = listingName;
		this.listingNumber = listingNumber;
		this.listingPrice = listingPrice;
		this.listingTradePrice = listingTradePrice;
		this.listingPid = listingPid;
		this.listingShopId = listingShopId;
		this.listingFreight = listingFreight;
		this.listingSaleAttrs = listingSaleAttrs;
		this.listingProperty = listingProperty;
		this.isLocal = isLocal;
		this.id = id;
	}

	public String getListingName() {
		return listingName;
	}

	public void setListingName(String listingName) {
		this.listingName = listingName;
	}

	public String getListingNumber() {
		return listingNumber;
	}

	public void setListingNumber(String listingNumber) {
		this.listingNumber = listingNumber;
	}

	public String getListingPrice() {
		return listingPrice;
	}

	public void setListingPrice(String listingPrice) {
		this.listingPrice = listingPrice;
	}

	public String getListingTradePrice() {
		return listingTradePrice;
	}

	public void setListingTradePrice(String listingTradePrice) {
		this.listingTradePrice = listingTradePrice;
	}

	public String getListingPid() {
		return listingPid;
	}

	public void setListingPid(String listingPid) {
		this.listingPid = listingPid;
	}

	public String getListingShopId() {
		return listingShopId;
	}

	public void setListingShopId(String listingShopId) {
		this.listingShopId = listingShopId;
	}

	public String getListingFreight() {
		return listingFreight;
	}

	public void setListingFreight(String listingFreight) {
		this.listingFreight = listingFreight;
	}

	public String getListingSaleAttrs() {
		return listingSaleAttrs;
	}

	public void setListingSaleAttrs(String listingSaleAttrs) {
		this.listingSaleAttrs = listingSaleAttrs;
	}

	public String getListingProperty() {
		return listingProperty;
	}

	public void setListingProperty(String listingProperty) {
		this.listingProperty = listingProperty;
	}

	public Integer getIsLocal() {
		return isLocal;
	}

	public void setIsLocal(Integer isLocal) {
		this.isLocal = isLocal;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
