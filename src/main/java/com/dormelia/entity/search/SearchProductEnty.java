/*
 * Holds one product row from search results as plain strings, readable either through the public
 * fields or through the bean-style getters and setters. Each getter and setter reads or writes the
 * field of the same name. Because the class is Serializable, an instance can be passed whole
 * wherever Java serialization is used.
 */
package com.dormelia.entity.search;

import java.io.Serializable;

/**
 * 搜索的商品
 *
 */
public class SearchProductEnty implements Serializable{
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances loadable after changes that
	 * serialization treats as compatible. Changing the value makes old serialized data fail to
	 * load.
	 */
	private static final long serialVersionUID = 3281232452776903809L;
	/**商品地址*/
	 public String Address;
	 /**是否批发*/
	 public String IsWholesale;
	 public String Key;
	 /**市场价格*/
	 public String MarketPrice;
	 /**会员价*/
	 public String MemPrice;
	 /**商品名字*/
	 public String Name;
	 /**商品ID*/
	 public String ProductId;
	 /**商品图标*/
	 public String ProductPic;
	 /**商品类型*/
	 public String ProductType;
	 /**QQ*/
	 public String QQ;
	 /**区域ID*/
	 public String RegionId;
	 /**上架日期*/
	 public String ShelveDate;
	 /**商店ID*/
	 public String ShopID;
	 /**店铺名字*/
	 public String ShopName;
	 /**库存数量*/
	 public String TotalStock;
	 /**交易量*/
	 public String TradeNum;
	/**
	 * Every accessor below reads or assigns its field directly, with no validation or conversion.
	 * Null and empty strings pass through unchanged.
	 */
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getIsWholesale() {
		return IsWholesale;
	}
	public void setIsWholesale(String isWholesale) {
		IsWholesale = isWholesale;
	}
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	/**
	 * Prices are stored as text, so any caller that compares or adds them must parse them and
	 * handle null or non-numeric values itself.
	 */
	public String getMarketPrice() {
		return MarketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}
	public String getMemPrice() {
		return MemPrice;
	}
	public void setMemPrice(String memPrice) {
		MemPrice = memPrice;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getProductId() {
		return ProductId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public String getProductPic() {
		return ProductPic;
	}
	public void setProductPic(String productPic) {
		ProductPic = productPic;
	}
	public String getProductType() {
		return ProductType;
	}
	public void setProductType(String productType) {
		ProductType = productType;
	}
	public String getQQ() {
		return QQ;
	}
	public void setQQ(String qQ) {
		QQ = qQ;
	}
	public String getRegionId() {
		return RegionId;
	}
	public void setRegionId(String regionId) {
		RegionId = regionId;
	}
	public String getShelveDate() {
		return ShelveDate;
	}
	public void setShelveDate(String shelveDate) {
		ShelveDate = shelveDate;
	}
	public String getShopID() {
		return ShopID;
	}
	public void setShopID(String shopID) {
		ShopID = shopID;
	}
	public String getShopName() {
		return ShopName;
	}
	public void setShopName(String shopName) {
		ShopName = shopName;
	}
	/**
	 * Stock and trade counts are also strings, so they need the same parsing before any
	 * arithmetic.
	 */
	public String getTotalStock() {
		return TotalStock;
	}
	public void setTotalStock(String totalStock) {
		TotalStock = totalStock;
	}
	public String getTradeNum() {
		return TradeNum;
	}
	public void setTradeNum(String tradeNum) {
		TradeNum = tradeNum;
	}
}
