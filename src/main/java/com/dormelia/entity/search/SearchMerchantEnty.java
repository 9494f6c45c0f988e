package com.dormelia.entity.search;

/**
 * 搜索的商家
 * 
 *
 */
public class SearchMerchantEnty
{
	/** ID */
	public String id;
	/** 名字 */
	public String name;
	/** 图片路径 */
	public String pic;
	/** 范围(经营范围) */
	public String scopes;
}
