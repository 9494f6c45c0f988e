/*
 * Wires the views of a CustomerDetailActivity layout into the activity's package-visible fields
 * and routes their clicks to its onClick method. bind runs first. It looks up each id as a
 * required view, casts it to the field's type and stores it. For the four clickable views it also
 * attaches a debouncing listener. unbind later clears the same seven fields and leaves the
 * listeners attached to the views.
 */
package com.dormelia.module.customer;

import android.view.View;

import com.dormelia.shop.R;

public class CustomerDetailActivity$$ViewBinder<T extends com.dormelia.module.customer.CustomerDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description that ButterKnife puts in the error it raises when the
        // id is missing from the layout or the view has the wrong type, so a bad id fails here at
        // bind time rather than later at first use.
        view = finder.findRequiredView(source, R.id.tv_phoneno, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phoneno, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.tv_lady, "field 'mTvLady' and method 'onClick'");
        target.mTvLady = finder.castView(view, R.id.tv_lady, "field 'mTvLady'");
        // The debouncing listener drops rapid repeat clicks. It then hands the view to
        // target.onClick, which tells the four clickable views apart by their id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_gentleman, "field 'mTvGentleman' and method 'onClick'");
        target.mTvGentleman = finder.castView(view, R.id.tv_gentleman, "field 'mTvGentleman'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_addcar, "field 'mTvAddcar' and method 'onClick'");
        target.mTvAddcar = finder.castView(view, R.id.tv_addcar, "field 'mTvAddcar'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The car list is bound as a field only; its row clicks are set up by the activity's own
        // adapter.
        view = finder.findRequiredView(source, R.id.list_car, "field 'mListCar'");
        target.mListCar = finder.castView(view, R.id.list_car, "field 'mListCar'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity must not touch these fields, because each one is null from
        // here on.
        target.mTvPhone = null;
        target.mEtName = null;
        target.mTvLady = null;
        target.mTvGentleman = null;
        target.mTvAddcar = null;
        target.mListCar = null;
        target.mBtnSave = null;
    }
}
