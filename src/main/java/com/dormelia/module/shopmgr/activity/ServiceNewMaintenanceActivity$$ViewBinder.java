/*
 * Wires the maintenance-order screen's views into the activity's fields and sends their events
 * back to it. bind looks up each required view by id in source and casts it into the matching
 * target field. Four text views (VIN, model label, labor fee, estimated hours) call onTextWatcher
 * on every text change. The model row, the two part buttons and the save button call their own
 * handlers through debouncing click listeners. unbind clears the same twelve fields that bind set,
 * so it belongs after bind, once the views are no longer used.
 */
package com.dormelia.module.shopmgr.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class ServiceNewMaintenanceActivity$$ViewBinder<T extends ServiceNewMaintenanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each block follows the same pattern: find the view (an error is raised if the id is missing),
   * store the cast view in the target, then attach a listener to that same view object.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, and is used only in the error
    // reported when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.carnumber_eidt, "field 'carnumber_eidt' and method 'onTextWatcher'");
    target.carnumber_eidt = finder.castView(view, R.id.carnumber_eidt, "field 'carnumber_eidt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextWatcher();
      }

      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.service_new_maintenance_models_Rela, "field 'mModelsRela' and method 'ModelsCk'");
    target.mModelsRela = finder.castView(view, R.id.service_new_maintenance_models_Rela, "field 'mModelsRela'");
    // The debouncing listener filters rapid repeated clicks, so a quick double tap on this row
    // opens the brand picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ModelsCk(p0);
      }
    });
    // The model label gets the same text watcher as the input fields, so setting the model text
    // from code also re-checks whether save can be enabled.
    view = finder.findRequiredView(source, R.id.new_maintenance_models, "field 'mModels' and method 'onTextWatcher'");
    target.mModels = finder.castView(view, R.id.new_maintenance_models, "field 'mModels'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextWatcher();
      }

      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.peices_EditText, "field 'mPeicesEditText' and method 'onTextWatcher'");
    target.mPeicesEditText = finder.castView(view, R.id.peices_EditText, "field 'mPeicesEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextWatcher();
      }

      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.peices_EditText_time, "field 'mPeicesEditTextTime' and method 'onTextWatcher'");
    target.mPeicesEditTextTime = finder.castView(view, R.id.peices_EditText_time, "field 'mPeicesEditTextTime'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextWatcher();
      }

      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.order_partlist_add, "field 'order_partlist_add' and method 'AddRelaCK'");
    target.order_partlist_add = finder.castView(view, R.id.order_partlist_add, "field 'order_partlist_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.AddRelaCK(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_partlist_edit, "field 'order_partlist_edit' and method 'AccessoriesImaggesCK'");
    target.order_partlist_edit = finder.castView(view, R.id.order_partlist_edit, "field 'order_partlist_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.AccessoriesImaggesCK(p0);
      }
    });
    // The part count and total price views get no listener; the activity only writes text to them.
    view = finder.findRequiredView(source, R.id.maintenance_number, "field 'mMaintenanceNumber'");
    target.mMaintenanceNumber = finder.castView(view, R.id.maintenance_number, "field 'mMaintenanceNumber'");
    view = finder.findRequiredView(source, R.id.maintenance_totalprice, "field 'mMaintenanceTotolprice'");
    target.mMaintenanceTotolprice = finder.castView(view, R.id.maintenance_totalprice, "field 'mMaintenanceTotolprice'");
    // The save button is debounced like the other clickable views, which keeps a double tap from
    // starting two submit requests.
    view = finder.findRequiredView(source, R.id.maintenance_button_save, "field 'mMaintenanceButton' and method 'ButtonSaveCK'");
    target.mMaintenanceButton = finder.castView(view, R.id.maintenance_button_save, "field 'mMaintenanceButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ButtonSaveCK(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ser_new_maintenance_list, "field 'partlist_web'");
    target.partlist_web = finder.castView(view, R.id.ser_new_maintenance_list, "field 'partlist_web'");
    view = finder.findRequiredView(source, R.id.RelativeLayout06, "field 'partTotalLayout'");
    target.partTotalLayout = finder.castView(view, R.id.RelativeLayout06, "field 'partTotalLayout'");
  }

  /**
   * Drops every view reference bind stored, so the target no longer holds views from a destroyed
   * layout. Any new field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.carnumber_eidt = null;
    target.mModelsRela = null;
    target.mModels = null;
    target.mPeicesEditText = null;
    target.mPeicesEditTextTime = null;
    target.order_partlist_add = null;
    target.order_partlist_edit = null;
    target.mMaintenanceNumber = null;
    target.mMaintenanceTotolprice = null;
    target.mMaintenanceButton = null;
    target.partlist_web = null;
    target.partTotalLayout = null;
  }
}
