/*
 * Wires the views of a RevenueCashActivity to its fields and listeners through the ButterKnife
 * finder, then clears them again. bind looks up each required view by id in the source and casts
 * it into the matching field. It also attaches listeners that forward text changes in the amount
 * box to moneyChange, and clicks on the submit and card-select views to cashSub and selectCard.
 * unbind nulls the same eight fields and leaves the listeners on the views.
 */
package com.dormelia.module.revenuemgr;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

/**
 * The type bound lets the binder assign the activity's package-private fields and call its
 * package-private handlers directly.
 */
public class RevenueCashActivity$$ViewBinder<T extends RevenueCashActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.cash_bank, "field 'mBank'");
    target.mBank = finder.castView(view, R.id.cash_bank, "field 'mBank'");
    view = finder.findRequiredView(source, R.id.cash_cardnum, "field 'mBankNum'");
    target.mBankNum = finder.castView(view, R.id.cash_cardnum, "field 'mBankNum'");
    // One lookup serves both the field and the text listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.cash_money, "field 'mMoneyEd' and method 'moneyChange'");
    target.mMoneyEd = finder.castView(view, R.id.cash_money, "field 'mMoneyEd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.moneyChange(finder.<Editable>castParam(s, "onTextChanged", 0, "moneyChange", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.nullset, "field 'mNullSet'");
    target.mNullSet = finder.castView(view, R.id.nullset, "field 'mNullSet'");
    view = finder.findRequiredView(source, R.id.cash_lay, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.cash_lay, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.cash_sub, "field 'mSub' and method 'cashSub'");
    target.mSub = finder.castView(view, R.id.cash_sub, "field 'mSub'");
    // A debouncing listener ignores repeated clicks that arrive in quick succession, so one tap on
    // submit starts cashSub once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cashSub(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cash_card_view1, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.cash_card_view1, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.cash_hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.cash_hint, "field 'mHint'");
    // The card selector has no field, so only its click listener is set and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.cash_card_select, "method 'selectCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCard(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBank = null;
    target.mBankNum = null;
    target.mMoneyEd = null;
    target.mNullSet = null;
    target.mLayout = null;
    target.mSub = null;
    target.mImage = null;
    target.mHint = null;
  }
}
