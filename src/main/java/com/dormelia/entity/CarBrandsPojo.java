/*
 * Pairs a car brand with one of its series, by id and name, and supplies the display name that
 * NameCreator requires. An empty or "0" series id stands for the whole brand.
 */
package com.dormelia.entity;

import android.text.TextUtils;

import com.dormelia.module.shopmgr.NameCreator;

import java.io.Serializable;

/**
 * 品牌汽车 车系 POJO
 * 
 */
public class CarBrandsPojo implements Serializable, NameCreator {
	private static final long serialVersionUID = 1L;
	/**
	 * 汽车品牌ID
	 */
	private String brandID;
	/**
	 * 车系ID
	 */
	private String autoSeriesID;
	/**
	 * 车系名称
	 */
	private String autoSeriesName;
	/**
	 * 品牌名字
	 */
	private String brandName;

	public CarBrandsPojo() {
		super();
	}

	/**
	 * Takes the series id and name first and the brand id and name second, which is the reverse of
	 * the field order.
	 */
	public CarBrandsPojo(String autoSeriesID, String autoSeriesName,
			String brandID, String brandName) {
		this.brandID = brandID;
		this.autoSeriesID = autoSeriesID;
		this.autoSeriesName = autoSeriesName;
		this.brandName = brandName;
	}

	public String getAutoSeriesID() {
		return autoSeriesID;
	}

	public void setAutoSeriesID(String autoSeriesID) {
		this.autoSeriesID = autoSeriesID;
	}

	public String getAutoSeriesName() {
		return autoSeriesName;
	}

	public void setAutoSeriesName(String autoSeriesName) {
		this.autoSeriesName = autoSeriesName;
	}

	public String getBrandID() {
		return brandID;
	}

	public void setBrandID(String brandID) {
		this.brandID = brandID;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * Example: brand "X" with id "3" and series "Y" with id "7" gives "X(3)Y(7)"; unset fields
	 * print as null.
	 */
	@Override
	public String toString() {
		return brandName + "(" + brandID + ")" + autoSeriesName + "("
				+ autoSeriesID + ")";
	}

	/**
	 * A series id of "0", null or "" yields brandName followed by 全车系; otherwise brandName and
	 * autoSeriesName are joined with no separator.
	 */
	@Override
	public String getNameText() {
		if ("0".equals(autoSeriesID) || TextUtils.isEmpty(autoSeriesID)) {
			return brandName + "全车系";
		}
		return brandName + autoSeriesName;
	}
}
