/*
 * Holds one record with scalar fields plus a two-level list: replyList holds ReplyListBean
 * entries, and each of those holds its own replyList of ReplyListBeanItems. All three classes are
 * plain accessor beans that compute nothing, so counts such as totalReply are stored values and
 * are not derived here from list sizes. Each class implements Serializable, which lets a whole
 * record, nested lists included, go through Java serialization when the list implementations are
 * serializable too. Unset int fields read 0, unset booleans false, and unset references null.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing members changes it for data serialized earlier.
 */
public class SolveDetailsEntity implements Serializable{
	private boolean isHasMaintnce;
	private String headPic;
	/**
	 * JavaBeans introspection strips the is prefix here, so the property name is isHasMaintnce,
	 * matching setIsHasMaintnce and the field.
	 */
	public boolean isIsHasMaintnce() {
		return isHasMaintnce;
	}

	public void setIsHasMaintnce(boolean isHasMaintnce) {
		this.isHasMaintnce = isHasMaintnce;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	/**
	 * The four int fields state, totalReply, contentType and serviceType default to 0, so a value
	 * that was never set can't be told apart from a real 0.
	 */
	private int state;
	private int totalReply;
	private String ownerTelephone;
	private String qes_Id;
	private String user_Id;
	private String qes_Description;
	private String qes_CarType;
	private String carTypeCode;
	private String qes_AddTime;
	private int contentType;
	private String pictures;
	private String voice;
	private String videos;
	private int serviceType;
	/**
	 * money is text, not a number; any sum or comparison needs parsing first.
	 */
	private String money;
	/**
	 * Null until setReplyList is called; the setter keeps the caller's list object itself, so
	 * later changes to that list show up here.
	 */
	private List<ReplyListBean> replyList;
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getTotalReply() {
		return totalReply;
	}

	public void setTotalReply(int totalReply) {
		this.totalReply = totalReply;
	}

	public String getOwnerTelephone() {
		return ownerTelephone;
	}

	public void setOwnerTelephone(String ownerTelephone) {
		this.ownerTelephone = ownerTelephone;
	}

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
		return videos;
	}

	public void setVideos(String videos) {
		this.videos = videos;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}


	public List<ReplyListBean> getReplyList()
	{
		return replyList;
	}

	public void setReplyList(List<ReplyListBean> replyList)
	{
		this.replyList = replyList;
	}

	/**
	 * Static nested class, so it can be created and serialized without an enclosing
	 * SolveDetailsEntity instance.
	 */
	public static class ReplyListBean implements Serializable
	{
		private String maintnceId;
		private String maintnceSn;
		/**
		 * maintnceState, answerIdentity, memberRole and the counters are ints with no range check;
		 * they hold whatever the setter was given.
		 */
		private int maintnceState;
		private int answerIdentity;
		/**
		 * This per-entry totalReply is a separate field from the outer one; nothing here keeps
		 * them or the nested list size consistent.
		 */
		private int totalReply;
		private int totalAccept;
		private int memberRole;
		private String shopName;
		private String telephoneNumber;
		
		public int getMemberRole() {
			return memberRole;
		}

		public void setMemberRole(int memberRole) {
			this.memberRole = memberRole;
		}


		/**
		 * 维修店名称
		 * @return
		 */
		public String getShopName() {
			return shopName;
		}

		public void setShopName(String shopName) {
			this.shopName = shopName;
		}

		/**
		 * 维修店电话
		 * @return
		 */
		public String getTelephoneNumber() {
			return telephoneNumber;
		}

		public void setTelephoneNumber(String telephoneNumber) {
			this.telephoneNumber = telephoneNumber;
		}

		public int getTotalReply() {
			return totalReply;
		}

		public void setTotalReply(int totalReply) {
			this.totalReply = totalReply;
		}

		public int getTotalAccept() {
			return totalAccept;
		}

		public void setTotalAccept(int totalAccept) {
			this.totalAccept = totalAccept;
		}

		public int getAnswerIdentity() {
			return answerIdentity;
		}

		public void setAnswerIdentity(int answerIdentity) {
			this.answerIdentity = answerIdentity;
		}

		public int getMaintnceState() {
			return maintnceState;
		}

		public void setMaintnceState(int maintnceState) {
			this.maintnceState = maintnceState;
		}

		public String getMaintnceSn() {
			return maintnceSn;
		}

		public void setMaintnceSn(String maintnceSn) {
			this.maintnceSn = maintnceSn;
		}

		public String getMaintnceId() {
			return maintnceId;
		}

		public void setMaintnceId(String maintnceId) {
			this.maintnceId = maintnceId;
		}

		/**
		 * servicePic and the list below are the third level of the tree; the list stays null until
		 * set and keeps the caller's reference, like the outer one.
		 */
		private int serviceMemberId;
		private String servicePic;
		private List<ReplyListBeanItems> replyList;

