/*
 * Lists buyers' appraisals of services, one row each with account, date, order summary, text,
 * three rated criteria and an overall score. Rows are reused through a holder kept in the view's
 * tag, and the holder's constructor binds its views with ButterKnife. An appraisal with no
 * explanation shows a clickable link that opens AppraiseServiceRevActivity with the appraisal. One
 * with an explanation shows that text instead. updataList replaces the list reference and redraws.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.entity.AppraiseDetailItem;
import com.dormelia.module.shopmgr.activity.AppraiseServiceRevActivity;
import com.dormelia.module.shopmgr.utils.KuMath;
import com.dormelia.shop.R;

import java.io.Serializable;
import java.util.List;

public class AppraiseServiceBuyerListAdapter extends BaseAdapter {
	private List<AppraiseDetailItem> list;
	/**
	 * Chooses the summary format: 0 gives quantity and total, and any other value also appends the
	 * service name.
	 */
	private int mType;

	public AppraiseServiceBuyerListAdapter(List<AppraiseDetailItem> list,
			int type) {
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

	/**
	 * Returns null for every position; getView and the click handler read the list directly.
	 */
	@Override
	public Object getItem(int position) {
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
			view = View.inflate(parent.getContext(),
					R.layout.item_appraise_buyerlist_service, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		AppraiseDetailItem item = list.get(position);
		// Both branches set all three visibilities because a recycled row may still carry the
		// opposite state from its previous item.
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

		// Quantity 2 and total 30 with type 0 give "数量:2\t\t总价:¥30", with the tabs as spacing.
		if (mType == 0) {
			holder.mRemark.setText("数量:" + item.getQuantity() + "\t\t总价:¥"
					+ item.getTotalPrice());
		} else {
			holder.mRemark.setText("数量:" + item.getQuantity() + "\t\t总价:¥"
					+ item.getTotalPrice() + "\t\t" + item.getServiceName());
		}

		holder.mTime.setText(item.getCreateDate());
		holder.mName.setText(item.getBuyerAccount());
		holder.mText.setText(item.getContents());

		// Each score goes through KuMath.halfStar before it is set as a star rating.
		holder.mRating01.setRating(KuMath.halfStar(item.getQualityScore()));
		holder.mRating02.setRating(KuMath.halfStar(item.getAttitudeScore()));
		holder.mRating03.setRating(KuMath.halfStar(item.getAmbientScore()));

		// An overall score of 4 shows as "4分".
		holder.mIcon.setText(item.getOverallScore() + "分");
		// A new listener is set on each bind, replacing the one left from the row's earlier use,
		// so the click refers to this position; it calls list.get when clicked, so it reads
		// whichever list is current then.
		holder.mClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(parent.getContext(),
						AppraiseServiceRevActivity.class);
				// NEW_TASK lets startActivity succeed even when the parent's context is not an
				// Activity.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The appraisal is passed under the key "item" and must be Serializable for this
				// cast to succeed.
				it.putExtra("item".toLowerCase(), (Serializable) list
						.get(position));
				parent.getContext().startActivity(it);
			}
		});

		return view;
	}

	class ViewHolder {
		// 综合评分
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
		// 质量
		@Bind(R.id.evaluate_rating01)
		RatingBar mRating01;
		// 态度
		@Bind(R.id.evaluate_rating02)
		RatingBar mRating02;
		// 环境
		@Bind(R.id.evaluate_rating03)
		RatingBar mRating03;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
