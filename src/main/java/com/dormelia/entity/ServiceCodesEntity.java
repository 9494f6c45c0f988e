package com.dormelia.entity;

import java.io.Serializable;

/**
 * 4S验证码列表实体
 *
 */
public class ServiceCodesEntity implements Serializable{
	/**
	 * All dates here are raw strings that nothing parses or compares.
	 */
	public String ServiceCode;    //验证码
	public String ExpirationDate; //过期时间
	public String CreateDate;     //生成时间
	public String UseDate;    //使用时间
	public String RefundedDate; //退款日期
	public String StateName;    //状态
	

	
	
}
