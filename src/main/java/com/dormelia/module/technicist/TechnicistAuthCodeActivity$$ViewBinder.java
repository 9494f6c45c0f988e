/*
 * Binds the four views of the code-entry screen to the activity's fields and sends clicks on the
 * get-code and commit views to its onClick method. unbind nulls the same four fields that bind
 * set.
 */
package com.dormelia.module.technicist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class TechnicistAuthCodeActivity$$ViewBinder<T extends TechnicistAuthCodeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
        target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        // This lookup feeds both the tvGetcode field and the click listener, hence the description
        // naming both the field and the method.
        view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
        target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        // Repeat taps are debounced here before onClick applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTel = null;
        target.etCode = null;
        target.tvGetcode = null;
        target.tvCommit = null;
    }
}
