/*
 * Wires the change-price dialog's cancel button, confirm button and list view from its inflated
 * layout into the dialog object, and clears them again. ButterKnife calls bind with a finder and a
 * source view, and unbind nulls the same three fields.
 */
package com.dormelia.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.MaxHeightListView;
import com.dormelia.shop.R;

public class ChangePriceDialog$$ViewBinder<T extends ChangePriceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from source, so the dialog
    // layout must contain all three ids; castView then checks each view against the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.tv_customdialog_leftbtn, "field 'mCancelBtn'");
    target.mCancelBtn = finder.castView(view, R.id.tv_customdialog_leftbtn, "field 'mCancelBtn'");
    view = finder.findRequiredView(source, R.id.tv_customdialog_rightbtn, "field 'mOkBtn'");
    target.mOkBtn = finder.castView(view, R.id.tv_customdialog_rightbtn, "field 'mOkBtn'");
    view = finder.findRequiredView(source, R.id.lsw_pricecontent, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lsw_pricecontent, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mCancelBtn = null;
    target.mOkBtn = null;
    target.mListView = null;
  }
}
