/*
 * Binds the five views of the technician-creation screen to the activity's fields, and sends
 * clicks on the get-code and save views to its clickEvent method. bind finds each id in source,
 * casts it to the field's type and stores it. unbind clears the same five fields, so bind must run
 * before any field is read.
 */
package com.dormelia.module.technicist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class TechnicistAddActivity$$ViewBinder<T extends TechnicistAddActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_techname, "field 'mEtTechname'");
        target.mEtTechname = finder.castView(view, R.id.et_techname, "field 'mEtTechname'");
        view = finder.findRequiredView(source, R.id.et_techtel, "field 'mEtTechtel'");
        target.mEtTechtel = finder.castView(view, R.id.et_techtel, "field 'mEtTechtel'");
        view = finder.findRequiredView(source, R.id.et_authcode, "field 'mEtAuthcode'");
        target.mEtAuthcode = finder.castView(view, R.id.et_authcode, "field 'mEtAuthcode'");
        // The description names both the field and the click method because this one lookup feeds
        // both the assignment and the listener below.
        view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'clickEvent'");
        target.mTvGetcode = finder.castView(view, R.id.tv_getcode, "field 'mTvGetcode'");
        // The debouncing listener drops a repeat click that arrives before the main thread has run
        // its re-enable step, so a double tap calls clickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickEvent(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'clickEvent'");
        target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickEvent(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtTechname = null;
        target.mEtTechtel = null;
        target.mEtAuthcode = null;
        // Only the fields are cleared; the listeners set in bind stay on the views.
        target.mTvGetcode = null;
        target.mTvSave = null;
    }
}
