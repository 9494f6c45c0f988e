/*
 * Groups a shop appraisal: a ShopAppraise with a seller's rating counts and approval rating, an
 * AppraiseDetailItem, and a list of RankingItem entries, each set and read on its own. The last
 * two types are the same ones the service appraisal object uses.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺评价
 * 
 */

public class AppraiseShopPojo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ShopAppraise shopAppraise;
	
	private AppraiseDetailItem appraiseDetailItem;
	
	private List<RankingItem> rankingItem;
	
	
	
	public AppraiseDetailItem getAppraiseDetailItem() {
		return appraiseDetailItem;
	}


	public void setAppraiseDetailItem(AppraiseDetailItem appraiseDetailItem) {
		this.appraiseDetailItem = appraiseDetailItem;
	}



	public ShopAppraise getShopAppraise() {
		return shopAppraise;
	}


	public void setShopAppraise(ShopAppraise shopAppraise) {
		this.shopAppraise = shopAppraise;
	}


	public List<RankingItem> getRankingItem() {
		return rankingItem;
	}


	public void setRankingItem(List<RankingItem> rankingItem) {
		this.rankingItem = rankingItem;
	}

	/**
	 * Inner class, so each instance is tied to an enclosing AppraiseShopPojo, is created through
	 * it, and is serialized along with it.
	 */
	public class ShopAppraise implements Serializable {
		/**
		 * 商家账号 
		 */
		private int sellerId;
		/**
		 * 总评价人数 
		 */
		private int total;
		/**
		 * 店铺好评数量 
		 */
		private int goodTotal;
		/**
		 * 店铺一般评价数量 
		 */
		private int normalTotal;
		/**
		 * 店铺差评价数量 
		 */
		private int badTotal;
		/**
		 * 好评率
		 */
		private float approvalRating;

		/**
		 * approvalRating is stored as set and is not derived here from goodTotal and total, so
		 * code that changes the counts must update this value too.
		 */
		public float getApprovalRating() {
			return approvalRating;
		}


		public void setApprovalRating(float approvalRating) {
			this.approvalRating = approvalRating;
		}


		public int getBadTotal() {
			return badTotal;
		}


		public void setBadTotal(int badTotal) {
			this.badTotal = badTotal;
		}


		public int getGoodTotal() {
			return goodTotal;
		}


		public void setGoodTotal(int goodTotal) {
			this.goodTotal = goodTotal;
		}


		public int getNormalTotal() {
			return normalTotal;
		}


		public void setNormalTotal(int normalTotal) {
			this.normalTotal = normalTotal;
		}


		public int getSellerId() {
			return sellerId;
		}


		public void setSellerId(int sellerId) {
			this.sellerId = sellerId;
		}


		public int getTotal() {
			return total;
		}


		public void setTotal(int total) {
			this.total = total;
		}
		
		
	}

}
