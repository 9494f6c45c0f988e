/*
 * Describes one delivery option: its name, fee and freight ID, all strings with plain getters and
 * setters. The fee is text, so callers must parse it before adding it to other amounts.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * 运送方式类
 */
public class ShoppingOrdeitems implements Serializable {
	/**
	 * 运送方式名称
	 */
	private String wayName;
	/**
	 * 费用
	 */
	private String wayFee;
	/**
	 * 运费ID
	 */
	private String freightId;

	public String getWayName() {
		return wayName;
	}

	public void setWayName(String wayName) {
		this.wayName = wayName;
	}

	public String getWayFee() {
		return wayFee;
	}

	public void setWayFee(String wayFee) {
		this.wayFee = wayFee;
	}

	public String getFreightId() {
		return freightId;
	}

	public void setFreightId(String freightId) {
		this.freightId = freightId;
	}
}
