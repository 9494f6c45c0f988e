/*
 * Describes one collected entry: ids, name, picture, a scopess string list, prices, three float
 * ratings and a selection flag. Every field starts as null, false or 0 until its setter runs. The
 * class is Serializable with serialVersionUID 1L.
 */
package com.dormelia.databack.pojo;

import java.io.Serializable;
import java.util.List;

public class MyCenterCollectPojo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The getter for this field is named isIsxj, so bean-style property discovery reports the
	 * property as isxj.
	 */
	private boolean isxj;
	private String pid;
	private String pkid;
	private List<String> scopess;
	private String name;
	private String pic;
	/**
	 * The three ratings are floats that read 0 when never set, which cannot be told apart from a
	 * real zero.
	 */
	private float highpraiserate;
	private float credit;
	private float overallassessment;
	/**
	 * prices and markprice are strings, so any comparison or sum needs parsing first.
	 */
	private String prices;
	private String shopId;
	private String type;
	private String markprice;
	/**
	 * The accessors are isSelect and setSelect, so JavaBeans-style tools see a property named
	 * select rather than isSelect.
	 */
	private boolean isSelect;
	
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public boolean isIsxj() {
		return isxj;
	}

	public void setIsxj(boolean isxj) {
		this.isxj = isxj;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public float getHighpraiserate() {
		return highpraiserate;
	}

	public void setHighpraiserate(float highpraiserate) {
		this.highpraiserate = highpraiserate;
	}

	public float getCredit() {
		return credit;
	}

	public void setCredit(float credit) {
		this.credit = credit;
	}

	public float getOverallassessment() {
		return overallassessment;
	}

	public void setOverallassessment(float overallassessment) {
		this.overallassessment = overallassessment;
	}

	public String getPrices() {
		return prices;
	}

	public void setPrices(String prices) {
		this.prices = prices;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<String> getScopess() {
		return scopess;
	}

	public void setScopess(List<String> scopess) {
		this.scopess = scopess;
	}

	public String getMarkprice() {
		return markprice;
	}

	public void setMarkprice(String markprice) {
		this.markprice = markprice;
	}

}
