/*
 * Connects each view of the account-confirmation layout to the matching field of an
 * AccountConfirmActivity, and sends clicks on twelve of those views to the activity's single
 * clickEvent method. bind works through the layout in order. For each view, findRequiredView
 * locates it by id in source, castView converts it to the field's declared type, and each
 * clickable view gets a debouncing listener that forwards the click. unbind sets every field that
 * bind filled back to null, so the two methods have to list the same fields.
 */
package com.dormelia.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

/**
 * T is bounded by the activity so that the binder can assign its package-private fields and call
 * clickEvent directly. This works only because the binder is in the same package as the activity.
 */
public class AccountConfirmActivity$$ViewBinder<T extends com.dormelia.module.account.activity.AccountConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before the next assignment replaces it.
    View view;
    // mLayout_tip is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.layout_tip, "field 'mLayout_tip'");
    target.mLayout_tip = view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    // When a view backs both a field and a click method, the description names both. The error
    // text then tells which binding could not be made.
    view = finder.findRequiredView(source, R.id.img_hidetip, "field 'mImg_hidetip' and method 'clickEvent'");
    target.mImg_hidetip = finder.castView(view, R.id.img_hidetip, "field 'mImg_hidetip'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself. clickEvent also
    // returns early on KuUtils.isFastDoubleClick, so a tap passes two separate repeat filters.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // target is a final parameter, so the anonymous listener can capture it. All twelve
          // listeners call the same clickEvent, which decides what to do by switching on the
          // view's id.
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'mTvShopname'");
    target.mTvShopname = finder.castView(view, R.id.tv_shopname, "field 'mTvShopname'");
    view = finder.findRequiredView(source, R.id.et_shopname, "field 'mEtShopname'");
    target.mEtShopname = finder.castView(view, R.id.et_shopname, "field 'mEtShopname'");
    view = finder.findRequiredView(source, R.id.tv_shoptype, "field 'mTvShoptype'");
    target.mTvShoptype = finder.castView(view, R.id.tv_shoptype, "field 'mTvShoptype'");
    view = finder.findRequiredView(source, R.id.et_shoptype, "field 'mEtShoptype' and method 'clickEvent'");
    target.mEtShoptype = finder.castView(view, R.id.et_shoptype, "field 'mEtShoptype'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
    // This label is bound but has no listener. The activity shows it in place of the shop-type
    // picker for member role 4.
    view = finder.findRequiredView(source, R.id.tv_shoptype_article, "field 'mTvShoptype_article'");
    target.mTvShoptype_article = finder.castView(view, R.id.tv_shoptype_article, "field 'mTvShoptype_article'");
    view = finder.findRequiredView(source, R.id.tv_shopscope, "field 'mTvShopscope'");
    target.mTvShopscope = finder.castView(view, R.id.tv_shopscope, "field 'mTvShopscope'");
    view = finder.findRequiredView(source, R.id.et_shopscope, "field 'mEtShopscope' and method 'clickEvent'");
    target.mEtShopscope = finder.castView(view, R.id.et_shopscope, "field 'mEtShopscope'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shoptime, "field 'mTvShoptime'");
    target.mTvShoptime = finder.castView(view, R.id.tv_shoptime, "field 'mTvShoptime'");
    view = finder.findRequiredView(source, R.id.et_shoptime, "field 'mEtShoptime' and method 'clickEvent'");
    target.mEtShoptime = finder.castView(view, R.id.et_shoptime, "field 'mEtShoptime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
    // The row containers are bound so that the activity can hide a whole row, label included,
    // depending on the member role.
    view = finder.findRequiredView(source, R.id.layout_shoptime, "field 'mLayoutShoptime'");
    target.mLayoutShoptime = finder.castView(view, R.id.layout_shoptime, "field 'mLayoutShoptime'");
    view = finder.findRequiredView(source, R.id.tv_shopmode, "field 'mTvShopmode'");
    target.mTvShopmode = finder.castView(view, R.id.tv_shopmode, "field 'mTvShopmode'");
    view = finder.findRequiredView(source, R.id.et_shopmode, "field 'mEtShopmode' and method 'clickEvent'");
    target.mEtShopmode = finder.castView(view, R.id.et_shopmode, "field 'mEtShopmode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_shopmode, "field 'mLayoutShopmode'");
    target.mLayoutShopmode = finder.castView(view, R.id.layout_shopmode, "field 'mLayoutShopmode'");
    view = finder.findRequiredView(source, R.id.tv_shopaddress, "field 'mTvShopaddress'");
    target.mTvShopaddress = finder.castView(view, R.id.tv_shopaddress, "field 'mTvShopaddress'");
    // This view opens the map screen. Its result later fills the address field and the
    // coordinates.
    view = finder.findRequiredView(source, R.id.tv_tolocation, "field 'mTvTolocation' and method 'clickEvent'");
    target.mTvTolocation = finder.castView(view, R.id.tv_tolocation, "field 'mTvTolocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
    // The address edit field is also written by onActivityResult when the map screen returns.
    view = finder.findRequiredView(source, R.id.et_shopaddress, "field 'mEtShopaddress'");
    target.mEtShopaddress = finder.castView(view, R.id.et_shopaddress, "field 'mEtShopaddress'");
    view = finder.findRequiredView(source, R.id.tv_contactman, "field 'mTvContactman'");
    target.mTvContactman = finder.castView(view, R.id.tv_contactman, "field 'mTvContactman'");
    view = finder.findRequiredView(source, R.id.et_contactman, "field 'mEtContactman'");
    target.mEtContactman = finder.castView(view, R.id.et_contactman, "field 'mEtContactman'");
    view = finder.findRequiredView(source, R.id.tv_contactnum, "field 'mTvContactnum'");
    target.mTvContactnum = finder.castView(view, R.id.tv_contactnum, "field 'mTvContactnum'");
    view = finder.findRequiredView(source, R.id.et_contactnum, "field 'mEtContactnum'");
    target.mEtContactnum = finder.castView(view, R.id.et_contactnum, "field 'mEtContactnum'");
    view = finder.findRequiredView(source, R.id.tv_companyname, "field 'mTvCompanyname'");
    target.mTvCompanyname = finder.castView(view, R.id.tv_companyname, "field 'mTvCompanyname'");
    view = finder.findRequiredView(source, R.id.et_companyname, "field 'mEtCompanyname'");
    target.mEtCompanyname = finder.castView(view, R.id.et_companyname, "field 'mEtCompanyname'");
    view = finder.findRequiredView(source, R.id.tv_companyperson, "field 'mTvCompanyperson'");
    target.mTvCompanyperson = finder.castView(view, R.id.tv_companyperson, "field 'mTvCompanyperson'");
    view = finder.findRequiredView(source, R.id.et_companyperson, "field 'mEtCompanyperson'");
    target.mEtCompanyperson = finder.castView(view, R.id.et_companyperson, "field 'mEtCompanyperson'");
    view = finder.findRequiredView(source, R.id.tv_companylicense, "field 'mTvCompanylicense'");
    target.mTvCompanylicense = finder.castView(view, R.id.tv_companylicense, "field 'mTvCompanylicense'");
    view = finder.findRequiredView(source, R.id.et_companylicense, "field 'mEtCompanylicense'");
    target.mEtCompanylicense = finder.castView(view, R.id.et_companylicense, "field 'mEtCompanylicense'");
    // Clicks on the photo views start photo selection. The activity records which photo slot was
    // clicked so that the chosen path lands in the matching field.
    view = finder.findRequiredView(source, R.id.img_shopfront, "field 'mImgShopfront' and method 'clickEvent'");
    target.mImgShopfront = finder.castView(view, R.id.img_shopfront, "field 'mImgShopfront'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_shopfront, "field 'mLayoutShopfront'");
    target.mLayoutShopfront = finder.castView(view, R.id.layout_shopfront, "field 'mLayoutShopfront'");
    view = finder.findRequiredView(source, R.id.img_shoplicense, "field 'mImgShoplicense' and method 'clickEvent'");
    target.mImgShoplicense = finder.castView(view, R.id.img_shoplicense, "field 'mImgShoplicense'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_shoplicense, "field 'mLayoutShoplicense'");
    target.mLayoutShoplicense = finder.castView(view, R.id.layout_shoplicense, "field 'mLayoutShoplicense'");
    view = finder.findRequiredView(source, R.id.img_roadlicence, "field 'mImgRoadlicence' and method 'clickEvent'");
    target.mImgRoadlicence = finder.castView(view, R.id.img_roadlicence, "field 'mImgRoadlicence'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_roadlicence, "field 'mLayoutRoadlicence'");
    target.mLayoutRoadlicence = finder.castView(view, R.id.layout_roadlicence, "field 'mLayoutRoadlicence'");
    view = finder.findRequiredView(source, R.id.img_shopintroduce, "field 'mImgShopintroduce' and method 'clickEvent'");
    target.mImgShopintroduce = finder.castView(view, R.id.img_shopintroduce, "field 'mImgShopintroduce'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_shopintroduce, "field 'mLayoutShopintroduce'");
    target.mLayoutShopintroduce = finder.castView(view, R.id.layout_shopintroduce, "field 'mLayoutShopintroduce'");
    // Both buttons are clickable. Save caches the form locally, and commit validates the form
    // before uploading it.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'clickEvent'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'clickEvent'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickEvent(p0);
        }
      });
  }

  @Override 
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them, which makes it easy to check
    // that the two lists match.
    target.mLayout_tip = null;
    target.mTvTip = null;
    target.mImg_hidetip = null;
    target.mTvShopname = null;
    target.mEtShopname = null;
    target.mTvShoptype = null;
    target.mEtShoptype = null;
    target.mTvShoptype_article = null;
    target.mTvShopscope = null;
    target.mEtShopscope = null;
    target.mTvShoptime = null;
    target.mEtShoptime = null;
    target.mLayoutShoptime = null;
    target.mTvShopmode = null;
    target.mEtShopmode = null;
    target.mLayoutShopmode = null;
    target.mTvShopaddress = null;
    target.mTvTolocation = null;
    target.mEtShopaddress = null;
    target.mTvContactman = null;
    target.mEtContactman = null;
    target.mTvContactnum = null;
    target.mEtContactnum = null;
    target.mTvCompanyname = null;
    target.mEtCompanyname = null;
    target.mTvCompanyperson = null;
    target.mEtCompanyperson = null;
    target.mTvCompanylicense = null;
    target.mEtCompanylicense = null;
    target.mImgShopfront = null;
    target.mLayoutShopfront = null;
    target.mImgShoplicense = null;
    target.mLayoutShoplicense = null;
    target.mImgRoadlicence = null;
    target.mLayoutRoadlicence = null;
    target.mImgShopintroduce = null;
    target.mLayoutShopintroduce = null;
    target.mTvSave = null;
    target.mTvCommit = null;
  }
}
