/*
 * Feeds a list of maintenance orders to a ListView. Each row shows the order serial number, a
 * status label and three prices, each prefixed with a yuan sign. A row is inflated once, bound to
 * a ViewHolder through ButterKnife and stored as the view's tag, so recycled rows skip both
 * inflation and view lookup. The list is held by reference, so changes the caller makes to it
 * appear on the next redraw.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.entity.SmaintenancelistEntity;
import com.dormelia.shop.R;

import java.util.List;

public class MaintenanceOrderPageAdapter extends BaseAdapter {

	private List<SmaintenancelistEntity> OrderList;
	private LayoutInflater mInflater;
	private Context context;

	public MaintenanceOrderPageAdapter(Context context,
			List<SmaintenancelistEntity> OrderList) {
		this.context = context;
		this.OrderList = OrderList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem and getView assume the list is not null.
		return OrderList != null ? OrderList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return OrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.listmaintenance_order_page, null);
			ViewHolder h = new ViewHolder();
			ButterKnife.bind(h, convertView);
			convertView.setTag(h);
		}
		// The holder is read from the tag in both the new and the recycled case, because the tag
		// was set when the row was first inflated.
		ViewHolder h = (ViewHolder) convertView.getTag();
		SmaintenancelistEntity SMlistEntity = OrderList.get(position);

		h.mListTenanceOrder.setText(SMlistEntity.getMtl_Sn());
		//"待确认","待付款","维修中","维保中","申诉中","已完成","待提车"
		int stateIndex=Integer.parseInt(SMlistEntity.getMtl_Status());
		if (stateIndex>-1 && stateIndex<TENANCE_STATE.length) {
			h.mListTenanceOrderState.setText(TENANCE_STATE[stateIndex]);
		}
		
		h.mListTenanceOrderNumber.setText("¥ "
				+ SMlistEntity.getMtl_AccessoryPrice());
		h.mListTenancePartnersAll.setText("¥ "
				+ SMlistEntity.getMtl_WorkingPrice());
		h.mListTenanceAllPrice.setText("¥ " + SMlistEntity.getMtl_TotalPrice());

		return convertView;
	}

	/**
	 * Index 0 is blank so that status codes starting at 1 line up with the labels listed above the
	 * parse in getView.
	 */
	private final static String[] TENANCE_STATE=new String[] 
				{"", "待确认","待付款","维修中","维保中","申诉中","已完成","待提车"};

	
	
	
	class ViewHolder {
		@Bind(R.id.list_maintenance_order)
		TextView mListTenanceOrder;
		@Bind(R.id.list_maintenance_order_state)
		TextView mListTenanceOrderState;
		@Bind(R.id.service_maintenance_list_orderNumber)
		TextView mListTenanceOrderNumber;
		@Bind(R.id.service_maintenance_list_partnersAll)
		TextView mListTenancePartnersAll;
		@Bind(R.id.service_maintenance_list_AllPrice)
		TextView mListTenanceAllPrice;
	}

}
