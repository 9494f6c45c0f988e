/*
 * Binds the VIN query screen's views by resource id and wires the input field and query button to
 * the activity's onClick. The views are the nested parent, input field, query button, empty text,
 * result list and custom keyboard. Every lookup is required, so a missing id fails binding instead
 * of leaving a field null. unbind clears the six fields.
 */
package com.dormelia.module.vinquery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnetec.widget.KuKeyboardView;
import com.zalnetec.widget.KuNestedParentView;
import com.dormelia.shop.R;

public class VinQueryActivity$$ViewBinder<T extends VinQueryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_nestedparent, "field 'mNestedParent'");
        target.mNestedParent = finder.castView(view, R.id.layout_nestedparent, "field 'mNestedParent'");
        // The description names both the field and the method, so a failure message shows which
        // binding needed this view.
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onClick'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        // The debouncing listener drops further clicks until the current one is handled, which
        // keeps repeated taps from firing twice. Both views route into the same onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onClick'");
        target.mBtnQuery = finder.castView(view, R.id.btn_query, "field 'mBtnQuery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_emptytext, "field 'mTvEmptytext'");
        target.mTvEmptytext = finder.castView(view, R.id.tv_emptytext, "field 'mTvEmptytext'");
        view = finder.findRequiredView(source, R.id.rv_cardetail, "field 'mRvCardetail'");
        target.mRvCardetail = finder.castView(view, R.id.rv_cardetail, "field 'mRvCardetail'");
        view = finder.findRequiredView(source, R.id.keyboard_view, "field 'mKeyboardView'");
        target.mKeyboardView = finder.castView(view, R.id.keyboard_view, "field 'mKeyboardView'");
    }

    /**
     * Only the field references are cleared. The click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mNestedParent = null;
        target.mEtContent = null;
        target.mBtnQuery = null;
        target.mTvEmptytext = null;
        target.mRvCardetail = null;
        target.mKeyboardView = null;
    }
}
