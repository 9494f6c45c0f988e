/*
 * Lists last-level classification items as text rows. Tapping a row's text opens the shopping list
 * screen with the item's id and name plus the shop id given at construction. update swaps in a new
 * list and redraws; a null list shows as empty.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormelia.activity.shopping.ShoppingListActivity;
import com.dormelia.entity.ShoppingClassifylastItem;
import com.dormelia.shop.R;

import java.util.List;

public class MessageClassifyItemsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	List<ShoppingClassifylastItem> mItemList;
	String shopId;

	public MessageClassifyItemsAdapter(Context context, List<ShoppingClassifylastItem> itemList,String shopId) {
		this.context = context;
		this.mItemList = itemList;
		this.shopId=shopId;
		inflater = LayoutInflater.from(context);
	}

	public void update(List<ShoppingClassifylastItem> itemList) {
		this.mItemList = itemList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItemList == null ? 0 : mItemList.size();
	}

	@Override
	public ShoppingClassifylastItem getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ShoppingClassifylastItem item = getItem(position);
		if (convertView == null) {
			// The parent is passed so the row gets layout params, but the row is not attached
			// here; the list view attaches it itself.
			convertView = inflater.inflate(R.layout.listview_artcles_category_classify, parent, false);
		}
		TextView textView1 = (TextView) convertView.findViewById(R.id.class_textView1);
		textView1.setText(item.getName());
		// The listener is replaced on every bind, and it captures item, so a recycled row opens
		// the item bound to it now.
		textView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.setClass(context, ShoppingListActivity.class);
				// The keys lowercase to "id", "classname" and "shopid". The receiving screen must
				// read those spellings.
				intent.putExtra("id".toLowerCase(), item.getId());
				Bundle bundle = new Bundle();
				bundle.putString("className".toLowerCase(), item.getName());
				bundle.putString("shopID".toLowerCase(), shopId);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

}
