package com.dormelia.entity;

import java.io.Serializable;

/**
 * Account balance summary. totalAmount and memberMoney are doubles while the other balances are
 * strings, so combining them needs parsing first.
 */
public class RevenuePojo implements Serializable {

	/**
	 * With a constant id, adding or removing fields still lets old serialized data load, and
	 * fields missing from that data take default values.
	 */
	private static final long serialVersionUID = 1L;

	private double totalAmount;// 总金额
	private String lockedMoney;// 冻结余额
	private double memberMoney;// 车账户余额
	private boolean needSetPayPassword;// 是否设置了支付密码
	private String redBalance;
	private String carFundBalance;//车基金金额
	private String MerchantContacts;// 设置联系人信息
	private int MerchantQuicklyEnterState;

	
	
	
	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getLockedMoney() {
		return lockedMoney;
	}

	public void setLockedMoney(String lockedMoney) {
		this.lockedMoney = lockedMoney;
	}

	public double getMemberMoney() {
		return memberMoney;
	}

	public void setMemberMoney(double memberMoney) {
		this.memberMoney = memberMoney;
	}

	public boolean isNeedSetPayPassword() {
		return needSetPayPassword;
	}

	public void setNeedSetPayPassword(boolean needSetPayPassword) {
		this.needSetPayPassword = needSetPayPassword;
	}

	public String getRedBalance() {
		return redBalance;
	}

	public void setRedBalance(String redBalance) {
		this.redBalance = redBalance;
	}

	public String getCarFundBalance() {
		return carFundBalance;
	}

	public void setCarFundBalance(String carFundBalance) {
		this.carFundBalance = carFundBalance;
	}

	public String getMerchantContacts() {
		return MerchantContacts;
	}

	public void setMerchantContacts(String merchantContacts) {
		MerchantContacts = merchantContacts;
	}

	public int getMerchantQuicklyEnterState() {
		return MerchantQuicklyEnterState;
	}

	public void setMerchantQuicklyEnterState(int merchantQuicklyEnterState) {
		MerchantQuicklyEnterState = merchantQuicklyEnterState;
	}

}
