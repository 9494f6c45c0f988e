/*
 * Turns a list of ItemShop entries into list rows, one per shop. Each row inflates order_item_shop
 * and nests a ListView driven by ConfirmationOrdeCarContentAdapter with that shop's products and
 * id. The row also shows the shop name, the product count and a price summed over the products.
 */
package com.dormelia.module.shopping.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.util.LogUtils;
import com.dormelia.adapter.shopping.ConfirmationOrdeCarContentAdapter;
import com.dormelia.databack.pojo.ToConfirmPojo;
import com.dormelia.databack.pojo.ToConfirmPojo.ItemShop;
import com.dormelia.databack.pojo.ToConfirmPojo.ItemShop.ItemProduct;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ConfrimAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty list with its argument, so a null list makes getCount
	 * and getView throw.
	 */
	private List<ItemShop> mShopList = new ArrayList<ToConfirmPojo.ItemShop>();

	public ConfrimAdapter(List<ItemShop> list) {
		mShopList = list;
	}

	/**
	 * Returns the same list the adapter reads, so edits made through it appear after
	 * notifyDataSetChanged.
	 */
	public List<ItemShop> getDatas() {
		return mShopList;

	}

	@Override
	public int getCount() {
		return mShopList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ToConfirmPojo.ItemShop shop = mShopList.get(position);
		// convertView is not reused, so every call inflates a fresh row and builds a new nested
		// adapter.
		View view = View.inflate(parent.getContext(), R.layout.order_item_shop,
				null);
		TextView nameText = (TextView) view.findViewById(R.id.shop_name_text);
		TextView totalText = (TextView) view
				.findViewById(R.id.shop_total_text);
		TextView priceView = (TextView) view
				.findViewById(R.id.shop_priceView);
		final ListView lsw = (ListView) view.findViewById(R.id.shop_item_lsw);

		ConfirmationOrdeCarContentAdapter adapter = new ConfirmationOrdeCarContentAdapter(parent.getContext(),
				shop.getList(), shop.getShopid());
		lsw.setAdapter(adapter);
		
		
		
		
		nameText.setText(shop.getShopname());
		totalText.setText(String.format("共 %s 件商品\t\t\t合计\t",shop.getList().size()));

		// Each product adds its total plus its default freight fee when one is set. Example: a
		// product totalling 100 with freight 10 and one totalling 50 with no freight give 160.
		float price = 0;
		for (final ItemProduct pro : shop.getList()) {
			try {
				// 如果运费为空就不添加运费
				if (pro.defaultFreight == null) {
					price += pro.getTotal();

					continue;
				}
				float temp = pro.getTotal()
						+ pro.defaultFreight.getCalculatedfreightfee();
				price = price + temp;
			} catch (NullPointerException e) {
				// A product whose total or freight read throws NullPointerException is logged and
				// left out of the sum.
				LogUtils.w(e.toString());
			}
		}

		price = KuUtils.format2Decimal(price);
		priceView.setText("¥" + KuUtils.format2String(price));
		return view;
	}

}
