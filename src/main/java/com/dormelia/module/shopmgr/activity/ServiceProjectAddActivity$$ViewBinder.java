/*
 * Binds ServiceProjectAddActivity's three EditText fields and its add button by view id. Button
 * clicks go to the activity's onClick through a debouncing listener, and unbind clears the same
 * four fields.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

/**
 * 服务项目
 */
public class ServiceProjectAddActivity$$ViewBinder<T extends ServiceProjectAddActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the view is missing from
		// the layout, and castView fails the same way when the view has the wrong type.
		view = (View) finder.findRequiredView(source,
				R.id.et_serviceTitle_content, "field 'et_serviceTitle'");
		target.et_serviceTitle = (EditText) finder.castView(view,
				R.id.et_serviceTitle_content, "field 'et_serviceTitle'");
		view = (View) finder.findRequiredView(source,
				R.id.et_servicePrice_content, "field 'et_servicePrice'");
		target.et_servicePrice = (EditText) finder.castView(view,
				R.id.et_servicePrice_content, "field 'et_servicePrice'");
		view = (View) finder.findRequiredView(source, R.id.et_serviceAmount,
				"field 'et_serviceAmount'");
		target.et_serviceAmount = (EditText) finder.castView(view,
				R.id.et_serviceAmount, "field 'et_serviceAmount'");
		view = (View) finder.findRequiredView(source, R.id.btn_add,
				"field 'btn_add' and method 'onClick'");
		target.btn_add = (Button) finder.castView(view, R.id.btn_add,
				"field 'btn_add'");
		// The listener is attached to the same view that was cast into btn_add, so the field and
		// the click handler refer to one button.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.et_serviceTitle = null;
		target.et_servicePrice = null;
		target.et_serviceAmount = null;
		target.btn_add = null;
	}
}
