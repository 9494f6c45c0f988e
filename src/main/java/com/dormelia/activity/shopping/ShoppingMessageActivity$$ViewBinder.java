/*
 * Wires ShoppingMessageActivity's seven view fields to the views in its inflated layout and
 * attaches a debounced click handler to the phone row. bind looks up each required view by id in
 * source, casts it to the field's declared type and assigns it on the target. unbind clears the
 * same seven fields so the target no longer holds the views. bind must run after the layout is
 * set, because every lookup is required.
 */
package com.dormelia.activity.shopping;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class ShoppingMessageActivity$$ViewBinder<T extends ShoppingMessageActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string goes into the finder's error message when this id is absent from
		// the layout.
		view = finder.findRequiredView(source, R.id.shopping_message_main_textView,
				"field 'shopping_message_main_textView'");
		target.shopping_message_main_textView = finder.castView(view,
				R.id.shopping_message_main_textView,
				"field 'shopping_message_main_textView'");
		view = finder.findRequiredView(source, R.id.message_address_text,
				"field 'message_address_text'");
		target.message_address_text = finder.castView(view,
				R.id.message_address_text, "field 'message_address_text'");
		view = finder.findRequiredView(source, R.id.message_photo_title,
				"field 'message_photo_title'");
		target.message_photo_title = finder.castView(view,
				R.id.message_photo_title, "field 'message_photo_title'");
		view = finder.findRequiredView(source, R.id.Rela_photo_title,
				"field 'Rela_photo_title' and method 'onViewClick'");
		target.Rela_photo_title = finder.castView(view,
				R.id.Rela_photo_title, "field 'Rela_photo_title'");
		// The listener is set on the same view just assigned to Rela_photo_title, so taps on the
		// phone row reach onViewClick. DebouncingOnClickListener drops rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.message_link_text,
				"field 'message_link_text'");
		target.message_link_text = finder.castView(view,
				R.id.message_link_text, "field 'message_link_text'");
		view = finder.findRequiredView(source, R.id.message_intro_text,
				"field 'message_intro_text'");
		target.message_intro_text = finder.castView(view,
				R.id.message_intro_text, "field 'message_intro_text'");
		view = finder.findRequiredView(source,
				R.id.shopping_message_main_collect,
				"field 'shopping_message_main_collect'");
		target.shopping_message_main_collect = finder.castView(view,
				R.id.shopping_message_main_collect,
				"field 'shopping_message_main_collect'");
	}

	/**
	 * Only the fields are cleared here; the click listener set in bind stays on the view.
	 */
	@Override
	public void unbind(T target) {
		target.shopping_message_main_textView = null;
		target.message_address_text = null;
		target.message_photo_title = null;
		target.Rela_photo_title = null;
		target.message_link_text = null;
		target.message_intro_text = null;
		target.shopping_message_main_collect = null;
	}
}
