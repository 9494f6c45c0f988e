/*
 * Groups a service appraisal for one merchant: a ServiceTotal with an overall score, three partial
 * scores and a rater count, an AppraiseDetailItem, and a list of RankingItem entries. All three
 * parts are set and read independently and start as null.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务评价
 * 
 */

public class AppraiseServicePojo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ServiceTotal serviceTotal;
	
	private AppraiseDetailItem appraiseDetailItem;
	
	/**
	 * The setter stores the list it is given by reference, so later changes made to that list
	 * through another holder show up here.
	 */
	private List<RankingItem> rankingItem;
	
	public ServiceTotal getServiceTotal() {
		return serviceTotal;
	}







	public void setServiceTotal(ServiceTotal serviceTotal) {
		this.serviceTotal = serviceTotal;
	}







	public AppraiseDetailItem getAppraiseDetailItem() {
		return appraiseDetailItem;
	}







	public void setAppraiseDetailItem(AppraiseDetailItem appraiseDetailItem) {
		this.appraiseDetailItem = appraiseDetailItem;
	}










	public List<RankingItem> getRankingItem() {
		return rankingItem;
	}







	public void setRankingItem(List<RankingItem> rankingItem) {
		this.rankingItem = rankingItem;
	}







	/**
	 * Inner class: each ServiceTotal holds a reference to its enclosing AppraiseServicePojo, must
	 * be created through one, and is serialized together with it.
	 */
	public class ServiceTotal implements Serializable{
		
		/**
		 * 商家账号
		 */
		private int merchantId;
		/**
		 * 综合评分
		 */
		private float overallScore;
		/**
		 * 环境评分
		 */
		private float ambientScore;
		/**
		 * 服务态度评分
		 */
		private float attitudeScore;
		/**
		 * 质量评分
		 */
		private float qualityScore;
		/**
		 * 累计评价人数
		 */
		private int total;
		
		public int getTotal() {
			return total;
		}






		public void setTotal(int total) {
			this.total = total;
		}






		public int getMerchantId() {
			return merchantId;
		}


		
		public void setMerchantId(int merchantId) {
			this.merchantId = merchantId;
		}


		
		/**
		 * overallScore is stored as given; it is not computed here from the ambient, attitude and
		 * quality scores or from total.
		 */
		public float getOverallScore() {
			return overallScore;
		}


		
		public void setOverallScore(float overallScore) {
			this.overallScore = overallScore;
		}


		
		public float getAmbientScore() {
			return ambientScore;
		}


		
		public void setAmbientScore(float ambientScore) {
			this.ambientScore = ambientScore;
		}


		
		public float getAttitudeScore() {
			return attitudeScore;
		}


		
		public void setAttitudeScore(float attitudeScore) {
			this.attitudeScore = attitudeScore;
		}


		
		public float getQualityScore() {
			return qualityScore;
		}


		
		public void setQualityScore(float qualityScore) {
			this.qualityScore = qualityScore;
		}
		
		
		
	}
}
