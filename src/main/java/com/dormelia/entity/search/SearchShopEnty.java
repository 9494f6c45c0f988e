package com.dormelia.entity.search;

/**
 * 搜索的店铺
 * 
 *
 */
public class SearchShopEnty
{
	/** 经营范围 */
	public String scopes;

	/** 店名 */
	public String name;

	/** 图片 */
	public String pic;

	/** 商家Pid */
	public String pid;

	/** 信用 */
	public int credit;
}
