/*
 * Holds one appraisal record: an anonymous marker, buyer account, content and creation date, all
 * as strings, plus an int appraiseType. It is Serializable with a fixed serialVersionUID.
 */
package com.dormelia.databack.pojo;

import java.io.Serializable;

public class ProductCreditsPojo implements Serializable {
	private static final long serialVersionUID = -3738343685466121764L;
	private String anonymous;
	private String buyerAccount;
	private String content;
	private String createdDate;
	/**
	 * appraiseType is a primitive int, so a record that was never given one reads 0 rather than
	 * null.
	 */
	private int appraiseType;
	
	public int getAppraiseType() {
		return appraiseType;
	}

	public void setAppraiseType(int appraiseType) {
		this.appraiseType = appraiseType;
	}

	public String getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(String anonymous) {
		this.anonymous = anonymous;
	}

	public String getBuyerAccount() {
		return buyerAccount;
	}

	public void setBuyerAccount(String buyerAccount) {
		this.buyerAccount = buyerAccount;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	

}
