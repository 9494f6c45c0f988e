/*
 * Describes one buyer appraisal of a traded product, with trade, shop, buyer and product
 * identifiers, a type, text content and an anonymous flag. It renders itself as JSON through
 * fastjson.
 */
package com.dormelia.entity;

import com.alibaba.fastjson.JSON;

public class EvaluateEnty2 {

	private static final long serialVersionUID = 1242869605763302989L;
	private String TradeId;
	private String ShopId;
	private String BuyerId;
	private String ProductId;
	private String ProductName;
	/**
	 * AppraiseType is free text; no set of allowed values is checked here.
	 */
	private String AppraiseType;
	private String Content;
	private boolean Anonymous;
	
	
	public String getTradeId() {
		return TradeId;
	}
	public void setTradeId(String tradeId) {
		TradeId = tradeId;
	}
	public String getShopId() {
		return ShopId;
	}
	public void setShopId(String shopId) {
		ShopId = shopId;
	}
	public String getBuyerId() {
		return BuyerId;
	}
	public void setBuyerId(String buyerId) {
		BuyerId = buyerId;
	}
	public String getProductId() {
		return ProductId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getAppraiseType() {
		return AppraiseType;
	}
	public void setAppraiseType(String appraiseType) {
		AppraiseType = appraiseType;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	/**
	 * This is the only constructor, so every instance is built with all eight values; anonymous
	 * goes through setAnonymous, which has the same effect as a direct assignment.
	 */
	public EvaluateEnty2(String tradeId, String shopId, String buyerId,
			String productId, String productName, String appraiseType,
			String content, boolean anonymous) {
		super();
		TradeId = tradeId;
		ShopId = shopId;
		BuyerId = buyerId;
		ProductId = productId;
		ProductName = productName;
		AppraiseType = appraiseType;
		Content = content;
		setAnonymous(anonymous);
	}
	
	/**
	 * fastjson builds the text from the bean getters, including isAnonymous, so adding or renaming
	 * a getter changes what toString returns.
	 */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
	public boolean isAnonymous() {
		return Anonymous;
	}
	public void setAnonymous(boolean anonymous) {
		Anonymous = anonymous;
	}

	
	
}
