/*
 * Pairs a message type with an unread count, both ints that read 0 until set; this class is not
 * Serializable.
 */
package com.dormelia.entity;

public class UnreadItems
{
	/**
	 * 未读消息实体
	 */
	private int messageType;
	private int unreadNumber;
	public int getMessageType()
	{
		return messageType;
	}
	public void setMessageType(int messageType)
	{
		this.messageType = messageType;
	}
	public int getUnreadNumber()
	{
		return unreadNumber;
	}
	public void setUnreadNumber(int unreadNumber)
	{
		this.unreadNumber = unreadNumber;
	}
}
