/*
 * Wraps two product appraisal views in one serializable response. The first is a gathered tally of
 * good, normal and bad ratings for a seller's product, and the second is a league entry with a
 * serial number, name, totals and prices. Both nested types are inner classes, so each instance
 * belongs to an outer response object.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * 商品评价
 * 
 */

public class AppraiseGatheredRespone implements Serializable {

	private static final long serialVersionUID = 1L;
	private AppraiseGathered appraiseGathered;
	private AppraiseLeague appraiseLeague;
	
	public AppraiseGathered getAppraiseGathered() {
		return appraiseGathered;
	}


	public void setAppraiseGathered(AppraiseGathered appraiseGathered) {
		this.appraiseGathered = appraiseGathered;
	}


	public AppraiseLeague getAppraiseLeague() {
		return appraiseLeague;
	}


	public void setAppraiseLeague(AppraiseLeague appraiseLeague) {
		this.appraiseLeague = appraiseLeague;
	}


	/**
	 * Inner, not static: each instance keeps a hidden reference to its enclosing response, so it
	 * is created as outer.new AppraiseGathered(), and serializing it writes the enclosing response
	 * as well.
	 */
	public class AppraiseGathered implements Serializable {
		private int SellerId;
		private String ProductId;
		/**
		 * Nothing here keeps Total equal to GoodTotal + NormalTotal + BadTotal; each count is
		 * stored exactly as set.
		 */
		private int Total;
		private int GoodTotal;
		private int NormalTotal;
		private int BadTotal;
		public int getSellerId() {
			return SellerId;
		}
		public void setSellerId(int sellerId) {
			SellerId = sellerId;
		}
		public String getProductId() {
			return ProductId;
		}
		public void setProductId(String productId) {
			ProductId = productId;
		}
		public int getTotal() {
			return Total;
		}
		public void setTotal(int total) {
			Total = total;
		}
		public int getGoodTotal() {
			return GoodTotal;
		}
		public void setGoodTotal(int goodTotal) {
			GoodTotal = goodTotal;
		}
		public int getNormalTotal() {
			return NormalTotal;
		}
		public void setNormalTotal(int normalTotal) {
			NormalTotal = normalTotal;
		}
		public int getBadTotal() {
			return BadTotal;
		}
		public void setBadTotal(int badTotal) {
			BadTotal = badTotal;
		}

	}

	/**
	 * Also an inner class, with the same enclosing-instance rule as AppraiseGathered: it is
	 * created through an outer response and serialized together with it.
	 */
	public class AppraiseLeague implements Serializable {
		private int SerialNo;
		private String ProductId;
		private String ProductName;
		private int Total;
		private int GoodTotal;
		/**
		 * Prices are float, so a value such as 19.99 is held only approximately; minPrice starts
		 * lowercase, unlike the other fields, but is read and written the same way.
		 */
		private float MarketPrice;
		private float minPrice;
		
		
		public float getMinPrice() {
			return minPrice;
		}
		public void setMinPrice(float minPrice) {
			this.minPrice = minPrice;
		}
		public int getSerialNo() {
			return SerialNo;
		}
		public void setSerialNo(int serialNo) {
			SerialNo = serialNo;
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
		public int getTotal() {
			return Total;
		}
		public void setTotal(int total) {
			Total = total;
		}
		public int getGoodTotal() {
			return GoodTotal;
		}
		public void setGoodTotal(int goodTotal) {
			GoodTotal = goodTotal;
		}
		public float getMarketPrice() {
			return MarketPrice;
		}
		public void setMarketPrice(float marketPrice) {
			MarketPrice = marketPrice;
		}

		
	}
}
