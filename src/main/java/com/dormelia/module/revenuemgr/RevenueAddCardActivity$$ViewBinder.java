/*
 * Connects the add-card screen's views to fields of the activity and sends their events to its
 * methods. bind finds each required view by id in the source, casts it into the matching field,
 * then attaches a listener. Text changes in both edit texts go to TextWatcher, which decides
 * whether submit is enabled. The two type buttons go to checkChange, and the bank label, submit
 * button, address row and bank row go to eventClick. unbind nulls the seven fields set here.
 */
package com.dormelia.module.revenuemgr;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class RevenueAddCardActivity$$ViewBinder<T extends RevenueAddCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that is raised when the layout lacks
    // this id, so a missing view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.addcard_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.addcard_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.addcard_name_real, "field 'mName'");
    target.mName = finder.castView(view, R.id.addcard_name_real, "field 'mName'");
    view = finder.findRequiredView(source, R.id.addcard_address_tv, "field 'mCityTv'");
    target.mCityTv = finder.castView(view, R.id.addcard_address_tv, "field 'mCityTv'");
    view = finder.findRequiredView(source, R.id.addcard_num_ed, "field 'mBankNum' and method 'TextWatcher'");
    target.mBankNum = finder.castView(view, R.id.addcard_num_ed, "field 'mBankNum'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        target.TextWatcher();
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.addcard_bankname_ed, "field 'mBankName' and method 'TextWatcher'");
    target.mBankName = finder.castView(view, R.id.addcard_bankname_ed, "field 'mBankName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        target.TextWatcher();
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.addcard_bank_tv1, "field 'mBank' and method 'eventClick'");
    target.mBank = finder.castView(view, R.id.addcard_bank_tv1, "field 'mBank'");
    // The debouncing listener drops a tap that arrives before the previous tap's reset has run, so
    // a quick double tap opens the bank picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addcard_sub, "field 'mSub' and method 'eventClick'");
    target.mSub = finder.castView(view, R.id.addcard_sub, "field 'mSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.eventClick(p0);
      }
    });
    // The type buttons get no field, only a checked-change listener; checkChange reads their id
    // and tag from the button it is passed.
    view = finder.findRequiredView(source, R.id.addcard_type1, "method 'checkChange'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.checkChange(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.addcard_type2, "method 'checkChange'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.checkChange(p0, p1);
        }
      });
    // The address and bank rows are bound for clicks only and so are not cleared in unbind.
    view = finder.findRequiredView(source, R.id.addcard_address, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addcard_bank, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.eventClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.mName = null;
    target.mCityTv = null;
    target.mBankNum = null;
    target.mBankName = null;
    target.mBank = null;
    target.mSub = null;
  }
}
