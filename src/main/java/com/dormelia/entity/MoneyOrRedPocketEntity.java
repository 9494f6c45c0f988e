package com.dormelia.entity;

/**
 * Voucher or red-pocket record. Unlike most entities here it does not implement Serializable.
 */
public class MoneyOrRedPocketEntity {
	
	
	/**
	 * Money values are strings, so callers parse them before doing arithmetic.
	 */
	private String amount;//优惠券面额
	private String deduction;//优惠条件
	private String enabledBegin;
	private String enabledEnd;//有效期
	private String name;//活动名称
	private long voucherGiveOutId;
	private int owerId;//拥有人ID
	private String surplusAmt;//当前剩余余额
	private int voucherType;
	/**
	 * master and masterid are stored separately, and setting one never updates the other.
	 */
	private MasterPojo master;
	private int masterid;
	private boolean isUsed ;//是否使用某个优惠券
	/**
	 * deductibleExplain and useScenario are public and also have accessors. Both paths write the
	 * same field.
	 */
	public String deductibleExplain;//可用说明
	public String useScenario;
	
	
	public String getUseScenario() {
		return useScenario;
	}
	public void setUseScenario(String useScenario) {
		this.useScenario = useScenario;
	}
	public int getVoucherType() {
		return voucherType;
	}
	public void setVoucherType(int voucherType) {
		this.voucherType = voucherType;
	}
	public long getVoucherGiveOutId() {
		return voucherGiveOutId;
	}
	public void setVoucherGiveOutId(long voucherGiveOutId) {
		this.voucherGiveOutId = voucherGiveOutId;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getDeduction() {
		return deduction;
	}
	public void setDeduction(String deduction) {
		this.deduction = deduction;
	}
	public String getEnabledBegin() {
		return enabledBegin;
	}
	public void setEnabledBegin(String enabledBegin) {
		this.enabledBegin = enabledBegin;
	}
	public String getEnabledEnd() {
		return enabledEnd;
	}
	public void setEnabledEnd(String enabledEnd) {
		this.enabledEnd = enabledEnd;
	}
	public boolean isUsed() {
		return isUsed;
	}
	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}
	public MasterPojo getMaster() {
		return master;
	}
	public void setMaster(MasterPojo master) {
		this.master = master;
	}
	public int getMasterid() {
		return masterid;
	}
	public void setMasterid(int masterid) {
		this.masterid = masterid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getOwerId() {
		return owerId;
	}
	public void setOwerId(int owerId) {
		this.owerId = owerId;
	}
	public String getSurplusAmt() {
		return surplusAmt;
	}
	public void setSurplusAmt(String surplusAmt) {
		this.surplusAmt = surplusAmt;
	}
	public String getDeductibleExplain() {
		return deductibleExplain;
	}
	public void setDeductibleExplain(String deductibleExplain) {
		this.deductibleExplain = deductibleExplain;
	}
	
	
}
