/*
 * Wires the add-part screen's views to its activity. bind looks up seven required views and stores
 * each in the matching field on the target. Any text change in the name, price or quantity field
 * calls onTextWatcher. A click on the add, purchase or delete view calls ButtonAddCK with the
 * clicked view, which tells them apart by id. unbind clears the same seven fields but leaves the
 * listeners attached to the views.
 */
package com.dormelia.module.shopmgr.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class ServiceMaintenanceAddlistingActivity$$ViewBinder<T extends ServiceMaintenanceAddlistingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the inflated
    // layout, so every view bound here must exist in the content view.
    view = finder.findRequiredView(source, R.id.textView_listing_name_EditText, "field 'mListingNameEditText' and method 'onTextWatcher'");
    target.mListingNameEditText = finder.castView(view, R.id.textView_listing_name_EditText, "field 'mListingNameEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence unittedCharSequence, int unittedInt1, int unittedInt2, int unittedInt3) {
        target.onTextWatcher();
      }

      @Override public void beforeTextChanged(CharSequence unittedCharSequence, int unittedInt1, int unittedInt2, int unittedInt3) {
      }

      @Override public void afterTextChanged(Editable unittedEditable) {
      }
    });
    // Same pattern as the name field: every change to the price text re-runs the target's form
    // check.
    view = finder.findRequiredView(source, R.id.textView_listing_peices_EditText, "field 'mListingPriceEditText' and method 'onTextWatcher'");
    target.mListingPriceEditText = finder.castView(view, R.id.textView_listing_peices_EditText, "field 'mListingPriceEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence unittedCharSequence, int unittedInt1, int unittedInt2, int unittedInt3) {
        target.onTextWatcher();
      }

      @Override public void beforeTextChanged(CharSequence unittedCharSequence, int unittedInt1, int unittedInt2, int unittedInt3) {
      }

      @Override public void afterTextChanged(Editable unittedEditable) {
      }
    });
    // Quantity changes also re-run the form check, so all three watched fields together decide
    // whether the add button is enabled.
    view = finder.findRequiredView(source, R.id.textView_listing_number_EditText, "field 'mListingNumberEditText' and method 'onTextWatcher'");
    target.mListingNumberEditText = finder.castView(view, R.id.textView_listing_number_EditText, "field 'mListingNumberEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence unittedCharSequence, int unittedInt1, int unittedInt2, int unittedInt3) {
        target.onTextWatcher();
      }

      @Override public void beforeTextChanged(CharSequence unittedCharSequence, int unittedInt1, int unittedInt2, int unittedInt3) {
      }

      @Override public void afterTextChanged(Editable unittedEditable) {
      }
    });
    view = finder.findRequiredView(source, R.id.maintenance_button_Add, "field 'mButtonAdd' and method 'ButtonAddCK'");
    target.mButtonAdd = finder.castView(view, R.id.maintenance_button_Add, "field 'mButtonAdd'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs; the target also
    // blocks the clicked view for a second in OnClickDouble.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ButtonAddCK(v);
      }
    });
    // The trade price field is bound without a watcher, so its text never affects whether the add
    // button is enabled.
    view = finder.findRequiredView(source, R.id.tradeprice_edit, "field 'tradeprice_edit'");
    target.tradeprice_edit = finder.castView(view, R.id.tradeprice_edit, "field 'tradeprice_edit'");
    view = finder.findRequiredView(source, R.id.topurchase_text, "field 'topurchase_text' and method 'ButtonAddCK'");
    target.topurchase_text = finder.castView(view, R.id.topurchase_text, "field 'topurchase_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ButtonAddCK(v);
      }
    });
    view = finder.findRequiredView(source, R.id.maintenance_button_delete, "field 'mButtondelete' and method 'ButtonAddCK'");
    target.mButtondelete = finder.castView(view, R.id.maintenance_button_delete, "field 'mButtondelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ButtonAddCK(v);
      }
    });
  }

  /**
   * After this runs the target must not read these fields; the views themselves keep their
   * listeners.
   */
  @Override public void unbind(T target) {
    target.mListingNameEditText = null;
    target.mListingPriceEditText = null;
    target.mListingNumberEditText = null;
    target.mButtonAdd = null;
    target.tradeprice_edit = null;
    target.topurchase_text = null;
    target.mButtondelete = null;
  }
}
