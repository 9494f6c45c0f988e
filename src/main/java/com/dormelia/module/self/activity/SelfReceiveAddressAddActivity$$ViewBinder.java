/*
 * ButterKnife view binder for the address-add activity: bind finds five required views by resource
 * id in the given source and casts each into its matching field, and unbind sets those same five
 * fields back to null. Each description string names the field, so a missing view or a view of the
 * wrong type can be reported against that field.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class SelfReceiveAddressAddActivity$$ViewBinder<T extends com.dormelia.module.self.activity.SelfReceiveAddressAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consigneeEditText, "field 'et_consignee'");
    target.et_consignee = finder.castView(view, R.id.consigneeEditText, "field 'et_consignee'");
    view = finder.findRequiredView(source, R.id.phoneNumberEditText, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.phoneNumberEditText, "field 'et_tel'");
    view = finder.findRequiredView(source, R.id.provincesEditText, "field 'tv_province'");
    target.tv_province = finder.castView(view, R.id.provincesEditText, "field 'tv_province'");
    view = finder.findRequiredView(source, R.id.detailAddressEditText, "field 'et_detail'");
    target.et_detail = finder.castView(view, R.id.detailAddressEditText, "field 'et_detail'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
  }

  /**
   * Clears every field bind filled, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_consignee = null;
    target.et_tel = null;
    target.tv_province = null;
    target.et_detail = null;
    target.tv_save = null;
  }
}
