/*
 * Holds identifying and binding details for one record as a serializable bean with no logic; all
 * fields start null or false.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class TechnicianBasicInfo implements Serializable
{
	/**
	 * 技师信息实体
	 */
	private String MemberId;
	/**
	 * Fields start with capitals while accessors expose lowercase properties such as merchantId;
	 * setters with and without this. behave the same because no parameter shadows a field.
	 */
	private String MerchantId;
	private String Account;
	private String RealName;
	private String Headpic;
	private String BindDateTime;
	private boolean isBinded;
	
	/**
	 * Introspection strips is from isIsBinded, so the bean property is isBinded, matching
	 * setIsBinded.
	 */
	public boolean isIsBinded() {
		return isBinded;
	}

	public void setIsBinded(boolean isBinded) {
		this.isBinded = isBinded;
	}

	public String getBindDateTime() {
		return BindDateTime;
	}

	public void setBindDateTime(String bindDateTime) {
		BindDateTime = bindDateTime;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getHeadpic() {
		return Headpic;
	}

	public void setHeadpic(String headpic) {
		Headpic = headpic;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		this.MemberId = memberId;
	}

	public String getMerchantId() {
		return MerchantId;
	}

	public void setMerchantId(String merchantId) {
		this.MerchantId = merchantId;
	}

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		this.Account = account;
	}

}
