/*
 * Shows second-level category names and makes each row a link: a click builds an explicit intent
 * to ShoppingListActivity with the entity's pid and name and starts it from the constructor's
 * context. The list is shared with the caller and may be null, which shows as empty.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.activity.shopping.ShoppingListActivity;
import com.dormelia.entity.ShoppingCategorySecondEntity;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Adapter for the second-level categories on the right. The fragment refills the list it passed
 * in and calls notifyDataSetChanged; tapping a row opens ShoppingListActivity for that category.
 */
public class ArticlesListViewCategroyAllAdapter extends BaseAdapter {
	private Context context;
	private List<ShoppingCategorySecondEntity> list;

	public ArticlesListViewCategroyAllAdapter(Context context, List<ShoppingCategorySecondEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView never asks for a row and getItem is not
		// reached.
		return list == null ? 0 : list.size();
	}

	@Override
	public ShoppingCategorySecondEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ShoppingCategorySecondEntity entity = getItem(position);
		if (convertView == null) {
			// Inflated without a parent, so the layout root's own layout_ attributes are dropped
			// and the ListView supplies default params.
			convertView = View.inflate(parent.getContext(), R.layout.listview_articles_category_all, null);
		}
		TextView textView = DroidHolder.get(convertView, R.id.category_all_name);
		textView.setText(entity.getName());
		// Set on every bind, so a recycled row opens the category it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ShoppingListActivity.class);
				// Same lower-cased keys as the third-level adapter: "id" and "classname".
				intent.putExtra("id".toLowerCase(), entity.getPid());
				Bundle bundle = new Bundle();
				// The name travels in a Bundle that putExtras merges into the intent, so it ends
				// up among the same extras as the id.
				bundle.putString("className".toLowerCase(), entity.getName());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
