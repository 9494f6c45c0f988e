/*
 * Event object with the same constructor and fields as MapEntity: result, reason, three selection
 * ints and a background resource id, all public and mutable.
 */
package com.dormelia.event;

public class SerlistEntity {
	/**服务项选择APP商家页面初始化界面传值**/
	public SerlistEntity(boolean result, String reason, int selected, int selected1, int selected2, int background) {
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
