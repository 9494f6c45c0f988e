/*
 * Binds the reply screen's edit box and template list by looking up each view by id in the source,
 * casting it and storing it in the activity's fields; unbind clears both fields again.
 */
package com.dormelia.module.shopmgr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ReplyEvaluateActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.ReplyEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails, naming the quoted field, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.ev_write, "field 'mEvWrite'");
    target.mEvWrite = finder.castView(view, R.id.ev_write, "field 'mEvWrite'");
    view = finder.findRequiredView(source, R.id.rv_template, "field 'mRvTemplate'");
    target.mRvTemplate = finder.castView(view, R.id.rv_template, "field 'mRvTemplate'");
  }

  @Override
  public void unbind(T target) {
    // Once nulled, the fields must not be touched until bind runs again.
    target.mEvWrite = null;
    target.mRvTemplate = null;
  }
}
