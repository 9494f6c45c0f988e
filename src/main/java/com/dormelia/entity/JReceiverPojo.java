/*
 * Carries a push message's target action and category as two serializable strings with plain
 * accessors; neither value is checked or interpreted here.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * 极光信息
 * 
 */
public class JReceiverPojo implements Serializable {
	private static final long serialVersionUID = 986185899598472468L;
	/**
	 * 跳转链接
	 */
	private String toAction;
	/**
	 * 推送类别
	 */
	private String category;

	public String getToAction() {
		return toAction;
	}

	public void setToAction(String toAction) {
		this.toAction = toAction;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

}
