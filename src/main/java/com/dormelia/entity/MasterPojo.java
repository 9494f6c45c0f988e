package com.dormelia.entity;

import java.io.Serializable;

/**
 * Serializable value holder. Java serialization matches fields by name, so renaming one of these
 * capitalised fields drops its value when older serialized copies are read.
 */
public class MasterPojo  implements Serializable{

	/**
	 * Kept fixed so serialized copies stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 855673526874384634L;
	private String  Type;
	private String DefaultName;
	/**
	 * Amount, issue time and expiry are kept as unparsed strings, so callers must parse them
	 * before comparing or adding.
	 */
	private String DefaultAmount;
	private String DefaultIssuedTime;
	private String DefaultExpirationDate;
	private int ActivityId;
	private boolean CanMergen;
	private boolean CanRefund;
	private boolean CanSplit;
	private String RuleName;
	private String ParamValues;
	private String Remark;
	private int voucherType;
	
	
	
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getDefaultName() {
		return DefaultName;
	}
	public void setDefaultName(String defaultName) {
		DefaultName = defaultName;
	}
	public String getDefaultAmount() {
		return DefaultAmount;
	}
	public void setDefaultAmount(String defaultAmount) {
		DefaultAmount = defaultAmount;
	}
	public String getDefaultIssuedTime() {
		return DefaultIssuedTime;
	}
	public void setDefaultIssuedTime(String defaultIssuedTime) {
		DefaultIssuedTime = defaultIssuedTime;
	}
	public String getDefaultExpirationDate() {
		return DefaultExpirationDate;
	}
	public void setDefaultExpirationDate(String defaultExpirationDate) {
		DefaultExpirationDate = defaultExpirationDate;
	}
	public int getActivityId() {
		return ActivityId;
	}
	public void setActivityId(int activityId) {
		ActivityId = activityId;
	}
	public boolean isCanMergen() {
		return CanMergen;
	}
	public void setCanMergen(boolean canMergen) {
		CanMergen = canMergen;
	}
	public boolean isCanRefund() {
		return CanRefund;
	}
	public void setCanRefund(boolean canRefund) {
		CanRefund = canRefund;
	}
	public boolean isCanSplit() {
		return CanSplit;
	}
	public void setCanSplit(boolean canSplit) {
		CanSplit = canSplit;
	}
	public String getRuleName() {
		return RuleName;
	}
	public void setRuleName(String ruleName) {
		RuleName = ruleName;
	}
	public String getParamValues() {
		return ParamValues;
	}
	public void setParamValues(String paramValues) {
		ParamValues = paramValues;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public int getVoucherType() {
		return voucherType;
	}
	/**
	 * This is the only writer of voucherType. Its name does not pair with getVoucherType, so tools
	 * that match get/set names will not see a writable voucherType property.
	 */
	public void setVoucherTypeType(int voucheType) {
		voucherType = voucheType;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
