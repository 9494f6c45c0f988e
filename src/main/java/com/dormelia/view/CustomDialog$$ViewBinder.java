/*
 * Connects thirteen views of the custom dialog's layout to the CustomDialog fields and clears them
 * again. bind looks each id up in source with findRequiredView, which throws if the id is absent,
 * then casts the view to the field's declared type before storing it. unbind sets every one of
 * those fields back to null, so the dialog no longer holds its views. The button ids here are the
 * same left and right button ids the change-price dialog's binder uses, since resource ids are
 * shared across layouts.
 */
package com.dormelia.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two fields declared as plain View take the found view directly, with no cast.
    view = finder.findRequiredView(source, R.id.v_center_of_left_and_right, "field 'mViewCenterLaR'");
    target.mViewCenterLaR = view;
    view = finder.findRequiredView(source, R.id.v_fgx, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.ll_ok_no_root, "field 'mYesNoLinearLayout'");
    // castView checks the view against the field's type; a layout element of another type fails
    // here, and the description string names the field in the error.
    target.mYesNoLinearLayout = finder.castView(view, R.id.ll_ok_no_root, "field 'mYesNoLinearLayout'");
    view = finder.findRequiredView(source, R.id.ll_customdialog_icon, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_customdialog_icon, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.tv_service_agreement_ok, "field 'mTvServiceAgreementOk'");
    target.mTvServiceAgreementOk = finder.castView(view, R.id.tv_service_agreement_ok, "field 'mTvServiceAgreementOk'");
    view = finder.findRequiredView(source, R.id.tv_customdialog_service_xy, "field 'mTvServiceAgreement'");
    target.mTvServiceAgreement = finder.castView(view, R.id.tv_customdialog_service_xy, "field 'mTvServiceAgreement'");
    view = finder.findRequiredView(source, R.id.tv_customdialog_lefttv, "field 'mTvLeftIc'");
    target.mTvLeftIc = finder.castView(view, R.id.tv_customdialog_lefttv, "field 'mTvLeftIc'");
    view = finder.findRequiredView(source, R.id.tv_customdialog_righttv, "field 'mTvRightIc'");
    target.mTvRightIc = finder.castView(view, R.id.tv_customdialog_righttv, "field 'mTvRightIc'");
    view = finder.findRequiredView(source, R.id.tv_custondialog_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_custondialog_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_custondialog_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_custondialog_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_customdialog_leftbtn, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_customdialog_leftbtn, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.tv_customdialog_rightbtn, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_customdialog_rightbtn, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_customdialog_price_tips, "field 'mTvPriceTip'");
    target.mTvPriceTip = finder.castView(view, R.id.tv_customdialog_price_tips, "field 'mTvPriceTip'");
  }

  /**
   * After unbind the fields are null, so any later setter or show-variant call on this dialog
   * would fail on them.
   */
  @Override public void unbind(T target) {
    target.mViewCenterLaR = null;
    target.mView = null;
    target.mYesNoLinearLayout = null;
    target.mLinearLayout = null;
    target.mTvServiceAgreementOk = null;
    target.mTvServiceAgreement = null;
    target.mTvLeftIc = null;
    target.mTvRightIc = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvPriceTip = null;
  }
}
