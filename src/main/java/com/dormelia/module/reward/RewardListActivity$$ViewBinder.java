/*
 * Binds the five views of the reward list screen to the activity's fields, then clears them again.
 * bind looks each view up by its id through the finder, which treats the view as required, and
 * casts it to the type of the target field. unbind nulls the same five fields, so the activity no
 * longer refers to those views after unbinding.
 */
package com.dormelia.module.reward;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class RewardListActivity$$ViewBinder<T extends RewardListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field, and the finder uses it in its error
   * message when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srv_view, "field 'mSwipeRefreshView'");
    target.mSwipeRefreshView = finder.castView(view, R.id.srv_view, "field 'mSwipeRefreshView'");
    view = finder.findRequiredView(source, R.id.rv_reward, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_reward, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_reward_count, "field 'mTvRewardCount'");
    target.mTvRewardCount = finder.castView(view, R.id.tv_reward_count, "field 'mTvRewardCount'");
    view = finder.findRequiredView(source, R.id.rl_foot_view, "field 'mRlFootView'");
    target.mRlFootView = finder.castView(view, R.id.rl_foot_view, "field 'mRlFootView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshView = null;
    target.mRecyclerView = null;
    target.mTvRewardCount = null;
    target.mRlFootView = null;
    target.mTvEmpty = null;
  }
}
