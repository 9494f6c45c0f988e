/*
 * Shows customer reviews of a merchant, one row per review, with its tags, score, text, any
 * merchant reply and a reply button. getView inflates item_detail_estimail only when no recycled
 * view is given. It fetches every child through DroidHolder.get and refills all of them from the
 * review at that position. updateListView swaps in a new list and triggers a redraw. The reply
 * button starts ReplyEvaluateActivity with the review id.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.DroidHolder;
import com.zalnetec.widget.LabelFlowLayout;
import com.dormelia.module.shopmgr.activity.ReplyEvaluateActivity;
import com.dormelia.module.shopmgr.bean.EvaluationDataListBean;
import com.dormelia.shop.R;
import com.dormelia.utils.FinalUtils;

import java.util.List;

/**
 * 商家详情评论列表适配器
 */
public class DetailEstimailAdapter extends BaseAdapter {

	/**
	 * Held by reference and replaced wholesale by updateListView. getCount treats null as empty.
	 */
	private List<EvaluationDataListBean.ListBean> mList;

	public DetailEstimailAdapter(List<EvaluationDataListBean.ListBean> categoryList) {
		mList = categoryList;
	}

	public void updateListView(List<EvaluationDataListBean.ListBean> List) {
		mList = List;
		// Without this call the list view would keep drawing rows from the old list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// ListUtils.isEmpty covers both null and an empty list, so either gives zero rows.
		return ListUtils.isEmpty(mList) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		if (view == null)
			view = View.inflate(parent.getContext(), R.layout.item_detail_estimail, null);
		ImageView img = DroidHolder.get(view, R.id.img);
		TextView score_num = DroidHolder.get(view, R.id.score_num);
		RatingBar score_star = DroidHolder.get(view, R.id.score_star);
		TextView account_name = DroidHolder.get(view, R.id.account_name);
		TextView reply_time = DroidHolder.get(view, R.id.reply_time);
		TextView evaluate = DroidHolder.get(view, R.id.evaluate_tv);
		TextView reply_tv = DroidHolder.get(view, R.id.reply_tv);
		TextView servicename = DroidHolder.get(view, R.id.tv_servicename);
		TextView serviceprice = DroidHolder.get(view, R.id.tv_serviceprice);
		TextView goreply = DroidHolder.get(view, R.id.tv_goreply);

		final EvaluationDataListBean.ListBean item = mList.get(position);

		LabelFlowLayout mLFLLabel = DroidHolder.get(view, R.id.lfl_label);

		// A new LabelAdapter is built on every bind, so the tag layout always reflects this
		// review's tag names, even in a recycled row.
		LabelAdapter adapter = new LabelAdapter<String>(parent.getContext(), item.getTagNames());
		mLFLLabel.setAdapter(adapter);

		Glide.with(parent.getContext()).load(item.getHeadPic()).into(img);
		score_num.setText(FinalUtils.UtilsFormat.DistancePriceFormat2(item.getScore())); // 星级分数
		// The star bar shows half the numeric score: a score of 9 sets 4.5 stars, while the text
		// above shows the score formatted by DistancePriceFormat2.
		score_star.setRating(Float.valueOf(item.getScore()) / 2);// 星级
		account_name.setText(item.getAccount());// 名字
		reply_time.setText(item.getCommentTime());// 时间
		// Empty review text shows a fixed "no review yet" message instead of a blank line.
		if (TextUtils.isEmpty(item.getContent())) {
			evaluate.setText("暂无评价");
		} else {
			evaluate.setText(item.getContent());
		}
		// The merchant reply line appears only when reply text exists, prefixed with the 商家回复
		// label. It is hidden otherwise, because a recycled row may still show an earlier reply.
		if(TextUtils.isEmpty(item.getExplainContent())){
			reply_tv.setVisibility(View.GONE);
		}else{
			reply_tv.setVisibility(View.VISIBLE);
			reply_tv.setText("商家回复: " + item.getExplainContent());
		}


		boolean isExplained = item.isExplained();
		// The reply button is shown only for reviews not yet answered. Both states are set
		// explicitly for recycled rows.
		if (!isExplained) {
			goreply.setVisibility(View.VISIBLE);
		} else {
			goreply.setVisibility(View.GONE);
		}
		// The listener captures this row's item, so it sends the current review's id as a string
		// under "comment_id".
		goreply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(parent.getContext(), ReplyEvaluateActivity.class);
				intent.putExtra("comment_id", String.valueOf(item.getId()));

				parent.getContext().startActivity(intent);
			}
		});

		servicename.setText(item.getServiceItemName());
		serviceprice.setText("¥" + item.getServicePrice());

		return view;
	}

}
