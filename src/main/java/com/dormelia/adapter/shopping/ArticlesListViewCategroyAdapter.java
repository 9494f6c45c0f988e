/*
 * Renders first-level shopping categories as text rows and highlights the entries whose checked
 * flag is set. The adapter never changes that flag. The caller updates the entities and refreshes
 * the list for the highlight to move. A null list shows as empty.
 */
package com.dormelia.adapter.shopping;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.ShoppingCategoryFirstEntity;
import com.dormelia.shop.R;

import java.util.List;

public class ArticlesListViewCategroyAdapter extends BaseAdapter {
	LayoutInflater inflater;
	private List<ShoppingCategoryFirstEntity> list;

	public ArticlesListViewCategroyAdapter(List<ShoppingCategoryFirstEntity> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ShoppingCategoryFirstEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShoppingCategoryFirstEntity entity = getItem(position);
		// Rows are recycled, so both branches below set the text color, indicator visibility and
		// background. This keeps a reused row from carrying over the other state's look.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.listview_articles_category, null);
		}
		TextView textView = DroidHolder.get(convertView, R.id.textView121);
		View listview_articles_categroy_view = DroidHolder.get(convertView, R.id.listview_articles_categroy_view);
		textView.setText(entity.getName());
		if (entity.isChecked()) {
			// 选中状态
			listview_articles_categroy_view.setVisibility(View.VISIBLE);
			textView.setTextColor(Color.parseColor("#ff4616"));
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			// 未选中状态
			textView.setTextColor(Color.parseColor("#707070"));
			listview_articles_categroy_view.setVisibility(View.GONE);
			// Resource id 0 removes the background instead of setting one.
			convertView.setBackgroundResource(0);
		}
		return convertView;
	}
}
