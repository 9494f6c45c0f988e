/*
 * Puts the activity's layout views into its fields and connects the list's item clicks and two
 * click targets to its handler methods. bind looks up each id through the Finder, casts the view
 * to the field's type and stores it on the target. A missing id makes the lookup fail, and the
 * quoted description names the field or method that needed it. unbind nulls the same fields. bind
 * needs the layout to be in place already, so that every id resolves.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

/**
 * T is bounded by the activity type, so the field assignments and handler calls below are checked
 * against that class's members.
 */
public class AppraiseShopMgrActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.AppraiseShopMgrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view both fills a field and receives item clicks, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.evaluate_list, "field 'mListView' and method 'goodsItemClick'");
    target.mListView = finder.castView(view, R.id.evaluate_list, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // All four item-click arguments are passed on unchanged, and the target uses the
          // position to index its ranking list.
          target.goodsItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.evaluate_event01, "field 'mTotalEvaulate' and method 'EventClick'");
    target.mTotalEvaulate = finder.castView(view, R.id.evaluate_event01, "field 'mTotalEvaulate'");
    // DebouncingOnClickListener drops a click that arrives too soon after another one, so a double
    // tap opens only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Both evaluate_event01 and evaluate_event02 reach this same handler, which tells them
          // apart by view id.
          target.EventClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.evaluate_score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.evaluate_score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.evaluate_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.evaluate_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.evaluate_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.evaluate_text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.evaluate_end, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.evaluate_end, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.evaluate_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.evaluate_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.evaluate_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.evaluate_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.evaluate_view001, "field 'mView'");
    // mView is declared as a plain View, so it is stored without a cast.
    target.mView = view;
    view = finder.findRequiredView(source, R.id.evaluate_num_tv1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.evaluate_num_tv1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.evaluate_num_tv2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.evaluate_num_tv2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.evaluate_num_tv3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.evaluate_num_tv3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.evaluate_img1, "field 'mImg1'");
    target.mImg1 = finder.castView(view, R.id.evaluate_img1, "field 'mImg1'");
    view = finder.findRequiredView(source, R.id.evaluate_img2, "field 'mImg2'");
    target.mImg2 = finder.castView(view, R.id.evaluate_img2, "field 'mImg2'");
    view = finder.findRequiredView(source, R.id.evaluate_img3, "field 'mImg3'");
    target.mImg3 = finder.castView(view, R.id.evaluate_img3, "field 'mImg3'");
    view = finder.findRequiredView(source, R.id.nullset, "field 'mNullSet'");
    target.mNullSet = finder.castView(view, R.id.nullset, "field 'mNullSet'");
    view = finder.findRequiredView(source, R.id.evaluate_lay02, "field 'mLay02'");
    target.mLay02 = finder.castView(view, R.id.evaluate_lay02, "field 'mLay02'");
    view = finder.findRequiredView(source, R.id.evaluate_lay03, "field 'mLay03'");
    target.mLay03 = finder.castView(view, R.id.evaluate_lay03, "field 'mLay03'");
    view = finder.findRequiredView(source, R.id.evaluate_lay04, "field 'mLay04'");
    target.mLay04 = finder.castView(view, R.id.evaluate_lay04, "field 'mLay04'");
    // evaluate_event02 has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.evaluate_event02, "method 'EventClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.EventClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind filled, so the activity stops holding the views, but the
    // listeners stay attached to the views themselves.
    target.mListView = null;
    target.mTotalEvaulate = null;
    target.mScore = null;
    target.mIcon = null;
    target.mText = null;
    target.mRemark = null;
    target.mTime = null;
    target.mName = null;
    target.mView = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mNullSet = null;
    target.mLay02 = null;
    target.mLay03 = null;
    target.mLay04 = null;
  }
}
