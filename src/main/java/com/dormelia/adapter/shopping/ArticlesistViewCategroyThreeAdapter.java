/*
 * Shows product series as rows with a name and an image. Tapping a row opens the shopping list
 * screen for that series, passing its pid and name. Each bind sets a new click listener that
 * captures the row's series and replaces the one left on a recycled view. getCount calls size()
 * directly, so the list given to the constructor must be non-null.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.DroidHolder;
import com.dormelia.activity.shopping.ShoppingListActivity;
import com.dormelia.entity.ProductSeries;
import com.dormelia.shop.R;

import java.util.List;

public class ArticlesistViewCategroyThreeAdapter extends BaseAdapter {

	private List<ProductSeries> list;
	private Context context;

	public ArticlesistViewCategroyThreeAdapter(Context context, List<ProductSeries> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		 return list.size();
	}

	@Override
	public ProductSeries getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the click listener can capture it and open the series bound at this position,
		// even after the view is reused.
		final ProductSeries productSeries = getItem(position);
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.listview_artcles_category_three, null);
		}
		LinearLayout hottrecommend_Lin =DroidHolder.get(convertView, R.id.hottrecommend_Lin);
		TextView textView1 =DroidHolder.get(convertView, R.id.textViewthree);
		ImageView imageView1 =DroidHolder.get(convertView, R.id.imageViewthree);
		
	    textView1 .setText(productSeries.getName());
		// Glide loads through the parent's context into the same ImageView, replacing whatever
		// image a recycled row held.
		Glide.with(parent.getContext()).load(productSeries.getImg()).into(imageView1);
		 hottrecommend_Lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.setClass(context, ShoppingListActivity.class);
				// The keys are lowercased at runtime, giving "id" and "classname". The receiving
				// activity must read those exact spellings.
				intent.putExtra("id".toLowerCase(), productSeries.pid);
				Bundle bundle = new Bundle();
				bundle.putString("className".toLowerCase(), productSeries.getName());
				intent.putExtras(bundle);
				context.startActivity(intent);
				
			}
		});
		return convertView;
	}
}
