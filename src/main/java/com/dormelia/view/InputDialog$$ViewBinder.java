/*
 * Fills the input dialog's limit label, confirm button and input field from its inflated layout,
 * and nulls all three on unbind. Every lookup is required, so the layout must contain each of the
 * three ids.
 */
package com.dormelia.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class InputDialog$$ViewBinder<T extends InputDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amountLimit, "field 'tv_amountLimit'");
    target.tv_amountLimit = finder.castView(view, R.id.tv_amountLimit, "field 'tv_amountLimit'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    // The confirm view is cast to TextView, the field's declared type, so the layout element need
    // only be a TextView or a subclass of it.
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
  }

  @Override public void unbind(T target) {
    target.tv_amountLimit = null;
    target.btn_confirm = null;
    target.et_input = null;
  }
}
