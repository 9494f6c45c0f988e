/*
 * Holds five remark Strings as a serializable bean with no logic; each stays null until its setter
 * runs.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class UseRemarkPojo implements Serializable {

	/**
	 * Fixed version id so serialized forms stay readable across compatible class changes; altering
	 * it makes older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8590960513038886607L;

	/**
	 * Four fields start with a capital, so their accessors' bean property names (voucherRemark,
	 * for example) differ from the field names.
	 */
	private String VoucherRemark;
	private String NormalCashCpnRemark;
	private String vehicleFundRemark;
	private String NewUserCashCpnRemark;
	private String FullCashCpnRemark;

	public String getFullCashCpnRemark() {
		return FullCashCpnRemark;
	}

	public void setFullCashCpnRemark(String fullCashCpnRemark) {
		FullCashCpnRemark = fullCashCpnRemark;
	}

	public String getVehicleFundRemark() {
		return vehicleFundRemark;
	}

	public void setVehicleFundRemark(String vehicleFundRemark) {
		this.vehicleFundRemark = vehicleFundRemark;
	}

	public String getNewUserCashCpnRemark() {
		return NewUserCashCpnRemark;
	}

	public void setNewUserCashCpnRemark(String newUserCashCpnRemark) {
		NewUserCashCpnRemark = newUserCashCpnRemark;
	}

	public String getNormalCashCpnRemark() {
		return NormalCashCpnRemark;
	}

	public void setNormalCashCpnRemark(String normalCashCpnRemark) {
		NormalCashCpnRemark = normalCashCpnRemark;
	}

	public String getVoucherRemark() {
		return VoucherRemark;
	}

	public void setVoucherRemark(String voucherRemark) {
		VoucherRemark = voucherRemark;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
