/*
 * Collects a fault report: the member's id and phone account, the seller shop's id, name, mobile
 * and telephone, and an int fault type, all through plain accessors.
 */
package com.dormelia.entity;

/**
 * Unlike the neighbouring entities, it does not implement Serializable, and it has only the
 * implicit no-argument constructor, so every field starts unset.
 */
public class ErrorRecoveryEntity {
	/**
	 * 会员ID
	 */
	private String memberID;
	
	/**
	 * 手机
	 */
	private String account;
	
	/**
	 * 商家ID
	 */
	private String sellerShopID;
	
	/**
	 * 商家名称
	 */
	private String sellerShopName;
	
	/**
	 * 商家手机
	 */
	private String sellerAccount;
	
	/**
	 * 商家电话
	 */
	private String sellerTelNo;
	
	/**
	 * 故障类型
	 */
	private int faultType;

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getSellerShopID() {
		return sellerShopID;
	}

	public void setSellerShopID(String sellerShopID) {
		this.sellerShopID = sellerShopID;
	}

	public String getSellerShopName() {
		return sellerShopName;
	}

	public void setSellerShopName(String sellerShopName) {
		this.sellerShopName = sellerShopName;
	}

	public String getSellerAccount() {
		return sellerAccount;
	}

	public void setSellerAccount(String sellerAccount) {
		this.sellerAccount = sellerAccount;
	}

	public String getSellerTelNo() {
		return sellerTelNo;
	}

	public void setSellerTelNo(String sellerTelNo) {
		this.sellerTelNo = sellerTelNo;
	}

	/**
	 * faultType is a primitive int, so a type that was never set reads 0.
	 */
	public int getFaultType() {
		return faultType;
	}

	public void setFaultType(int faultType) {
		this.faultType = faultType;
	}
	
	
}
