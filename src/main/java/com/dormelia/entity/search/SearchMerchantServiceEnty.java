package com.dormelia.entity.search;

/**
 * 搜索结果中的商家服务列表项
 * 
 *
 */
public class SearchMerchantServiceEnty
{
	/**服务ID */
	public String itemId;
	/** 图标路径 */
	public String pic;
	/** 服务名 */
	public String itemName;
	/** 服务描述 */
	public String detail;
	/** 服务摘要 */
	public String synopsis;
	/** 店铺名 */
	public String shopName;
	/** 店铺ID */
	public String shopId;
	/** 最低价格 */
	public String minPrice;
	/** 最高价格 */
	public String maxPrice;
}
