/*
 * Builds the order-confirmation rows: name, sale attributes, unit price, count and total for each
 * product. A serviceid of "0" marks a part, which also gets a delivery row and a total that
 * includes freight. Other rows are treated as services and show only the product total. When the
 * default freight's calculate type is neither 0 nor 1, tapping the delivery row opens a dialog of
 * freightinfo options. Picking one stores it as the product's defaultFreight, updates the row
 * total and calls recalculate on the context, so the context must be a ConfirmOrderActivity.
 */
package com.dormelia.adapter.shopping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormelia.databack.pojo.ToConfirmPojo;
import com.dormelia.entity.FreightEntity;
import com.dormelia.entity.OrderDflistentity;
import com.dormelia.module.shopping.ConfirmOrderActivity;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.shop.R;

import java.text.DecimalFormat;
import java.util.List;

public class ConfirmationOrdeCarContentAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	private List<ToConfirmPojo.ItemShop.ItemProduct> list;
	private String cids;
	/**
	 * Freight plus product total of the part row bound most recently; each getView overwrites it.
	 */
	double Alltatal_he;
	double Alltatal_he_price;
	double productTotal;
	int postion_munber;
	public static OrderDflistentity dflistitem;
	FreightEntity entity;
	public ConfirmationOrdeCarContentAdapter(Context context, List<ToConfirmPojo.ItemShop.ItemProduct> list, String cids) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.cids = cids;
	}

	/**
	 * Replaces the whole list and redraws. The new list must be non-null because getCount calls
	 * size() on it.
	 */
	public void updateGridView(List<ToConfirmPojo.ItemShop.ItemProduct> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_confirmation_order_content, parent, false);
		}
		convertView.setTag(position);
		postion_munber = position;
		TextView confirmation_order_content_counter = (TextView) convertView.findViewById(R.id.confirmation_order_content_counter);
		final TextView confirmation_order_content_he_all_money = (TextView) convertView.findViewById(R.id.confirmation_order_content_he_all_money);
		TextView confirmation_order_content_name = (TextView) convertView.findViewById(R.id.confirmation_order_content_name);
		TextView confirmation_order_content_shuL = (TextView) convertView.findViewById(R.id.confirmation_order_content_shuL);
		TextView confirmation_order_content_nomey = (TextView) convertView.findViewById(R.id.confirmation_order_content_nomey);
		TextView confirmation_order_content_xiao_All_nomey = (TextView) convertView.findViewById(R.id.confirmation_order_content_xiao_All_nomey);
		final TextView confirmation_order_content_express = (TextView) convertView.findViewById(R.id.confirmation_order_content_express);
		TextView tv_freightName = (TextView) convertView.findViewById(R.id.tv_freightName);

		ImageView confirmation_order_content_img = (ImageView) convertView.findViewById(R.id.confirmation_order_content_img);
		TextView textView_shuxing = (TextView) convertView.findViewById(R.id.textView_shuxing);
		RelativeLayout order_car_rela_fight = (RelativeLayout) convertView.findViewById(R.id.order_car_rela_fight);
		final ToConfirmPojo.ItemShop.ItemProduct product = (ToConfirmPojo.ItemShop.ItemProduct) getItem(position);

		final String serviceids = product.getServiceid();
		final String proSerID = product.getProid();
		confirmation_order_content_name.setText(product.getProname());//商品说明名字
		// equals is called on the attribute string, so it must be non-null. An empty string hides
		// the attribute line.
		if (product.getProsaleattrs().equals("")) {//商品属性规格

			textView_shuxing.setVisibility(View.GONE);//为空则隐藏改属性
		} else {
			textView_shuxing.setVisibility(View.VISIBLE);
			textView_shuxing.setText(product.getProsaleattrs());
		}
		confirmation_order_content_nomey.setText("¥" + product.getPrice());//每个单品商品价格
		confirmation_order_content_shuL.setText("数量：X" + product.getCount());//展示商品数量
		// 配件和服务的循环显示
		String imgPath;
		// Both branches load the same thumbnail. Only the service branch also parses the product
		// total.
		if (serviceids.equals("0")) {// 代表是配件
			imgPath = product.getProthumb();
		} else {// 代表是服务
			Alltatal_he_price = Double.valueOf(product.getTotal());
			imgPath = product.getProthumb();
		}

		Glide.with(parent.getContext()).load(imgPath).placeholder(R.drawable.ic_default) // 加载过程中显示的图片
				.error(R.drawable.ic_default) // 加载失败显示的图片
		.into(confirmation_order_content_img);// 将图片载入ImageView
		// 跳转到商品详情
		confirmation_order_content_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only parts open the product detail screen; taps on a service image do nothing.
				if (serviceids.equals("0")) {// 代表是配件==配件详情
					Intent intent = new Intent();
					intent.setClass(context, ShoppingProductActivity.class);
					Bundle bundle = new Bundle();
					// The key lowercases to "shopdetailsid".
					bundle.putString("shopdetailsid".toLowerCase(), proSerID);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});
		confirmation_order_content_xiao_All_nomey.setText("¥ " + product.getTotal());//商品实价
		confirmation_order_content_counter.setText("共" + product.getCount() + "件商品");//商品总数

		// Clears any listener left on a recycled row. Only products with selectable freight
		// options get a new one below.
		order_car_rela_fight.setOnClickListener(null);
		// 判断配送方式
		int serviceid = -1;
		try {
			serviceid = Integer.valueOf(product.getServiceid());
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		if (serviceid == 0) {// 显示运费
			order_car_rela_fight.setVisibility(View.VISIBLE);
			try {
				final ToConfirmPojo.ItemShop.ItemProduct.Freight defaultfreight = product.defaultFreight;
				if(defaultfreight!=null){
					// Flags are reset to 0 to drop an underline that a recycled row may still
					// carry from a product with selectable freight.
					confirmation_order_content_express.getPaint().setFlags(0);
					tv_freightName.setText("配送方式");

					// Type 1 shows the freight name and fee. Type 0 shows free shipping with empty
					// fee text. Any other type puts the name and fee in the text and makes the row
					// tappable to choose among the freightinfo options.
					if (defaultfreight.getFreightcalculatetype() == 0 || defaultfreight.getFreightcalculatetype() == 1) {
						if (defaultfreight.getFreightcalculatetype() == 1) {
							tv_freightName.setText(defaultfreight.getName());
							confirmation_order_content_express.setText("¥" + defaultfreight.getCalculatedfreightfee());
								} else {// 包邮
									tv_freightName.setText("包邮");
									confirmation_order_content_express.setText("");
								}
							} else {
								confirmation_order_content_express.setText(defaultfreight.getName() + ":"+ defaultfreight.getCalculatedfreightfee());
						final List<ToConfirmPojo.ItemShop.ItemProduct.Freight> freight = product.getFreightinfo(); // 添加运费信息
						confirmation_order_content_express.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
						order_car_rela_fight.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
								builder2.setTitle("运费");
								// Labels are rebuilt from freightinfo on each tap. The index
								// "which" is used for both arr and freight, so the chosen label
								// and fee stay aligned.
								final String[] arr = new String[freight.size()];
								for (int i = 0; i < freight.size(); i++) {
									arr[i] = freight.get(i).getName() + ":¥ " + freight.get(i).getCalculatedfreightfee();
								}
								builder2.setItems(arr, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										confirmation_order_content_express.setText(arr[which]);
										// Example: a chosen fee of 8.5 and a product total of
										// "100" give 108.5, shown as "108.50".
										double freightFee = Double.valueOf(freight.get(which).getCalculatedfreightfee()); // 设置运费
										double Alltatal = freightFee + Double.valueOf(product.getTotal());
										// Storing the choice on the product means the next bind of
										// this row reads the chosen freight from defaultFreight
										// and keeps it.
										product.defaultFreight=freight.get(which);
										DecimalFormat df = new DecimalFormat("0.00"); // 格式化,不足位补零
										confirmation_order_content_he_all_money.setText(df.format(Alltatal));
										((ConfirmOrderActivity)context).recalculate();
									}
								});
								builder2.create().show();
							}
						});
					}
					// Runs for every freight type. Example: fee 12 and product total "88" give "¥
					// 100.00".
					float kuaidifei = defaultfreight.getCalculatedfreightfee();
					productTotal = Double.valueOf(product.getTotal());
					Alltatal_he = kuaidifei + productTotal;
					DecimalFormat df = new DecimalFormat("0.00"); // 格式化,不足位补零
					confirmation_order_content_he_all_money.setText("¥ " + df.format(Alltatal_he));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else { // 配送方式,代表是服务
			// Service rows show the raw total string with no currency sign or formatting.
			confirmation_order_content_he_all_money.setText("" + product.getTotal());
			order_car_rela_fight.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 根据商品单价和数量，获取商品的总价
	 */
	public String getTotal(double pricePerItem, int productCount) {
		int p;
		if (productCount > 0) {
			p = productCount;
		} else {
			p = 1;
		}
		double total = Double.valueOf(pricePerItem * p);
		DecimalFormat df = new DecimalFormat("0.00"); // 格式化,不足位补零
		return "" + df.format(total);
	}
}
