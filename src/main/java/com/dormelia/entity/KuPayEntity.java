/*
 * Gathers the inputs of a payment: member, pay number, policy order, item ids, IP, pay type, and
 * the amounts split across ScoreAmount, AlipayAmount, KpbAmount and TenpayAmount. The member id is
 * filled from AccountMgr at construction and can be replaced afterwards. Amounts are text, and
 * nothing here checks how they add up.
 */
package com.dormelia.entity;

import android.content.Context;

import com.dormelia.app.AccountMgr;

/**
 * 支付
 * 
 */
public class KuPayEntity {

	private String MemberId;
	private String PayNumber;
	private String ScoreAmount;
	private String PolicyOrderNo;
	/**
	 * setVids stores the caller's array itself, so later changes to that array show through
	 * getVids.
	 */
	private String[] Vids;
	private String AlipayAmount;
	private String IP;
	private String KpbAmount;
	private String TenpayAmount;
	private String PayType;

	/**
	 * Needs a Context because the member id is looked up through AccountMgr.getMemberId; there is
	 * no no-argument constructor, so every instance starts with that id.
	 */
	public KuPayEntity(Context context) {
		// 默认会员编号
		MemberId = AccountMgr.getMemberId(context);
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getPayNumber() {
		return PayNumber;
	}

	public void setPayNumber(String payNumber) {
		PayNumber = payNumber;
	}

	public String getScoreAmount() {
		return ScoreAmount;
	}

	public void setScoreAmount(String scoreAmount) {
		ScoreAmount = scoreAmount;
	}

	public String getPolicyOrderNo() {
		return PolicyOrderNo;
	}

	public void setPolicyOrderNo(String policyOrderNo) {
		PolicyOrderNo = policyOrderNo;
	}

	public String[] getVids() {
		return Vids;
	}

	public void setVids(String[] vids) {
		Vids = vids;
	}

	public String getAlipayAmount() {
		return AlipayAmount;
	}

	public void setAlipayAmount(String alipayAmount) {
		AlipayAmount = alipayAmount;
	}

	public String getKpbAmount() {
		return KpbAmount;
	}

	public void setKpbAmount(String kpbAmount) {
		KpbAmount = kpbAmount;
	}

	public String getTenpayAmount() {
		return TenpayAmount;
	}

	public void setTenpayAmount(String tenpayAmount) {
		TenpayAmount = tenpayAmount;
	}

	public String getIP() {
		return IP;
	}

	public void setIP(String iP) {
		IP = iP;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

}
