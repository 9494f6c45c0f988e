/*
 * Fills the activity's mListView and mLytNoData from their layout ids in source. unbind clears
 * both fields, so the activity no longer holds those views.
 */
package com.dormelia.module.info.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ActionMessageListActivity$$ViewBinder<T extends ActionMessageListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent, and
        // castView reports the same name if the view has the wrong type.
        view = finder.findRequiredView(source, R.id.lv_msglist_action, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_msglist_action, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.lyt_msglist_action_nodata,
                "field 'mLytNoData'");
        target.mLytNoData = finder.castView(view, R.id.lyt_msglist_action_nodata,
                "field 'mLytNoData'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mLytNoData = null;
    }
}
