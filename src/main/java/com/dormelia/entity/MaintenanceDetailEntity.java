/*
 * Serializable record of one maintenance work order together with its related claim data, timeline
 * and line items. Prices, hours, states and timestamps are all strings, and each setter only
 * assigns its field. No value is derived, so mtl_TotalPrice is held apart from mtl_WorkingPrice
 * and mtl_AccessoryPrice. Several moments appear twice, once without a prefix (payTime,
 * confirmTime, doneTime, takeCarTime, addTime) and once with mtl_. Each copy of such a pair is
 * filled and read on its own.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

public class MaintenanceDetailEntity implements Serializable {
	/**
	 * With this fixed UID, serialized instances stay readable while the fields remain compatible;
	 * changing the value breaks earlier streams.
	 */
	private static final long serialVersionUID = -1407728222681861827L;
	/**
	 * mtl_Id and mtl_Sn are separate strings; nothing here keeps them in step.
	 */
	private String mtl_Id;
	/*工单id*/
	private String mtl_Sn;
	/*生成时间*/
	private String mtl_AddTime;
	/*维修状态*/
	private String mtl_Status;
	/*工时*/
	private String mtl_WorkingHours;
	/*总价钱*/
	private String mtl_TotalPrice;
	/*工时费用*/
	private String mtl_WorkingPrice;
	/*辅料费用*/
	private String mtl_AccessoryPrice;
	/**
	 * Car type text; the matching code lives apart in mtl_CarTypeCode, which is declared at the
	 * end of the class.
	 */
	private String mtl_CarType;
	/*商品名称*/
	private String mtl_ServicesId;
	//商品id
	private String qes_Id;
	/**
	 * State is a separate string from mtl_Status, and setting one never changes the other.
	 */
	private String State;
	/*理赔凭证*/
	private String Image;
	/*说明*/
	private String ExplainContent;
	/*申请时间*/
	private String ApplyTime;
	/**
	 * The policy time is kept as text, unrelated to ApplyTime or any other timestamp here.
	 */
	private String policyTime;
	/*保单id*/
	private String PolicyRecordId;
	/*保单编号*/
	private String PolicyNo;
	/*赔偿的金额*/
	private String Compensation;
	/*当前时间*/
	private String nowTime;
	/*确定时间*/
	private String endTime;
	/*取车时间*/
    private String takeCarTime;
	/**
	 * Prefixed twin of takeCarTime. The same holds for the pay, confirm and done pairs below: each
	 * copy has its own accessors, and setting one leaves the other unchanged.
	 */
	private String mtl_TakeCarTime;
	/*支付时间*/
	private String payTime;
	private String mtl_PayTime;
	/*维修确认时间*/
	private String confirmTime;
	private String mtl_ConfirmTime;
	/*维修完成时间*/
	private String doneTime;
	private String mtl_DoneTime;
	/*备注*/
	private String Content;
	/**
	 * Per-item detail list, null until setMaintanceDetails is called; the field and its element
	 * type share the name maintanceDetails.
	 */
	private List<maintanceDetails> maintanceDetails;
	/**车架号 **/
	private String vin;
	/*总部合作商家id*/
	private String app_UserId;

	/**
	 * Unprefixed counterpart of mtl_AddTime, stored and read separately.
	 */
	private String addTime;

	public String getQes_Id() {
		return qes_Id;
	}

	public void setQes_Id(String qes_Id) {
		this.qes_Id = qes_Id;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getMtl_DoneTime() {
		return mtl_DoneTime;
	}

	public void setMtl_DoneTime(String mtl_DoneTime) {
		this.mtl_DoneTime = mtl_DoneTime;
	}

	public String getDoneTime() {
		return doneTime;
	}

	public void setDoneTime(String doneTime) {
		this.doneTime = doneTime;
	}

	public String getMtl_ConfirmTime() {
		return mtl_ConfirmTime;
	}

	public void setMtl_ConfirmTime(String mtl_ConfirmTime) {
		this.mtl_ConfirmTime = mtl_ConfirmTime;
	}

	public String getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(String confirmTime) {
		this.confirmTime = confirmTime;
	}

	public String getMtl_PayTime() {
		return mtl_PayTime;
	}

	public void setMtl_PayTime(String mtl_PayTime) {
		this.mtl_PayTime = mtl_PayTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getMtl_TakeCarTime() {
		return mtl_TakeCarTime;
	}

	public void setMtl_TakeCarTime(String mtl_TakeCarTime) {
		this.mtl_TakeCarTime = mtl_TakeCarTime;
	}

	public String getTakeCarTime() {
		return takeCarTime;
	}

	public void setTakeCarTime(String takeCarTime) {
		this.takeCarTime = takeCarTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public String getPolicyRecordId() {
		return PolicyRecordId;
	}

	public void setPolicyRecordId(String policyRecordId) {
		PolicyRecordId = policyRecordId;
	}

	public String getPolicyNo() {
		return PolicyNo;
	}

	public void setPolicyNo(String policyNo) {
		PolicyNo = policyNo;
	}

	public String getPolicyTime() {
		return policyTime;
	}

	public void setPolicyTime(String policyTime) {
		this.policyTime = policyTime;
	}

	public List<maintanceDetails> getMaintanceDetails() {
		return maintanceDetails;
	}

	/**
	 * The caller's list is stored by reference, so items added to it later also appear through
	 * getMaintanceDetails.
	 */
	public void setMaintanceDetails(List<maintanceDetails> maintanceDetails) {
		this.maintanceDetails = maintanceDetails;
	}

	public String getApplyTime() {
		return ApplyTime;
	}

	public void setApplyTime(String applyTime) {
		ApplyTime = applyTime;
	}

	public String getExplainContent() {
		return ExplainContent;
	}

	public void setExplainContent(String explainContent) {
		ExplainContent = explainContent;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	/**
	 * The compensation amount is returned as the stored text; no method here relates it to the
	 * work order prices.
	 */
	public String getCompensation() {
		return Compensation;
	}

	public void setCompensation(String compensation) {
		Compensation = compensation;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getMtl_ServicesId() {
		return mtl_ServicesId;
	}

	public void setMtl_ServicesId(String mtl_ServicesId) {
		this.mtl_ServicesId = mtl_ServicesId;
	}

	public String getMtl_CarType() {
		return mtl_CarType;
	}

	public void setMtl_CarType(String mtl_CarType) {
		this.mtl_CarType = mtl_CarType;
	}

	public String getMtl_AccessoryPrice() {
		return mtl_AccessoryPrice;
	}

	public void setMtl_AccessoryPrice(String mtl_AccessoryPrice) {
		this.mtl_AccessoryPrice = mtl_AccessoryPrice;
	}

	public String getMtl_WorkingPrice() {
		return mtl_WorkingPrice;
	}

	public void setMtl_WorkingPrice(String mtl_WorkingPrice) {
		this.mtl_WorkingPrice = mtl_WorkingPrice;
	}

	public String getMtl_TotalPrice() {
		return mtl_TotalPrice;
	}

	/**
	 * The total is stored as given; no method sums mtl_WorkingPrice and mtl_AccessoryPrice. When
	 * any one of the three changes, update the others to keep them consistent.
	 */
	public void setMtl_TotalPrice(String mtl_TotalPrice) {
		this.mtl_TotalPrice = mtl_TotalPrice;
	}

	public String getMtl_WorkingHours() {
		return mtl_WorkingHours;
	}

	public void setMtl_WorkingHours(String mtl_WorkingHours) {
		this.mtl_WorkingHours = mtl_WorkingHours;
	}

	/**
	 * The repair status is returned as stored text; the class defines no set of allowed values.
	 */
	public String getMtl_Status() {
		return mtl_Status;
	}

	public void setMtl_Status(String mtl_Status) {
		this.mtl_Status = mtl_Status;
	}

	public String getMtl_AddTime() {
		return mtl_AddTime;
	}

	public void setMtl_AddTime(String mtl_AddTime) {
		this.mtl_AddTime = mtl_AddTime;
	}

	public String getMtl_Sn() {
		return mtl_Sn;
	}

	public void setMtl_Sn(String mtl_Sn) {
		this.mtl_Sn = mtl_Sn;
	}

	public String getMtl_Id() {
		return mtl_Id;
	}

	public void setMtl_Id(String mtl_Id) {
		this.mtl_Id = mtl_Id;
	}

	public String getApp_UserId() {
		return app_UserId;
	}

	public void setApp_UserId(String app_UserId) {
		this.app_UserId = app_UserId;
	}

	/**
	 * Static accessor returning the serialVersionUID constant, independent of any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	/**
	 * Returns the field declared at the bottom of the class, which is null until its setter runs.
	 */
	public String getMtl_CarTypeCode() {
		return mtl_CarTypeCode;
	}

	public void setMtl_CarTypeCode(String mtl_CarTypeCode) {
		this.mtl_CarTypeCode = mtl_CarTypeCode;
	}

	/**
	 * Java allows fields after methods, and this one starts as null like the others.
	 */
	private String mtl_CarTypeCode;



}
