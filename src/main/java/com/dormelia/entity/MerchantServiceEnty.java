package com.dormelia.entity;

import java.io.Serializable;

/**
 * One service offered by a merchant, with two int price fields and display data held in string
 * arrays.
 */
public class MerchantServiceEnty implements Serializable{
	/**
	 * Must stay fixed for serialized copies of this class to read back.
	 */
	private static final long serialVersionUID = 13246579341L;
	private int merchantId;
	private int merchantServiceId;
	private int priceEnd;
	private int priceBig;
	private String merchantServiceName;
	private String merchantServiceExplain;
	private String imgUrlStrs[];
	private String supportServices[];
	private String merchantServiceDetails[];
	private String imgTextViews[];
	private String buyDetails[];
	
	
	public int getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}
	public int getMerchantServiceId() {
		return merchantServiceId;
	}
	public void setMerchantServiceId(int merchantServiceId) {
		this.merchantServiceId = merchantServiceId;
	}
	/**
	 * Returns the stored array itself, not a copy, and the other array getters do the same.
	 * Writing into the result changes this object.
	 */
	public String[] getImgUrlStrs() {
		return imgUrlStrs;
	}
	public void setImgUrlStrs(String imgUrlStrs[]) {
		this.imgUrlStrs = imgUrlStrs;
	}
	public int getPriceEnd() {
		return priceEnd;
	}
	public void setPriceEnd(int priceEnd) {
		this.priceEnd = priceEnd;
	}
	public int getPriceBig() {
		return priceBig;
	}
	public void setPriceBig(int priceBig) {
		this.priceBig = priceBig;
	}
	public String getMerchantServiceName() {
		return merchantServiceName;
	}
	public void setMerchantServiceName(String merchantServiceName) {
		this.merchantServiceName = merchantServiceName;
	}
	public String getMerchantServiceExplain() {
		return merchantServiceExplain;
	}
	public void setMerchantServiceExplain(String merchantServiceExplain) {
		this.merchantServiceExplain = merchantServiceExplain;
	}
	public String[] getSupportServices() {
		return supportServices;
	}
	public void setSupportServices(String supportServices[]) {
		this.supportServices = supportServices;
	}
	public String[] getMerchantServiceDetails() {
		return merchantServiceDetails;
	}
	public void setMerchantServiceDetails(String merchantServiceDetails[]) {
		this.merchantServiceDetails = merchantServiceDetails;
	}
	public String[] getImgTextViews() {
		return imgTextViews;
	}
	public void setImgTextViews(String imgTextViews[]) {
		this.imgTextViews = imgTextViews;
	}
	public String[] getBuyDetails() {
		return buyDetails;
	}
	public void setBuyDetails(String buyDetails[]) {
		this.buyDetails = buyDetails;
	}
	
	
	
	/**
	 * Short form. It leaves priceBig at 0 and every array field null, so code reading the arrays
	 * must check for null.
	 */
	public MerchantServiceEnty(int merchantId, int merchantServiceId, int priceEnd, String merchantServiceName) {
		super();
		this.merchantId = merchantId;
		this.merchantServiceId = merchantServiceId;
		this.priceEnd = priceEnd;
		this.merchantServiceName = merchantServiceName;
	}
	/**
	 * Full form. The given arrays are stored by reference, so later changes to them show through
	 * the getters.
	 */
	public MerchantServiceEnty(int merchantId, int merchantServiceId, String[] imgUrlStrs, int priceEnd, int priceBig,
			String merchantServiceName, String merchantServiceExplain, String[] supportServices,
			String[] merchantServiceDetails, String[] imgTextViews, String[] buyDetails) {
		super();
		this.merchantId = merchantId;
		this.merchantServiceId = merchantServiceId;
		this.imgUrlStrs = imgUrlStrs;
		this.priceEnd = priceEnd;
		this.priceBig = priceBig;
		this.merchantServiceName = merchantServiceName;
		this.merchantServiceExplain = merchantServiceExplain;
		this.supportServices = supportServices;
		this.merchantServiceDetails = merchantServiceDetails;
		this.imgTextViews = imgTextViews;
		this.buyDetails = buyDetails;
	}
	
	
	
	
}
