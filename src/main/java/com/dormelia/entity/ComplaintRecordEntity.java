/*
 * Holds one complaint record with its policy number, order number, explanation, contact phone,
 * state, times and a record count, plus a list of handling entries. Each PolicyRecordList entry is
 * an inner object recording who handled the complaint, when, with what content, what compensation
 * and what state. All values are text and are stored exactly as set.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 投诉记录
 * 
 */
public class ComplaintRecordEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized records readable between builds as long as the
	 * field layout stays compatible; getSerialversionuid exposes this value.
	 */
	private static final long serialVersionUID = 2489463432776884548L;
	private String PolicyNo;
	/**
	 * applyTimeStr and ApplyTime are separate fields; setting one never changes the other, so both
	 * must be filled if both are read.
	 */
	private String applyTimeStr;
	private String OrderNo;
	private String ExplainContent;
	private String PolicyName;
	private String Image;
	private String Phone;
	private String State;
	private String FinishTime;
	private String ApplyTime;
	/**
	 * RecordCount is text and is not kept in step with the size of PolicyRecordList.
	 */
	private String RecordCount;
    /**
     * The field and the inner type share the name PolicyRecordList; Java tells them apart by
     * context, so the declaration compiles.
     */
    private List<PolicyRecordList> PolicyRecordList;
    
    

	public String getApplyTimeStr() {
		return applyTimeStr;
	}
	public void setApplyTimeStr(String applyTimeStr) {
		this.applyTimeStr = applyTimeStr;
	}
	public String getPolicyNo() {
		return PolicyNo;
	}
	public void setPolicyNo(String policyNo) {
		PolicyNo = policyNo;
	}
	public String getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	public String getExplainContent() {
		return ExplainContent;
	}
	public void setExplainContent(String explainContent) {
		ExplainContent = explainContent;
	}
	public String getPolicyName() {
		return PolicyName;
	}
	public void setPolicyName(String policyName) {
		PolicyName = policyName;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getFinishTime() {
		return FinishTime;
	}
	public void setFinishTime(String finishTime) {
		FinishTime = finishTime;
	}
	public String getApplyTime() {
		return ApplyTime;
	}
	public void setApplyTime(String applyTime) {
		ApplyTime = applyTime;
	}
	public String getRecordCount() {
		return RecordCount;
	}
	public void setRecordCount(String recordCount) {
		RecordCount = recordCount;
	}
	public List<PolicyRecordList> getPolicyRecordList() {
		return PolicyRecordList;
	}
	public void setPolicyRecordList(List<PolicyRecordList> policyRecordList) {
		PolicyRecordList = policyRecordList;
	}
	
	
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}



	/**
	 * Inner class: each entry holds a reference to its enclosing complaint record, is serialized
	 * together with it, and carries its own serialVersionUID.
	 */
	public class PolicyRecordList implements  Serializable{
		//投诉纪录详情

		private static final long serialVersionUID = -2863819982186187540L;
		private String id;
		private String PolicyNo;
		private String HandlePepople;
		/**
		 * HandleTime is a plain string like the other times, so no date parsing or ordering is
		 * done here.
		 */
		private String HandleTime;
		private String Content;
		private String Compensation;
		private String State;
		private String HandleContent;
		public String getHandleContent() {
			return HandleContent;
		}
		public void setHandleContent(String handleContent) {
			HandleContent = handleContent;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getPolicyNo() {
			return PolicyNo;
		}
		public void setPolicyNo(String policyNo) {
			PolicyNo = policyNo;
		}
		public String getHandlePepople() {
			return HandlePepople;
		}
		public void setHandlePepople(String handlePepople) {
			HandlePepople = handlePepople;
		}
		public String getHandleTime() {
			return HandleTime;
		}
		public void setHandleTime(String handleTime) {
			HandleTime = handleTime;
		}
		public String getContent() {
			return Content;
		}
		public void setContent(String content) {
			Content = content;
		}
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
		
	}
}
