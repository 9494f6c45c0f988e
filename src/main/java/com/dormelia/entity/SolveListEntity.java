/*
 * Holds one list row of a record with scalar fields only, for Java serialization; it computes and
 * checks nothing. Fields are declared in several places among the accessors, which has no effect
 * on behaviour. Unset ints read 0, booleans false and Strings null.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class SolveListEntity implements Serializable{
	private int solutionStatus;
	private String headPic;
	private boolean isBrowsed;
	private String ownerNickName;
	private String ownerPhone;
	private boolean isHasMaintnce;
	/**
	 * state, solutionStatus, totalAccept, totalReply and contentType are ints with no range check.
	 */
	private int state;
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Introspection strips is from isIsHasMaintnce and isIsBrowsed, so the properties are
	 * isHasMaintnce and isBrowsed, matching their setters.
	 */
	public boolean isIsHasMaintnce() {
		return isHasMaintnce;
	}

	public void setIsHasMaintnce(boolean isHasMaintnce) {
		this.isHasMaintnce = isHasMaintnce;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}

	public boolean isIsBrowsed() {
		return isBrowsed;
	}

	public void setIsBrowsed(boolean isBrowsed) {
		this.isBrowsed = isBrowsed;
	}

	public String getOwnerNickName() {
		return ownerNickName;
	}

	public void setOwnerNickName(String ownerNickName) {
		this.ownerNickName = ownerNickName;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public int getTotalAccept() {
		return totalAccept;
	}

	public void setTotalAccept(int totalAccept) {
		this.totalAccept = totalAccept;
	}

	/**
	 * Declared after its accessors; Java resolves fields anywhere in the class body, so this
	 * placement is legal.
	 */
	private int totalAccept;
	
	public int getSolutionStatus() {
		return solutionStatus;
	}

	public void setSolutionStatus(int solutionStatus) {
		this.solutionStatus = solutionStatus;
	}
	private int totalReply;
	public int getTotalReply() {
		return totalReply;
	}

	public void setTotalReply(int totalReply) {
		this.totalReply = totalReply;
	}

	private String qes_Id;
	private String user_Id;
	private String qes_Description;
	private String qes_CarType;
	private String carTypeCode;
	private String qes_AddTime;
	private int contentType;
	private String pictures;
	private String voice;
	/**
	 * Videos, ServiceType and Money start with capitals while their accessors name the bean
	 * properties videos, serviceType and money, so tools reading fields directly see different
	 * names from tools going through accessors.
	 */
	private String Videos;
	private int ServiceType;
	/**
	 * Money is text; arithmetic on it needs parsing first.
	 */
	private String Money;
	
	public String getQes_Id() {
		return qes_Id;
	}
	public void setQes_Id(String qes_Id) {
		this.qes_Id = qes_Id;
	}
	public String getUser_Id() {
		return user_Id;
	}
	public void setUser_Id(String user_Id) {
		this.user_Id = user_Id;
	}
	public String getQes_Description() {
		return qes_Description;
	}
	public void setQes_Description(String qes_Description) {
		this.qes_Description = qes_Description;
	}
	public String getQes_CarType() {
		return qes_CarType;
	}
	public void setQes_CarType(String qes_CarType) {
		this.qes_CarType = qes_CarType;
	}
	public String getCarTypeCode() {
		return carTypeCode;
	}
	public void setCarTypeCode(String carTypeCode) {
		this.carTypeCode = carTypeCode;
	}
	public String getQes_AddTime() {
		return qes_AddTime;
	}
	public void setQes_AddTime(String qes_AddTime) {
		this.qes_AddTime = qes_AddTime;
	}
	public int getContentType() {
		return contentType;
	}
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	public String getPictures() {
		return pictures;
	}
	public void setPictures(String pictures) {
		this.pictures = pictures;
	}
	public String getVoice() {
		return voice;
	}
	public void setVoice(String voice) {
		this.voice = voice;
	}
	public String getVideos() {
		return Videos;
	}
	public void setVideos(String videos) {
		// No this. is needed: the parameter videos differs from the field Videos in case, so it
		// does not shadow it; the same holds in setServiceType and setMoney.
		Videos = videos;
	}
	public int getServiceType() {
		return ServiceType;
	}
	public void setServiceType(int serviceType) {
		ServiceType = serviceType;
	}
	public String getMoney() {
		return Money;
	}
	public void setMoney(String money) {
		Money = money;
	}
}
