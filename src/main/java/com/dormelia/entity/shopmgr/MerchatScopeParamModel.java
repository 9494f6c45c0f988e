/*
 * Holds one business-scope item of a merchant. setId and setName also copy their value into
 * serItemsID and serItemsName, so a record filled from id/parent/name ends up with the same fields
 * the three-argument constructor sets directly. The getters expose only merchantID, pid,
 * serItemsID and serItemsName.
 */
package com.dormelia.entity.shopmgr;

import java.io.Serializable;

public class MerchatScopeParamModel implements Serializable {
	private String merchantID;
	private String pid;// 主键
	private String serItemsID;// 服务项目表Id
	private String serItemsName;// 经营范围项目名
	private String id;
	private String parent;
	private String name;
	private boolean isSelect;


	public MerchatScopeParamModel() {
		super();
	}

	public MerchatScopeParamModel(String merchantID, String serItemsID, String serItemsName) {
		super();
		this.merchantID = merchantID;
		this.serItemsID = serItemsID;
		this.serItemsName = serItemsName;
	}

	/**
	 * Mirrors id into serItemsID, so getSerItemsID returns this value until setSerItemsID
	 * overwrites it, and the reverse.
	 */
	public void setId(String id) {
		this.id = id;
		this.serItemsID = id;
	}
	public void setParent(String parent) {
		this.parent = parent;
	}

	/**
	 * Mirrors name into serItemsName in the same way, so whichever setter runs last decides what
	 * getSerItemsName returns.
	 */
	public void setName(String name) {
		this.name = name;
		this.serItemsName = name;
	}
	public void setSelect(boolean select) {
		isSelect = select;
	}

	public String getMerchantID() {
		return merchantID;
	}

	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getSerItemsID() {
		return serItemsID;
	}

	public void setSerItemsID(String serItemsID) {
		this.serItemsID = serItemsID;
	}

	public String getSerItemsName() {
		return serItemsName;
	}

	public void setSerItemsName(String serItemsName) {
		this.serItemsName = serItemsName;
	}
	
}
