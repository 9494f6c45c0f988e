/*
 * Turns the activity's shared customer list into RecyclerView rows. Each row shows a formatted
 * phone number and a column built at bind time, with one line for the name and one per car. An
 * arrow beside the column is sized to its height, and tapping a row opens the customer detail
 * screen with the customer's id and phone. The adapter keeps a reference to the list it was given,
 * so its owner must notify it after any change.
 */
package com.dormelia.module.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.utils.PxUtils;
import com.dormelia.shop.R;
import com.lidroid.util.CharsetUtils;

import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter {
	Context mContext;
	List<CustomerBean> mList;

	public CustomerListAdapter(Context context, List<CustomerBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int viewType) {
		// Inflated with a null parent, so the root's layout parameters from the item layout are
		// not applied.
		return new ViewHolder(LayoutInflater.from(mContext).inflate(
				R.layout.item_customerlist, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final CustomerBean bean = mList.get(position);
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.mTvPhone.setText(CharsetUtils.toPhoneNum(bean.getMobile()));
		// Content is rebuilt on every bind because holders are reused across customers with
		// different car counts.
		setContents(viewHolder.mLayoutContent, position);
		// 右侧箭头高度与内容区域一致
		ViewGroup.LayoutParams imgheight = viewHolder.mImgToright
				.getLayoutParams();
		// Measures the just rebuilt column so the arrow can take its height before the row is laid
		// out.
		viewHolder.mLayoutContent.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int h = viewHolder.mLayoutContent.getMeasuredHeight();
		imgheight.height = h;
		viewHolder.mImgToright.setLayoutParams(imgheight);
		// A new listener is set on each bind, so a tap uses this position's bean rather than the
		// one the holder showed before.
		viewHolder.root.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				Intent it = new Intent(mContext, CustomerDetailActivity.class);
				it.putExtra("customerid", bean.getId());
				it.putExtra("customertel", bean.getMobile());
				mContext.startActivity(it);

			}
		});

	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		View root;
		@Bind(R.id.tv_phone)
		TextView mTvPhone;
		@Bind(R.id.layout_content)
		LinearLayout mLayoutContent;
		@Bind(R.id.img_toright)
		ImageView mImgToright;

		public ViewHolder(View itemView) {
			super(itemView);
			root = itemView;
			ButterKnife.bind(this, root);
		}
	}

	private void setContents(LinearLayout contentLayout, int position) {
		// Clears the lines left from the previous customer this holder showed.
		contentLayout.removeAllViews();
		int len;
		List<CustomerCarBean> cars = null;
		cars = null;
		List<CustomersCarBean> carList = mList.get(position).getCars();
		if (ListUtils.isEmpty(carList)) {
			// With no cars, one slot is still kept for a placeholder; the loop then runs for i =
			// -1 and 0, giving the name line and the no-car line.
			len = 1;
		} else {
			len = carList.size();
		}
		// 第一行为顾客名字，其后为车辆信息
		for (int i = -1; i < len; i++) {
			// Index -1 is the name line and 0 to len-1 are car positions, so three cars give four
			// lines.
			TextView textView = new TextView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.topMargin = PxUtils.dip2px(20, mContext);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			textView.setTextColor(0xff666666);
			String text = null;
			// 顾客名字
			if (i == -1) {
				text = mList.get(position).getName();
				if (TextUtils.isEmpty(text)) {
					text = "未添加称呼";
					textView.setTextColor(0xffcccccc);
				} else {
					// Gender M or F appends a title suffix; any other value leaves the bare name.
					if ("M".equals(mList.get(position).getGender())) {
						text += "先生";
					} else if ("F".equals(mList.get(position).getGender())) {
						text += "女士";
					}
				}
			} else {// 车辆
				if (ListUtils.isEmpty(carList)) {
					text = "未添加车辆";
					textView.setTextColor(0xffcccccc);
				} else {
					text = carList.get(i).getLicenseNumber();
				}
			}
			textView.setText(text);
			Drawable iconDrawable = mContext.getResources().getDrawable(
					i == -1 ? R.drawable.icon_name : R.drawable.icon_car);
			iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(),
					iconDrawable.getMinimumHeight());
			textView.setCompoundDrawables(iconDrawable, null, null, null);
			textView.setCompoundDrawablePadding(PxUtils.dip2px(10, mContext));
			contentLayout.addView(textView, params);
		}
	}
}