		public List<ReplyListBeanItems> getReplyList() {
			return replyList;
		}

		public void setReplyList(List<ReplyListBeanItems> replyList) {
			this.replyList = replyList;
		}

		public int getServiceMemberId() {
			return serviceMemberId;
		}

		public void setServiceMemberId(int serviceMemberId) {
			this.serviceMemberId = serviceMemberId;
		}

		public String getServicePic() {
			return servicePic;
		}

		public void setServicePic(String servicePic) {
			this.servicePic = servicePic;
		}
		
	}

	/**
	 * Also static, forming the leaf level of the tree; each instance is one entry of a
	 * ReplyListBean's replyList.
	 */
	public static class ReplyListBeanItems implements Serializable
	{
		private int belongTo;
		/**
		 * isIsAccepted below maps to the bean property isAccepted in the same way as
		 * isIsHasMaintnce in the outer class.
		 */
		private boolean isAccepted;
		private String acceptDateTime;
		private String reply_ID;
		/**
		 * qes_ID here differs in capitals from the outer qes_Id, so name-based mapping treats them
		 * as two different keys.
		 */
		private String qes_ID;
		/**
		 * Sender and recipient ids are ints here, while reply_ID and qes_ID are Strings.
		 */
		private int reply_From_ID;
		private int reply_To_ID;
		private int reply_MessageType;
		private int reply_From_UserType;
		private String reply_Message;
		private int reply_State;
		/**
		 * Times such as reply_AddTime and acceptDateTime are kept as raw Strings; no parsing or
		 * format check happens here.
		 */
		private String reply_AddTime;
		/**
		 * Getter isReply_IsDelete_Owner yields the bean property reply_IsDelete_Owner:
		 * introspection strips is and lowercases the leading R because the next letter is
		 * lowercase.
		 */
		private boolean reply_IsDelete_Owner;
		private boolean reply_IsDelete_Service;
		private int reply_ContentType;
		
		public int getBelongTo()
		{
			return belongTo;
		}

		public void setBelongTo(int belongTo)
		{
			this.belongTo = belongTo;
		}

		public boolean isIsAccepted()
		{
			return isAccepted;
		}

		public void setIsAccepted(boolean isAccepted)
		{
			this.isAccepted = isAccepted;
		}

		public String getAcceptDateTime()
		{
			return acceptDateTime;
		}

		public void setAcceptDateTime(String acceptDateTime)
		{
			this.acceptDateTime = acceptDateTime;
		}

		public String getReply_ID()
		{
			return reply_ID;
		}
		public void setReply_ID(String reply_ID)
		{
			this.reply_ID = reply_ID;
		}
		public String getQes_ID()
		{
			return qes_ID;
		}
		public void setQes_ID(String qes_ID)
		{
			this.qes_ID = qes_ID;
		}
		public int getReply_From_ID()
		{
			return reply_From_ID;
		}
		public void setReply_From_ID(int reply_From_ID)
		{
			this.reply_From_ID = reply_From_ID;
		}
		public int getReply_To_ID()
		{
			return reply_To_ID;
		}
		public void setReply_To_ID(int reply_To_ID)
		{
			this.reply_To_ID = reply_To_ID;
		}
		public int getReply_MessageType()
		{
			return reply_MessageType;
		}
		public void setReply_MessageType(int reply_MessageType)
		{
			this.reply_MessageType = reply_MessageType;
		}
		public int getReply_From_UserType()
		{
			return reply_From_UserType;
		}
		public void setReply_From_UserType(int reply_From_UserType)
		{
			this.reply_From_UserType = reply_From_UserType;
		}
		public String getReply_Message()
		{
			return reply_Message;
		}
		public void setReply_Message(String reply_Message)
		{
			this.reply_Message = reply_Message;
		}
		public int getReply_State()
		{
			return reply_State;
		}
		public void setReply_State(int reply_State)
		{
			this.reply_State = reply_State;
		}
		public String getReply_AddTime()
		{
			return reply_AddTime;
		}
		public void setReply_AddTime(String reply_AddTime)
		{
			this.reply_AddTime = reply_AddTime;
		}
		public boolean isReply_IsDelete_Owner()
		{
			return reply_IsDelete_Owner;
		}
		public void setReply_IsDelete_Owner(boolean reply_IsDelete_Owner)
		{
			this.reply_IsDelete_Owner = reply_IsDelete_Owner;
		}
		public boolean isReply_IsDelete_Service()
		{
			return reply_IsDelete_Service;
		}
		public void setReply_IsDelete_Service(boolean reply_IsDelete_Service)
		{
			this.reply_IsDelete_Service = reply_IsDelete_Service;
		}
		public int getReply_ContentType()
		{
			return reply_ContentType;
		}
		public void setReply_ContentType(int reply_ContentType)
		{
			this.reply_ContentType = reply_ContentType;
		}
	}
}
