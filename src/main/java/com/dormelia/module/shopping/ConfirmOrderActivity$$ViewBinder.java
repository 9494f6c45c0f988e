/*
 * Wires the seven view fields of ConfirmOrderActivity to their layout ids through ButterKnife's
 * Finder, and clears them again on unbind. Each lookup is required, so a layout missing one of
 * these ids fails at bind time with the quoted field name in the error. castView converts each
 * found view to the field's declared type. bind and unbind must list the same fields.
 */
package com.dormelia.module.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string appears in ButterKnife's error if the id is absent or the view
        // has the wrong type.
        view = finder.findRequiredView(source, R.id.content_lsw, "field 'mContextLsw'");
        target.mContextLsw = finder.castView(view, R.id.content_lsw, "field 'mContextLsw'");
        view = finder.findRequiredView(source, R.id.area_layout, "field 'mAreaLayout'");
        // mAreaLayout is declared as a plain View, so it is assigned without castView.
        target.mAreaLayout = view;
        view = finder.findRequiredView(source, R.id.namephone_text, "field 'mNameAndPhoneText'");
        target.mNameAndPhoneText = finder.castView(view, R.id.namephone_text, "field 'mNameAndPhoneText'");
        view = finder.findRequiredView(source, R.id.areaName_text, "field 'mAreaText'");
        target.mAreaText = finder.castView(view, R.id.areaName_text, "field 'mAreaText'");
        view = finder.findRequiredView(source, R.id.combine_text, "field 'mCombineText'");
        target.mCombineText = finder.castView(view, R.id.combine_text, "field 'mCombineText'");
        view = finder.findRequiredView(source, R.id.phone_text, "field 'mPhoneText'");
        target.mPhoneText = finder.castView(view, R.id.phone_text, "field 'mPhoneText'");
        view = finder.findRequiredView(source, R.id.order_vfl, "field 'mOrderVfl'");
        target.mOrderVfl = finder.castView(view, R.id.order_vfl, "field 'mOrderVfl'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the target keeps no view references after
        // unbinding.
        target.mContextLsw = null;
        target.mAreaLayout = null;
        target.mNameAndPhoneText = null;
        target.mAreaText = null;
        target.mCombineText = null;
        target.mPhoneText = null;
        target.mOrderVfl = null;
    }
}
