/*
 * Reuses AppraiseServiceRankAdapter without overrides for the shop's product ranking and passes
 * the RankingItem list straight to it, so any change to row drawing belongs in the parent.
 */
package com.dormelia.module.shopmgr.adapter;

import com.dormelia.entity.RankingItem;

import java.util.List;

/**
 * Product ranking on the shop appraisal page. The rows carry the same RankingItem data as the
 * service ranking and are drawn the same way, in list order (the page's click handler indexes
 * the same list).
 */
public class AppraiseShopRankAdapter extends AppraiseServiceRankAdapter {

	public AppraiseShopRankAdapter(List<RankingItem> list) {
		super(list);
	}
}
