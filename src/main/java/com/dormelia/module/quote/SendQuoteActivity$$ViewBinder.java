/*
 * Wires each view field of the quote screen to its widget in the given source by id, and hooks the
 * three numeric edit fields so that any change to their text calls the screen's editChange. bind
 * looks up the widgets in a fixed order, each through findRequiredView and then castView, so a
 * missing id or a widget of the wrong class stops binding with an error naming the field. unbind
 * clears exactly the thirteen fields that bind set, so the screen keeps no view references
 * afterwards.
 */
package com.dormelia.module.quote;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class SendQuoteActivity$$ViewBinder<T extends SendQuoteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous watchers below capture it and call back into it long
   * after bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the error message raised when the id is absent from
    // the source.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_queryName, "field 'tv_queryName'");
    target.tv_queryName = finder.castView(view, R.id.tv_queryName, "field 'tv_queryName'");
    view = finder.findRequiredView(source, R.id.tv_queryTime, "field 'tv_queryTime'");
    target.tv_queryTime = finder.castView(view, R.id.tv_queryTime, "field 'tv_queryTime'");
    // The id and the field name differ here; messages use the field name.
    view = finder.findRequiredView(source, R.id.tv_queryCarType, "field 'tv_queryCar'");
    target.tv_queryCar = finder.castView(view, R.id.tv_queryCarType, "field 'tv_queryCar'");
    view = finder.findRequiredView(source, R.id.lsw_part, "field 'lsw_part'");
    target.lsw_part = finder.castView(view, R.id.lsw_part, "field 'lsw_part'");
    view = finder.findRequiredView(source, R.id.service_Edit_layout, "field 'service_Edit_layout'");
    // No cast is needed because this field is declared as a plain View.
    target.service_Edit_layout = view;
    view = finder.findRequiredView(source, R.id.et_workingHours, "field 'et_workingHours' and method 'editChange'");
    target.et_workingHours = finder.castView(view, R.id.et_workingHours, "field 'et_workingHours'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editChange();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    // Same watcher pattern as the hours field, so each of the three inputs triggers the same
    // recheck on the screen.
    view = finder.findRequiredView(source, R.id.et_workingCost, "field 'et_workingCost' and method 'editChange'");
    target.et_workingCost = finder.castView(view, R.id.et_workingCost, "field 'et_workingCost'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editChange();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_deliveryDays, "field 'et_deliveryDays' and method 'editChange'");
    target.et_deliveryDays = finder.castView(view, R.id.et_deliveryDays, "field 'et_deliveryDays'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editChange();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'");
    target.mSvContent = finder.castView(view, R.id.sv_content, "field 'mSvContent'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.titlebar, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
    target.mTvDescribe = finder.castView(view, R.id.tv_describe, "field 'mTvDescribe'");
  }

  /**
   * Releases every reference bind stored; after this, any screen code that touches these views
   * would dereference null.
   */
  @Override public void unbind(T target) {
    target.llParent = null;
    target.tv_queryName = null;
    target.tv_queryTime = null;
    target.tv_queryCar = null;
    target.lsw_part = null;
    target.service_Edit_layout = null;
    target.et_workingHours = null;
    target.et_workingCost = null;
    target.et_deliveryDays = null;
    target.tv_submit = null;
    target.mSvContent = null;
    target.mTitle = null;
    target.mTvDescribe = null;
  }
}
