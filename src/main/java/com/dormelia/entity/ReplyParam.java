/*
 * Carries the fields of a reply to a question: question ID, sender ID and user type, message text,
 * recipient ID, message type, content type and a fromApp value. Each private field has a plain
 * setter and getter with no checks, so the strings stay null and the int fields stay 0 until they
 * are set.
 */
package com.dormelia.entity;

/**
 * 问答的 回复
 */
public class ReplyParam {
	/**
	 * 问题ID
	 */
	private String qes_ID;
	/**
	 * 回答者ID
	 */
	private String reply_From_ID;
	/**
	 * 回答者用户类型
	 */
	private int reply_From_UserType;
	/**
	 * 回答内容
	 */
	private String reply_Message;
	/**
	 * 被回答者Id
	 */
	private String reply_To_ID;

	/**
	 * 回答类型
	 */
	private int reply_MessageType;

	/**
	 * 
	 * 内容类型 提问和回复时 代表不同意思，具体看后台提供
	 */
	private int reply_ContentType;

	/**
	 * 是否是APP上传的，传0
	 */
	private int fromApp;

	public void setQes_ID(String qes_ID) {
		this.qes_ID = qes_ID;
	}

	public String getQes_ID() {
		return qes_ID;
	}

	public void setReply_From_ID(String reply_From_ID) {
		this.reply_From_ID = reply_From_ID;
	}

	public String getReply_From_ID() {
		return reply_From_ID;
	}

	/**
	 * The user type and the two type fields take any int, and no range is checked here.
	 */
	public void setReply_From_UserType(int reply_From_UserType) {
		this.reply_From_UserType = reply_From_UserType;
	}

	public int getReply_From_UserType() {
		return reply_From_UserType;
	}

	public void setReply_Message(String reply_Message) {
		this.reply_Message = reply_Message;
	}

	public String getReply_Message() {
		return reply_Message;
	}

	public void setReply_To_ID(String reply_To_ID) {
		this.reply_To_ID = reply_To_ID;
	}

	public String getReply_To_ID() {
		return reply_To_ID;
	}

	public void setReply_MessageType(int reply_MessageType) {
		this.reply_MessageType = reply_MessageType;
	}

	public int getReply_MessageType() {
		return reply_MessageType;
	}

	public void setReply_ContentType(int reply_ContentType) {
		this.reply_ContentType = reply_ContentType;
	}

	public int getReply_ContentType() {
		return reply_ContentType;
	}

	/**
	 * The int field already defaults to 0, so leaving this setter uncalled yields the same 0 that
	 * the field comment asks for.
	 */
	public void setFromApp(int fromApp) {
		this.fromApp = fromApp;
	}

	public int getFromApp() {
		return fromApp;
	}

}
