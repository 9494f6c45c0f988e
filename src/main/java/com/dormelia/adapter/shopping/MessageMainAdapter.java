/*
 * Shows product tiles with a shortened title, a price and the first of the item's images. Tapping
 * a tile opens the product detail screen for its product id. updateGridView swaps in a new list
 * and redraws; a null list shows as empty.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.MessageMainEntity;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.shop.R;

import java.util.List;

public class MessageMainAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MessageMainEntity> list;
	private String shopid;

	public void updateGridView(List<MessageMainEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public MessageMainAdapter(Context context, List<MessageMainEntity> list,String shopid) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		this.shopid=shopid;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read straight from the list, so position must be in range of the current list.
		final MessageMainEntity posentity = list.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_car_preference_items, parent, false);
		}
		LinearLayout car_prefernece_items_lin = (LinearLayout) DroidHolder.get(convertView, R.id.car_prefernece_items_lin);
		TextView preference_adapter_name = (TextView) DroidHolder.get(convertView, R.id.preference_adapter_name);
		ImageView preference_adapter_imageView1 = (ImageView) DroidHolder.get(convertView, R.id.preference_adapter_imageView1);
		TextView preference_adapter_price = (TextView) DroidHolder.get(convertView, R.id.preference_adapter_price);

		// Example: a 10-character title gets nine spaces appended, and a title of 16 to 29
		// characters is shown as is. A 40-character title is cut to its first 28 characters plus
		// "...".
		int lenth = posentity.getTitle().length();
		if (lenth < 16) {
			preference_adapter_name.setText(posentity.getTitle() + "         ");
		} else {
			if (posentity.getTitle().length() > 29) {
				String namea = posentity.getTitle().substring(0, 28);
				preference_adapter_name.setText(namea + "...");
			} else {
				preference_adapter_name.setText(posentity.getTitle());
			}
		}
		preference_adapter_price.setText("¥" + posentity.getPrice());
		String pic = posentity.getImage();
		String imgUrl = ("");
		// The image field may hold several URLs joined by "|". The regex "[|]" matches a literal
		// bar, so "a.jpg|b.jpg" loads only "a.jpg", and a value without a bar loads whole.
		String[] strs = pic.split("[|]");
		if (strs != null) {
			imgUrl = strs[0];
		}
		Glide.with(parent.getContext()).load(imgUrl).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(preference_adapter_imageView1);

		// The listener is replaced on every bind, so a recycled tile opens the product bound to it
		// now.
		car_prefernece_items_lin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ShoppingProductActivity.class);
				Bundle bundle = new Bundle();
				// The key lowercases to "shopdetailsid", the same key the confirmation adapter
				// uses for this screen.
				bundle.putString("shopdetailsid".toLowerCase(), posentity.getProId());
				intent.putExtras(bundle);
				context.startActivity(intent);

			}
		});
		return convertView;
	}
}
