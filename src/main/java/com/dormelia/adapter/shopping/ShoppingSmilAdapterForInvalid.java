/*
 * Binds each ShoppingTrolleyItems entry to a listview_shop_cart_smil_item row. Each row shows the
 * item's name, optional sale attributes, quantity, a price-times-quantity total and a thumbnail
 * loaded with Glide. Rows whose item is not available turn grey, hide the checkbox and jj_layout,
 * and show xiajia_image instead. The adapter holds the caller's list by reference, and
 * updateGridView swaps that list and triggers a rebind. Tapping a row's thumbnail may start
 * ShoppingProductActivity with the item's product id.
 */
package com.dormelia.adapter.shopping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormelia.entity.ShoppingTrolleyItems;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingSmilAdapterForInvalid extends BaseAdapter {
	/** 上下文 */
	private Context mContext;
	/** 展示的数据集合 */
	private List<ShoppingTrolleyItems> list;
	/** 获取存储LayoutInflater */
	private LayoutInflater mInflater;
	private String imgPath = null;
	private String serviceids;
	private List<String> scids = new ArrayList<String>();
	private List<String> numberlist = new ArrayList<String>();

	/**
	 * 采用自定义的构造函数，得到Context和要展示的数据集合，获取存储器
	 * 
	 * @param context
	 * @param items
	 */
	public ShoppingSmilAdapterForInvalid(Context context, List<ShoppingTrolleyItems> items) {
		this.mContext = context;
		this.list = items;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the held list reference without copying it, then calls notifyDataSetChanged so the
	 * attached view asks getCount and getView again. Passing null makes getCount report 0.
	 */
	public void updateGridView(List<ShoppingTrolleyItems> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/** (得到要显示的集合总数) */
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/** (得到要展示的对象) */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/** (item的id) */
	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an id names a row slot rather than a particular cart
		// item, and it changes meaning when the list is replaced.
		return position;
	}

	// 为item添加内容，并且添加事件
	/** (得到相应的View赋予数据展示) */
	@SuppressLint("UseValueOf")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder = new ViewHolder();
		// A recycled row comes back with whatever the last bind left on it. For that reason each
		// if/else below sets the same views' visibility, and the background, in both arms.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_shop_cart_smil_item, parent, false);
		}
		convertView.setTag(position);
		final CheckBox checkBox2 = (CheckBox) convertView.findViewById(R.id.hopcartsmilcheckBox2);
		holder.shopTextView = (TextView) convertView.findViewById(R.id.shopcartsmilname);
		holder.shopCartsmilitemimageView = (ImageView) convertView.findViewById(R.id.shopCartsmilitemimageView_onclick);
		holder.tolley_allmoney = (TextView) convertView.findViewById(R.id.tolley_allmoney);
		holder.proSaleAttrsView = (TextView) convertView.findViewById(R.id.proSaleAttrsView);
		holder.shopping_trolley_jianTextView = (TextView) convertView.findViewById(R.id.shopping_trolley_jianTextView);
		holder.shopping_trolley_jianTextView_lin = (LinearLayout) convertView.findViewById(R.id.shopping_trolley_jianTextView_lin);
		holder.xiajiaImage = (ImageView) convertView.findViewById(R.id.xiajia_image);
		holder.shopping_trolley_plusTextView = (TextView) convertView.findViewById(R.id.shopping_trolley_plusTextView);
		holder.shopping_trolley_plusTextView_lin = (LinearLayout) convertView.findViewById(R.id.shopping_trolley_plusTextView_lin);
		holder.jjLayout = convertView.findViewById(R.id.jj_layout);
		holder.shopping_trolley_numberEditText = (TextView) convertView.findViewById(R.id.shopping_trolley_numberEditText);
		final ShoppingTrolleyItems items = (ShoppingTrolleyItems) getItem(position);
		serviceids = items.getServiceid();
		// With non-empty sale attributes, the name is fixed at one line and the attribute text is
		// shown. With an empty string, the name's line limits are lifted (0 to Integer.MAX_VALUE)
		// and the attribute view takes no space.
		if (!items.getProsaleattrs().equals("")) {
			holder.shopTextView.setLines(1);
			holder.proSaleAttrsView.setVisibility(View.VISIBLE);
			holder.proSaleAttrsView.setText(items.getProsaleattrs());
		} else {
			holder.shopTextView.setMinLines(0);
			holder.shopTextView.setMaxLines(Integer.MAX_VALUE);
			holder.proSaleAttrsView.setVisibility(View.GONE);
		}

		scids.add(items.getScid());
		numberlist.add(items.getInventory());
		// 标题sta
		String proname = items.getProname();
		// Names longer than 30 characters are cut to their first 30 plus "...", so a 31-character
		// name is shown as 33 characters. A name of exactly 30 is shown whole.
		if (proname.length() > 30) {
			proname = proname.substring(0, 30);
			holder.shopTextView.setText(proname + "...");
		} else {
			holder.shopTextView.setText(items.getProname());
		}
		// 标题end
		// 商品下架
		if (items.isAvailable()) {// 未下架
			holder.jjLayout.setVisibility(View.VISIBLE);
			checkBox2.setVisibility(View.VISIBLE);
			holder.xiajiaImage.setVisibility(View.GONE);
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			holder.jjLayout.setVisibility(View.GONE);
			// INVISIBLE keeps the checkbox's space, so the row's layout does not shift, while
			// jj_layout is set to GONE and takes no space.
			checkBox2.setVisibility(View.INVISIBLE);
			holder.xiajiaImage.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(Color.parseColor("#DEDEDE"));
		}
		holder.shopping_trolley_numberEditText.setText(items.getCount());
		// 计算金额
		double dd = Double.valueOf(items.getPrice());
		// The count string is parsed as a decimal integer, so a non-numeric count throws
		// NumberFormatException. This constructor call is what the UseValueOf suppression covers.
		Integer num = new Integer("" + items.getCount().toString());
		String total = getTotal(dd, num);
		holder.tolley_allmoney.setText("￥" + total);
		imgPath = items.getProthumb();
		// Both the placeholder and the error image are ic_default, so a row shows the default
		// picture while loading and again if the load fails.
		Glide.with(parent.getContext()).load(imgPath).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(holder.shopCartsmilitemimageView);
		// 图片添加事件
		holder.shopCartsmilitemimageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a service id of "0" on this row's item opens the product page. Any other
				// value makes the click do nothing.
				if (items.getServiceid().equals("0")) {
					Intent intent = new Intent();
					intent.setClass(mContext, ShoppingProductActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopdetailsid".toLowerCase(), items.getProid());
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;

	}

	/**
	 * 功能：获取单条金额
	 * 
	 * @param data1
	 * @param data2
	 * @return
	 */
	public String getTotal(double data1, int data2) {
		// Multiplies the price by the quantity, treating a zero or negative quantity as 1, and
		// narrows the result to float before formatting. For example, price 12.5 with quantity 3
		// gives 37.5, and with quantity 0 gives 12.5.
		float data1a = (float) (data1 * (data2 > 0 ? data2 : 1));// 运算后的值
		// 转换成两位小数
		return KuUtils.format2Decimal(data1a) + "";
	}

	/**
	 * Groups the row's child views for a single getView call. A new one is filled on every call
	 * and is never stored on the row.
	 */
	final class ViewHolder {
		TextView shopTextView;
		TextView proSaleAttrsView;
		TextView tolley_allmoney;
		LinearLayout shopping_trolley_jianTextView_lin;
		LinearLayout shopping_trolley_plusTextView_lin;
		ImageView shopCartsmilitemimageView;
		TextView shopping_trolley_jianTextView;
		ImageView xiajiaImage;
		TextView shopping_trolley_plusTextView;
		TextView shopping_trolley_numberEditText;
		View jjLayout;
	}
}
