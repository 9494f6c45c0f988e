/*
 * Shows a list of listing entities as rows of name, count, retail price and an optional wholesale
 * price. The adapter keeps the list reference it is given. updateListView swaps that reference and
 * asks the list to redraw. getView reuses rows through a holder kept in the view's tag and bound
 * by ButterKnife.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.db.entity.ListingEntity;
import com.dormelia.shop.R;

import java.util.List;

public class AmaintenanceListingAdapter extends BaseAdapter {

	/**
	 * Rows to display; may be null, in which case getCount reports zero rows.
	 */
	private List<ListingEntity> lAccess;

	public AmaintenanceListingAdapter(Context activity,
			List<ListingEntity> biddetaillist) {
		lAccess = biddetaillist;
	}

	public void updateListView(List<ListingEntity> accessoryList) {
		this.lAccess = accessoryList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lAccess != null ? lAccess.size() : 0;
	}

	@Override
	public ListingEntity getItem(int position) {
		return lAccess.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and bound only once; a recycled row takes its holder back from the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.item_orderpartlist, null);
			holder = new ViewHolder();
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mMaintenanceTitle.setText(getItem(position).getListingName());
		// A price of 25 shows as "零售价 ¥ 25".
		holder.mMaintenancePrices.setText("零售价 ¥ "
				+ getItem(position).getListingPrice());
		// An empty or null wholesale price clears the text so that a recycled row does not keep
		// the previous item's value.
		if (TextUtils.isEmpty(getItem(position).getListingTradePrice())) {
			holder.tradeprice_text.setText("");
		} else {
			holder.tradeprice_text.setText("批发价 ¥ "
					+ getItem(position).getListingTradePrice());
		}
		// A count of 3 shows as "x 3".
		holder.mMaintenanceNumber.setText("x "
				+ getItem(position).getListingNumber());
		return convertView;
	}

	class ViewHolder {
		// 名称
		@Bind(R.id.list_maintenance_title)
		TextView mMaintenanceTitle;
		// 数量
		@Bind(R.id.list_maintenance_Nunber)
		TextView mMaintenanceNumber;
		// 零售价
		@Bind(R.id.list_maintenance_prices)
		TextView mMaintenancePrices;
		// 批发价
		@Bind(R.id.list_maintenance_tradeprice)
		TextView tradeprice_text;
	}

}
