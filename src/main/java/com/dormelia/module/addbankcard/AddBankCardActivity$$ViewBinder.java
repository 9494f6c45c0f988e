/*
 * Binds the four views of an AddBankCardActivity to its fields and clears them again. bind looks
 * up each view by resource id in the given source and casts it to the field's type.
 * findRequiredView fails with the quoted field name in its message if a view is missing, so the
 * layout must contain all four ids. unbind sets the same fields back to null so the activity no
 * longer holds its views.
 */
package com.dormelia.module.addbankcard;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalnetec.widget.SplitEditText;
import com.dormelia.shop.R;

public class AddBankCardActivity$$ViewBinder<T extends com.dormelia.module.addbankcard.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view = finder.findRequiredView(source, R.id.card_num, "field 'mCardNum'");
    target.mCardNum = finder.castView(view, R.id.card_num, "field 'mCardNum'");
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'mKeyboardView'");
    target.mKeyboardView = finder.castView(view, R.id.keyboard_view, "field 'mKeyboardView'");
    view = finder.findRequiredView(source, R.id.lyt_licenceinfo_keyboard, "field 'mLytLicenceinfoKeyboard'");
    target.mLytLicenceinfoKeyboard = finder.castView(view, R.id.lyt_licenceinfo_keyboard, "field 'mLytLicenceinfoKeyboard'");
  }

  @Override
  public void unbind(T target) {
    target.mNext = null;
    target.mCardNum = null;
    target.mKeyboardView = null;
    target.mLytLicenceinfoKeyboard = null;
  }
}
