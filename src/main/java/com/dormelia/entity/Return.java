/*
 * Holds a logistics carrier's name, query code and website as public fields that also have getters
 * and setters. It declares no serialVersionUID, so Java derives one from the class shape.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * 物流实体
 *
 */
public class Return implements Serializable{
	/**
	 * 物流名称
	 */
	public String Name;
	/**
	 *   查询网址
	 */
	public String QueryCode;
	/**
	 * 网站地址
	 */
	public String WebSite;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getQueryCode() {
		return QueryCode;
	}

	public void setQueryCode(String queryCode) {
		QueryCode = queryCode;
	}

	public String getWebSite() {
		return WebSite;
	}

	public void setWebSite(String webSite) {
		WebSite = webSite;
	}


}
