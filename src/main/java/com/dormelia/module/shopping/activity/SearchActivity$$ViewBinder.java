/*
 * Binds the search screen's views to the activity's fields and sends clicks on seven of them to
 * the activity's single onClick handler. Each view is looked up by resource id in the source and
 * cast to the type of the field it fills. bind has to run after the activity's layout is in place,
 * because every lookup is a required one and a missing id is reported with the field named in the
 * description string. unbind later clears the same seventeen fields.
 */
package com.dormelia.module.shopping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

/**
 * The type bound lets the binder write the activity's fields and call its onClick directly, so
 * those members must stay visible within this package.
 */
public class SearchActivity$$ViewBinder<T extends com.dormelia.module.shopping.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so each click listener has to be attached before
		// the next findRequiredView call overwrites it.
		View view;
		
		// The description string appears only in the error raised for a missing id; it names both
		// the field and onClick because this view feeds both.
		view=(View)finder.findRequiredView(source,R.id.search_editText,"field 'Search_EditText' and method 'onClick'");
		target.Search_EditText= finder.castView(view,R.id.search_editText,"field 'Search_EditText'");
		
		// The debouncing listener suppresses clicks that arrive in quick succession, so a rapid
		// double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		// Views bound without a listener only fill their field; their clicks are never routed to
		// onClick.
		view=(View)finder.findRequiredView(source,R.id.search_check_imageButton,"field 'Search_Check_ImageButton'");
		target.Search_Check_ImageButton= finder.castView(view,R.id.search_check_imageButton,"field 'Search_Check_ImageButton'");
		
		

		view=(View)finder.findRequiredView(source,R.id.search_check_textview,"field 'Search_Check_TextView'");
		target.Search_Check_TextView= finder.castView(view,R.id.search_check_textview,"field 'Search_Check_TextView'");
		
		

		view=(View)finder.findRequiredView(source,R.id.partsLayout,"field 'partsLayout'");
		target.partsLayout= finder.castView(view,R.id.partsLayout,"field 'partsLayout'");
		
		

		view=(View)finder.findRequiredView(source,R.id.refer_gridview,"field 'searchTab_gridView'");
		target.searchTab_gridView= finder.castView(view,R.id.refer_gridview,"field 'searchTab_gridView'");
		
		

		view=(View)finder.findRequiredView(source,R.id.search_true_imageView,"field 'search_true_imageView' and method 'onClick'");
		target.search_true_imageView= finder.castView(view,R.id.search_true_imageView,"field 'search_true_imageView'");
		
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view=(View)finder.findRequiredView(source,R.id.search_Lin_type,"field 'search_Lin_type' and method 'onClick'");
		target.search_Lin_type= finder.castView(view,R.id.search_Lin_type,"field 'search_Lin_type'");
		
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view=(View)finder.findRequiredView(source,R.id.search_record_listView,"field 'search_record_listView'");
		target.search_record_listView= finder.castView(view,R.id.search_record_listView,"field 'search_record_listView'");
		
		

		view=(View)finder.findRequiredView(source,R.id.sraech_top_type_name,"field 'sraech_top_type_name'");
		target.sraech_top_type_name= finder.castView(view,R.id.sraech_top_type_name,"field 'sraech_top_type_name'");
		
		

		view=(View)finder.findRequiredView(source,R.id.search_buquan_listView,"field 'search_buquan_listView'");
		target.search_buquan_listView= finder.castView(view,R.id.search_buquan_listView,"field 'search_buquan_listView'");
		
		

		view=(View)finder.findRequiredView(source,R.id.search_type_lin,"field 'search_type_lin'");
		target.search_type_lin= finder.castView(view,R.id.search_type_lin,"field 'search_type_lin'");
		
		

		// The three type-choice text views share one onClick, which tells them apart by view id.
		view=(View)finder.findRequiredView(source,R.id.search_type_textView1,"field 'search_type_textView1' and method 'onClick'");
		target.search_type_textView1= finder.castView(view,R.id.search_type_textView1,"field 'search_type_textView1'");
		
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view=(View)finder.findRequiredView(source,R.id.search_type_textView2,"field 'search_type_textView2' and method 'onClick'");
		target.search_type_textView2= finder.castView(view,R.id.search_type_textView2,"field 'search_type_textView2'");
		
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view=(View)finder.findRequiredView(source,R.id.search_type_textView3,"field 'search_type_textView3' and method 'onClick'");
		target.search_type_textView3= finder.castView(view,R.id.search_type_textView3,"field 'search_type_textView3'");
		
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view=(View)finder.findRequiredView(source,R.id.search_body_lin,"field 'search_body_lin'");
		target.search_body_lin= finder.castView(view,R.id.search_body_lin,"field 'search_body_lin'");
		
		

		view=(View)finder.findRequiredView(source,R.id.searchLayout,"field 'searchLayout'");
		target.searchLayout= finder.castView(view,R.id.searchLayout,"field 'searchLayout'");
		
		

		// Tapping the title area is how the user reaches the search field; onClick swaps this
		// layout for searchLayout.
		view=(View)finder.findRequiredView(source,R.id.titleLayout,"field 'titleLayout' and method 'onClick'");
		target.titleLayout= finder.castView(view,R.id.titleLayout,"field 'titleLayout'");
		
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
	}

	/**
	 * Nulls each field that bind set but leaves the click listeners on the views; the activity
	 * must not use these fields after this call.
	 */
	@Override
	public void unbind(T target) {
		target.Search_EditText= null;
		target.Search_Check_ImageButton= null;
		target.Search_Check_TextView= null;
		target.partsLayout= null;
		target.searchTab_gridView= null;
		target.search_true_imageView= null;
		target.search_Lin_type= null;
		target.search_record_listView= null;
		target.sraech_top_type_name= null;
		target.search_buquan_listView= null;
		target.search_type_lin= null;
		target.search_type_textView1= null;
		target.search_type_textView2= null;
		target.search_type_textView3= null;
		target.search_body_lin= null;
		target.searchLayout= null;
		target.titleLayout= null;
	}
}
