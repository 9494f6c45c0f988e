/*
 * Serializable shipping record with buyer id, remark, phone, shipper name, operator identifier and
 * return id, all plain strings with matching getters and setters.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class LogisticesEntity implements Serializable {
	/**
	 * With a UID of 1L, streams written by any build that kept this value and compatible fields
	 * still deserialize; changing it breaks them.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are capitalized and the setters take lower-case parameters, so assignments such
	 * as BuyerId = buyerId write the field without this.
	 */
	private String BuyerId;
	/** 标注 */
	private String Remark;
	/**
	 * The phone number is kept as text, so leading zeros and symbols survive unchanged.
	 */
	private String TelNo;
	private String ShipperName;
	/** 操作人 */
	private String OperatorIdentifier;
	/** 发货入口ID */
	private String ReturnId;


	public String getBuyerId() {
		return BuyerId;
	}

	public void setBuyerId(String buyerId) {
		BuyerId = buyerId;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getTelNo() {
		return TelNo;
	}

	public void setTelNo(String telNo) {
		TelNo = telNo;
	}

	public String getShipperName() {
		return ShipperName;
	}

	public void setShipperName(String shipperName) {
		ShipperName = shipperName;
	}

	public String getOperatorIdentifier() {
		return OperatorIdentifier;
	}

	public void setOperatorIdentifier(String operatorIdentifier) {
		OperatorIdentifier = operatorIdentifier;
	}

	public String getReturnId() {
		return ReturnId;
	}

	public void setReturnId(String returnId) {
		ReturnId = returnId;
	}

}
