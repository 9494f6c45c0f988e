/*
 * Connects the views declared in the AddCar layout to the activity's fields and its single click
 * handler, using ButterKnife's finder so the same code works whatever source object the views are
 * looked up in. bind resolves 18 views by resource id and stores each in its matching field, and
 * attaches a debounced click listener to five of them, all forwarding to onViewClicked. unbind
 * clears the same 18 fields so the target no longer holds the views. bind must run after the
 * layout is inflated, and the fields stay null until it does.
 */
package com.dormelia.module.addcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class AddCar$$ViewBinder<T extends AddCar> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local view variable for every lookup, so each castView call and each
   * setOnClickListener call acts on the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at once if the id is absent from the layout; the quoted text names
    // the field and method, so the failure message points at the binding that broke.
    view = finder.findRequiredView(source, R.id.tv_carinfo_area, "field 'mTvCarinfoArea' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type (TextView here), and a layout
    // whose view has a different type fails here instead of later in the activity.
    target.mTvCarinfoArea = finder.castView(view, R.id.tv_carinfo_area, "field 'mTvCarinfoArea'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap reaches
    // onViewClicked only once; the handler tells sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_carinfo_plate, "field 'mEtCarinfoPlate'");
    target.mEtCarinfoPlate = finder.castView(view, R.id.et_carinfo_plate, "field 'mEtCarinfoPlate'");
    view = finder.findRequiredView(source, R.id.et_carinfo_frame, "field 'mEtVin'");
    target.mEtVin = finder.castView(view, R.id.et_carinfo_frame, "field 'mEtVin'");
    view = finder.findRequiredView(source, R.id.iv_carinfo_frame, "field 'mIvCarinfoFrame' and method 'onViewClicked'");
    target.mIvCarinfoFrame = finder.castView(view, R.id.iv_carinfo_frame, "field 'mIvCarinfoFrame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_carinfo_car, "field 'mIvCar'");
    target.mIvCar = finder.castView(view, R.id.iv_carinfo_car, "field 'mIvCar'");
    view = finder.findRequiredView(source, R.id.tv_carinfo_brand, "field 'mTvCarBrand'");
    target.mTvCarBrand = finder.castView(view, R.id.tv_carinfo_brand, "field 'mTvCarBrand'");
    view = finder.findRequiredView(source, R.id.tv_carinfo_type, "field 'mTvCarType'");
    target.mTvCarType = finder.castView(view, R.id.tv_carinfo_type, "field 'mTvCarType'");
    view = finder.findRequiredView(source, R.id.lyt_carinfo_hascar, "field 'mLytHasCar'");
    target.mLytHasCar = finder.castView(view, R.id.lyt_carinfo_hascar, "field 'mLytHasCar'");
    view = finder.findRequiredView(source, R.id.lyt_carinfo_car, "field 'mLytCarinfoCar' and method 'onViewClicked'");
    target.mLytCarinfoCar = finder.castView(view, R.id.lyt_carinfo_car, "field 'mLytCarinfoCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_carinfo_save, "field 'mTvCarinfoSave' and method 'onViewClicked'");
    target.mTvCarinfoSave = finder.castView(view, R.id.tv_carinfo_save, "field 'mTvCarinfoSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The title-bar views are bound too, although the activity also builds its title through a
    // separate holder looked up by the titlebar id.
    view = finder.findRequiredView(source, R.id.left_image, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.left_image, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.right_image, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_carinfo_nocar, "field 'mTvNoCar'");
    target.mTvNoCar = finder.castView(view, R.id.tv_carinfo_nocar, "field 'mTvNoCar'");
    view = finder.findRequiredView(source, R.id.frame_code, "field 'mFrameCode' and method 'onViewClicked'");
    target.mFrameCode = finder.castView(view, R.id.frame_code, "field 'mFrameCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Clears exactly the fields bind sets, with no listener removal, so a view kept alive elsewhere
   * still forwards clicks to the target.
   */
  @Override public void unbind(T target) {
    target.mTvCarinfoArea = null;
    target.mEtCarinfoPlate = null;
    target.mEtVin = null;
    target.mIvCarinfoFrame = null;
    target.mIvCar = null;
    target.mTvCarBrand = null;
    target.mTvCarType = null;
    target.mLytHasCar = null;
    target.mLytCarinfoCar = null;
    target.mTvCarinfoSave = null;
    target.mLeftImage = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mTitleText = null;
    target.mTitlebar = null;
    target.mTv1 = null;
    target.mTvNoCar = null;
    target.mFrameCode = null;
  }
}
