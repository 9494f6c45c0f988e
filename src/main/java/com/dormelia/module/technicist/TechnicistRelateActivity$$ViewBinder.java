/*
 * Connects TechnicistRelateActivity's annotated fields and click handler to the views in its
 * content. bind looks up each view by id in source, casts it to the field's type and assigns it to
 * target. It also attaches a debounced click listener to the search icon and the relate layout,
 * and both listeners forward to target.clickEvent. unbind clears every field it set, so the
 * activity holds no views afterwards, and it must come after bind.
 */
package com.dormelia.module.technicist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class TechnicistRelateActivity$$ViewBinder<T extends com.dormelia.module.technicist.TechnicistRelateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from source, the Finder fails with the quoted
   * description in its message, so a layout without any of these ids breaks binding here. Lookups
   * are independent, so their order only matters for which missing view is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_targetTel, "field 'mEtTargetTel'");
    target.mEtTargetTel = finder.castView(view, R.id.et_targetTel, "field 'mEtTargetTel'");
    // The description names both the field and the method, since this one view is also the click
    // source for clickEvent.
    view = finder.findRequiredView(source, R.id.img_search, "field 'mImgSearch' and method 'clickEvent'");
    target.mImgSearch = finder.castView(view, R.id.img_search, "field 'mImgSearch'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops rapid repeat taps, so a double tap on search starts one
      // request rather than two.
      @Override public void doClick(
        View p0
      ) {
        // clickEvent tells the two buttons apart by view id, so both listeners can share it.
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_front, "field 'mTvFront'");
    target.mTvFront = finder.castView(view, R.id.tv_front, "field 'mTvFront'");
    view = finder.findRequiredView(source, R.id.img_techhead, "field 'mImgTechhead'");
    target.mImgTechhead = finder.castView(view, R.id.img_techhead, "field 'mImgTechhead'");
    view = finder.findRequiredView(source, R.id.tv_techtel, "field 'mTvTechtel'");
    target.mTvTechtel = finder.castView(view, R.id.tv_techtel, "field 'mTvTechtel'");
    view = finder.findRequiredView(source, R.id.tv_techname, "field 'mTvTechname'");
    target.mTvTechname = finder.castView(view, R.id.tv_techname, "field 'mTvTechname'");
    view = finder.findRequiredView(source, R.id.rl_techinfo, "field 'mRlTechinfo'");
    target.mRlTechinfo = finder.castView(view, R.id.rl_techinfo, "field 'mRlTechinfo'");
    // The divider field is declared as plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.reportdevider, "field 'mReportdevider'");
    target.mReportdevider = view;
    view = finder.findRequiredView(source, R.id.tv_amountleft, "field 'mTvAmountleft'");
    target.mTvAmountleft = finder.castView(view, R.id.tv_amountleft, "field 'mTvAmountleft'");
    view = finder.findRequiredView(source, R.id.tv_amountright, "field 'mTvAmountright'");
    target.mTvAmountright = finder.castView(view, R.id.tv_amountright, "field 'mTvAmountright'");
    view = finder.findRequiredView(source, R.id.rl_techreport, "field 'mRlTechreport'");
    target.mRlTechreport = finder.castView(view, R.id.rl_techreport, "field 'mRlTechreport'");
    view = finder.findRequiredView(source, R.id.frame_techrecord, "field 'frame_techrecord'");
    target.frame_techrecord = finder.castView(view, R.id.frame_techrecord, "field 'frame_techrecord'");
    view = finder.findRequiredView(source, R.id.tv_norecord, "field 'mTvNorecord'");
    target.mTvNorecord = finder.castView(view, R.id.tv_norecord, "field 'mTvNorecord'");
    view = finder.findRequiredView(source, R.id.lsw_techrecords, "field 'mLswTechrecords'");
    target.mLswTechrecords = finder.castView(view, R.id.lsw_techrecords, "field 'mLswTechrecords'");
    view = finder.findRequiredView(source, R.id.tv_hasrelated, "field 'mTvHasrelated'");
    target.mTvHasrelated = finder.castView(view, R.id.tv_hasrelated, "field 'mTvHasrelated'");
    // Second view that routes clicks to clickEvent, handled there as the relate action.
    view = finder.findRequiredView(source, R.id.layout_relate, "field 'mLayoutRelate' and method 'clickEvent'");
    target.mLayoutRelate = finder.castView(view, R.id.layout_relate, "field 'mLayoutRelate'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickEvent(p0);
      }
    });
    // view_empty is a plain View as well and needs no cast.
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.view_empty = view;
    view = finder.findRequiredView(source, R.id.tv_nofind, "field 'tv_nofind'");
    target.tv_nofind = finder.castView(view, R.id.tv_nofind, "field 'tv_nofind'");
  }

  /**
   * Sets to null exactly the fields bind assigned, including both click sources; the listeners
   * stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mEtTargetTel = null;
    target.mImgSearch = null;
    target.mTvFront = null;
    target.mImgTechhead = null;
    target.mTvTechtel = null;
    target.mTvTechname = null;
    target.mRlTechinfo = null;
    target.mReportdevider = null;
    target.mTvAmountleft = null;
    target.mTvAmountright = null;
    target.mRlTechreport = null;
    target.frame_techrecord = null;
    target.mTvNorecord = null;
    target.mLswTechrecords = null;
    target.mTvHasrelated = null;
    target.mLayoutRelate = null;
    target.view_empty = null;
    target.tv_nofind = null;
  }
}
