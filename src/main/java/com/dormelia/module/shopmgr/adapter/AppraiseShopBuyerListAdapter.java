/*
 * Lists buyers' appraisals of the shop, one row each with account, date, order summary, text and a
 * good, neutral or poor badge. Rows are reused through a holder kept in the view's tag, bound by
 * ButterKnife in its constructor. An appraisal with no explanation shows a link that opens
 * AppraiseShopRevActivity with the appraisal. One with an explanation shows that text instead.
 * updataList replaces the list reference and redraws.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnetec.utils.VerUtils;
import com.dormelia.entity.AppraiseDetailItem;
import com.dormelia.module.shopmgr.activity.AppraiseShopRevActivity;
import com.dormelia.shop.R;

import java.io.Serializable;
import java.util.List;

public class AppraiseShopBuyerListAdapter extends BaseAdapter {
	private List<AppraiseDetailItem> list;
	/**
	 * A value of 0 shows quantity and total only; any other value also appends the product name.
	 */
	private int mType;

	public AppraiseShopBuyerListAdapter(List<AppraiseDetailItem> list, int type) {
		this.list = list;
		mType = type;
	}

	public void updataList(List<AppraiseDetailItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView and the click handler read from the list
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			view = View
					.inflate(parent.getContext(),
							R.layout.item_appraise_buyerlist, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		AppraiseDetailItem item = list.get(position);
		// All three visibilities are set in both branches so that a recycled row drops its
		// previous item's state.
		if (TextUtils.isEmpty(item.getExplain())) {
			holder.mExplain.setVisibility(View.GONE);
			holder.mClick.setVisibility(View.VISIBLE);
			holder.mView.setVisibility(View.VISIBLE);
		} else {
			holder.mClick.setVisibility(View.GONE);
			holder.mView.setVisibility(View.GONE);
			holder.mExplain.setVisibility(View.VISIBLE);
			holder.mExplain.setText(item.getExplain());
		}

		// Quantity 1 and total 99 with type 0 give "数量:1\t\t总价:¥99".
		if (mType == 0) {
			holder.mRemark.setText("数量:" + item.getQuantity() + "\t\t总价:¥"
					+ item.getTotalPrice());
		} else {
			holder.mRemark.setText("数量:" + item.getQuantity() + "\t\t总价:¥"
					+ item.getTotalPrice() + "\t\t" + item.getProductName());
		}

		holder.mTime.setText(item.getCreateDate());
		holder.mName.setText(item.getBuyerAccount());
		holder.mText.setText(item.getContent());

		Resources res = parent.getContext().getResources();
		// Types 0, 1 and 2 each set both text and background. Any other type leaves the badge as
		// it was, which on a recycled row is the previous item's badge.
		switch (item.getAppraiseType()) {
		case 0:
			holder.mIcon.setText("好评");
			VerUtils.setBackgroundOfVersion(holder.mIcon, // 好评
					res.getDrawable(R.drawable.icon_list_haoping));
			break;
		case 1:
			holder.mIcon.setText("中评");
			VerUtils.setBackgroundOfVersion(holder.mIcon, // 中评
					res.getDrawable(R.drawable.icon_list_zhongping));
			break;
		case 2:
			holder.mIcon.setText("差评");
			VerUtils.setBackgroundOfVersion(holder.mIcon, // 差评
					res.getDrawable(R.drawable.icon_list_chaping));
			break;
		}

		// The listener is replaced on each bind so the click refers to this row's position, and it
		// reads the list when clicked.
		holder.mClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(parent.getContext(),
						AppraiseShopRevActivity.class);
				// NEW_TASK lets startActivity work when the parent's context is not an Activity.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The appraisal goes under the key "item" and must be Serializable for this cast
				// to succeed.
				it.putExtra("item".toLowerCase(), (Serializable) list
						.get(position));
				parent.getContext().startActivity(it);
			}
		});

		return view;
	}

	class ViewHolder {
		// 评价类型
		@Bind(R.id.evaluate_icon)
		TextView mIcon;
		// 买家账号
		@Bind(R.id.evaluate_name)
		TextView mName;
		// 评价时间
		@Bind(R.id.evaluate_time)
		TextView mTime;
		// 订单内容
		@Bind(R.id.evaluate_end)
		TextView mRemark;
		// 评价内容
		@Bind(R.id.evaluate_text)
		TextView mText;
		// 说明
		@Bind(R.id.evaluate_explain)
		TextView mExplain;
		// 点击
		@Bind(R.id.evaluate_click)
		TextView mClick;
		// 第一个view
		@Bind(R.id.evaluate_view01)
		View mView;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
