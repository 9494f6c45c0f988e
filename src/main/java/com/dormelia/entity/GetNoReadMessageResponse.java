/*
 * Holds an unread-message count, kept as text rather than as a number.
 */
package com.dormelia.entity;

/**
 * 未读消息返回实体
 * 
 */
public class GetNoReadMessageResponse {
	private String Count;

	public String getCount() {
		return Count;
	}

	public void setCount(String count) {
		Count = count;
	}

}
