/*
 * Serializable bean for one service code under an order: its pid, poiid, tradeid, the svccode
 * text, a state, and create, expiration, use and refund dates. Values are nullable Strings, with
 * no parsing or state rules in this class.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * Service子项实体
 */
public class MyOrderServiceCode implements Serializable {
	/**
	 * The explicit id keeps serialized codes readable after compatible field additions.
	 */
	private static final long serialVersionUID = 6876274037696475523L;
	
	private String pid;
	private String poiid;
	private String tradeid;
	private String svccode;
	private String refundeddate;
	private String state;
	/**
	 * Dates are plain text, so an ordering such as createdate before expirationdate is not
	 * enforced, and comparing them needs parsing first.
	 */
	private String createdate;
	private String expirationdate;
	private String usedate;
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getTradeid() {
		return tradeid;
	}
	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}
	public String getPoiid() {
		return poiid;
	}
	public void setPoiid(String poiid) {
		this.poiid = poiid;
	}
	public String getSvccode() {
		return svccode;
	}
	public void setSvccode(String svccode) {
		this.svccode = svccode;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public String getExpirationdate() {
		return expirationdate;
	}
	public void setExpirationdate(String expirationdate) {
		this.expirationdate = expirationdate;
	}
	public String getUsedate() {
		return usedate;
	}
	public void setUsedate(String usedate) {
		this.usedate = usedate;
	}
	public String getRefundeddate() {
		return refundeddate;
	}
	public void setRefundeddate(String refundeddate) {
		this.refundeddate = refundeddate;
	}
	
	
}
