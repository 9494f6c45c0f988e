/*
 * Holds shop statistics: web and app view counts, return and transaction volumes, a total, and the
 * paid and received amounts. Each field has a plain getter and setter with no checks, and the
 * class is Serializable with a fixed UID of 1.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 *  数据质量提升的实体类
 *
 */
public class ShopMgrSaleMgrPojo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private int webShopViewsCount;			/** 网页商铺浏览量 **/
	private int appShopViewsCount;			/** 自己APP浏览量 **/
	private int chargebackVolume;			/** 退货量 **/
	private int transactionVolume;			/** 交易量 **/
	/**
	 * The total is kept as text, unlike the two float amounts, so callers must parse it before
	 * doing any arithmetic with them.
	 */
	private String total;					/** 总价（元）**/
	/**
	 * A float keeps only about seven significant digits, so money is approximate; for example,
	 * 123456.78f is stored as 123456.78125.
	 */
	private float amountPaid;				/** 支付金额 **/
	private float amountReceived;			/** 接收金额**/
	

	public int getWebShopViewsCount() {
		return webShopViewsCount;
	}
	public void setWebShopViewsCount(int webShopViewsCount) {
		this.webShopViewsCount = webShopViewsCount;
	}
	public int getAppShopViewsCount() {
		return appShopViewsCount;
	}
	public void setAppShopViewsCount(int appShopViewsCount) {
		this.appShopViewsCount = appShopViewsCount;
	}
	public int getChargebackVolume() {
		return chargebackVolume;
	}
	public void setChargebackVolume(int chargebackVolume) {
		this.chargebackVolume = chargebackVolume;
	}
	public int getTransactionVolume() {
		return transactionVolume;
	}
	public void setTransactionVolume(int transactionVolume) {
		this.transactionVolume = transactionVolume;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public float getAmountPaid() {
		return amountPaid;
	}
	public void setAmountPaid(float amountPaid) {
		this.amountPaid = amountPaid;
	}
	public float getAmountReceived() {
		return amountReceived;
	}
	public void setAmountReceived(float amountReceived) {
		this.amountReceived = amountReceived;
	}

}
