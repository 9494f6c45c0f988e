/*
 * Holds an info item's id and content together with its praise, read and store counts. All of
 * these are strings that stay null until set, and the class is Serializable with serialVersionUID
 * 1L.
 */
package com.dormelia.databack.pojo;

import java.io.Serializable;

public class InfoDetailPojo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pid;
	private String content;
	/**
	 * The three counts are text, so callers must parse them before doing any arithmetic on them.
	 */
	private String praisetimes;
	private String readtimes;
	private String storetimes;
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPraisetimes() {
		return praisetimes;
	}
	public void setPraisetimes(String praisetimes) {
		this.praisetimes = praisetimes;
	}
	public String getReadtimes() {
		return readtimes;
	}
	public void setReadtimes(String readtimes) {
		this.readtimes = readtimes;
	}
	public String getStoretimes() {
		return storetimes;
	}
	public void setStoretimes(String storetimes) {
		this.storetimes = storetimes;
	}
	
}
