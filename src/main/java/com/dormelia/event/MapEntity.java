/*
 * Event object holding a success flag, a failure reason, three selection ints and a background
 * resource id, all public and mutable after construction.
 */
package com.dormelia.event;

public class MapEntity {
	/**
	 * 准备好地图界面表单 结果:true成功 ; false失败
	 **/
	public MapEntity(boolean result, String reason, int selected, int selected1, int selected2, int background) {
		this.result = result;
		this.reason = reason;
		this.selected = selected;
		this.selected1 = selected1;
		this.selected2 = selected2;
		this.BackgroundResource = background;
	}
	public int selected1;
	public int selected2;
	/** 预约数量 **/
	public int selected;
	/** 请求结果 **/
	public boolean result;
	/** 失败原因 **/
	public String reason;
	public int BackgroundResource;
}
