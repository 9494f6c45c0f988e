/*
 * Wires the consumption-confirmation screen's text views and its two buttons into a
 * ConfirmServiceCodeActivity. Each view is looked up by resource id and assigned to the matching
 * package-visible field. The cancel and confirm buttons both forward clicks to the same onOperate
 * method, which tells them apart by view id. unbind clears every field, so the activity stops
 * holding the views.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class ConfirmServiceCodeActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.ConfirmServiceCodeActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView stops binding with the quoted description if the layout lacks the id. A
		// missing view therefore shows up at bind time rather than as a later null field.
		view = finder.findRequiredView(source, R.id.consumption_service,
				"field 'servicename_text'");
		target.servicename_text = finder.castView(view,
				R.id.consumption_service, "field 'servicename_text'");
		view = finder.findRequiredView(source, R.id.consumption_service_time,
				"field 'effectDate_text'");
		target.effectDate_text = finder.castView(view,
				R.id.consumption_service_time, "field 'effectDate_text'");
		view = finder.findRequiredView(source, R.id.consumption_price,
				"field 'tv_serviceprice'");
		target.tv_serviceprice = finder.castView(view,
				R.id.consumption_price, "field 'tv_serviceprice'");
		view = finder.findRequiredView(source,
				R.id.consumption_service_buyers, "field 'tv_buyername'");
		target.tv_buyername = finder.castView(view,
				R.id.consumption_service_buyers, "field 'tv_buyername'");
		view = finder.findRequiredView(source,
				R.id.consumption_service_code, "field 'tv_servicecode'");
		target.tv_servicecode = finder.castView(view,
				R.id.consumption_service_code, "field 'tv_servicecode'");
		// The found view both fills tv_cancle and receives the click listener, which is why the
		// description names a field and a method together.
		view = finder.findRequiredView(source,
				R.id.consumption_service_cancel,
				"field 'tv_cancle' and method 'onOperate'");
		target.tv_cancle = finder.castView(view,
				R.id.consumption_service_cancel, "field 'tv_cancle'");
		// The debouncing listener keeps a quick double tap from calling onOperate twice in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onOperate(p0);
			}
		});
		view = finder.findRequiredView(source,
				R.id.consumption_service_confirm,
				"field 'tv_confirm' and method 'onOperate'");
		target.tv_confirm = finder.castView(view,
				R.id.consumption_service_confirm, "field 'tv_confirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onOperate(p0);
			}
		});
	}

	/**
	 * Only the field references are dropped; the listeners set in bind stay attached to the views.
	 */
	@Override
	public void unbind(T target) {
		target.servicename_text = null;
		target.effectDate_text = null;
		target.tv_serviceprice = null;
		target.tv_buyername = null;
		target.tv_servicecode = null;
		target.tv_cancle = null;
		target.tv_confirm = null;
	}
}
