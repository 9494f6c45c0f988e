/*
 * Binds RapidExtractionActivity's five view fields to the inflated layout and clears them again on
 * unbind. bind looks up each id with findRequiredView, which throws when a view is missing, and
 * casts it into the matching target field. It also wires three layout ids to the activity's
 * bankJump, bankAddrSelect and submit through debouncing listeners, so a rapid double tap does not
 * run a handler twice. unbind nulls the five fields but leaves the click listeners on the views.
 */
package com.dormelia.module.extraction;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnetec.widget.SplitEditText;
import com.dormelia.shop.R;

public class RapidExtractionActivity$$ViewBinder<T extends RapidExtractionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.set_bank_no, "field 'mSetBankNo'");
    target.mSetBankNo = finder.castView(view, R.id.set_bank_no, "field 'mSetBankNo'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_bank_address, "field 'mTvBandAddress'");
    target.mTvBandAddress = finder.castView(view, R.id.tv_bank_address, "field 'mTvBandAddress'");
    // The description string names the handler, so a missing view yields an error saying which
    // method needed it.
    view = finder.findRequiredView(source, R.id.rl_bank, "method 'bankJump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bankJump();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bank_address, "method 'bankAddrSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bankAddrSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  /**
   * Only the view fields are cleared; the views keep their listeners, which still hold the target.
   */
  @Override public void unbind(T target) {
    target.mTvAmount = null;
    target.mSetBankNo = null;
    target.mTvBank = null;
    target.mTvName = null;
    target.mTvBandAddress = null;
  }
}
