/*
 * Carries the detail of one merchant service as a plain serializable bean: descriptive text, price
 * and date strings, rating and sales figures, a nested shop object, a carbrands object, and two
 * lists for content blocks and service steps. Every field starts as null and changes only through
 * its setter. No method validates, parses or derives anything, so callers must convert the price,
 * date and count strings themselves and handle null. Getters hand back the very list and object
 * references stored, so changes made through them show up in this entity.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

public class MerchantServiceDetailEntyN implements Serializable {
	/**
	 * Fixing the version id keeps previously serialized instances readable after changes that Java
	 * serialization treats as compatible, such as adding a field. Without it the JVM would compute
	 * an id from the class shape and reject older streams.
	 */
	private static final long serialVersionUID = -1786297151351093799L;

	/**
	 * Typed as matchalllist. Serializing this entity throws NotSerializableException if the object
	 * held here, the shop, or any element of content or steps is not serializable.
	 */
	private matchalllist carbrands;

	private String serviceoverview;
	private String otherdescription;
	private MerchantServiceShopDetailEntyN shop;
	private String serviceid;
	private String itemname;
	private String name;
	private String startdate;
	private List<ContentEntity> content;
	private String enddate;
	/**
	 * Price, market price and the assessment scores are kept as text, so comparing or sorting them
	 * needs parsing first; for example "10" sorts before "9" as a string.
	 */
	private String price;
	private String marketprice;
	private String pricetype;
	private String appointment;
	private String construction;
	private String salesvolume;
	private String overallassessment;
	private String qualityassessment;
	private String attitudeassessment;
	private String ambientassessment;
	private String commentnum;
	private String introduction;
	private List<ServiceStepsEntity> steps;

	public matchalllist getCarbrands() {
		return carbrands;
	}

	public void setCarbrands(matchalllist carbrands) {
		this.carbrands = carbrands;
	}

	public String getServiceoverview() {
		return serviceoverview;
	}

	public void setServiceoverview(String serviceoverview) {
		this.serviceoverview = serviceoverview;
	}

	public String getOtherdescription() {
		return otherdescription;
	}

	public void setOtherdescription(String otherdescription) {
		this.otherdescription = otherdescription;
	}

	public MerchantServiceShopDetailEntyN getShop() {
		return shop;
	}

	public void setShop(MerchantServiceShopDetailEntyN shop) {
		this.shop = shop;
	}

	public String getServiceid() {
		return serviceid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMarketprice() {
		return marketprice;
	}

	public void setMarketprice(String marketprice) {
		this.marketprice = marketprice;
	}

	public String getPricetype() {
		return pricetype;
	}

	public void setPricetype(String pricetype) {
		this.pricetype = pricetype;
	}

	public String getAppointment() {
		return appointment;
	}

	public void setAppointment(String appointment) {
		this.appointment = appointment;
	}

	public String getConstruction() {
		return construction;
	}

	public void setConstruction(String construction) {
		this.construction = construction;
	}

	public String getSalesvolume() {
		return salesvolume;
	}

	public void setSalesvolume(String salesvolume) {
		this.salesvolume = salesvolume;
	}

	public String getOverallassessment() {
		return overallassessment;
	}

	public void setOverallassessment(String overallassessment) {
		this.overallassessment = overallassessment;
	}

	public String getQualityassessment() {
		return qualityassessment;
	}

	public void setQualityassessment(String qualityassessment) {
		this.qualityassessment = qualityassessment;
	}

	public String getAttitudeassessment() {
		return attitudeassessment;
	}

	public void setAttitudeassessment(String attitudeassessment) {
		this.attitudeassessment = attitudeassessment;
	}

	public String getAmbientassessment() {
		return ambientassessment;
	}

	public void setAmbientassessment(String ambientassessment) {
		this.ambientassessment = ambientassessment;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing steps through it changes
	 * this entity.
	 */
	public List<ServiceStepsEntity> getSteps() {
		return steps;
	}

	public void setSteps(List<ServiceStepsEntity> steps) {
		this.steps = steps;
	}

	/**
	 * Static accessor for the serialization id; calling it has no effect on which id serialization
	 * uses.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<ContentEntity> getContent() {
		return content;
	}

	public void setContent(List<ContentEntity> content) {
		this.content = content;
	}

}
