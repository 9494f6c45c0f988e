/*
 * Binds product evaluations into rows showing the reviewer, time, content, reply and star rating.
 * With stats equal to 2 it shows a preview: exactly three rows, the first two reviews and a fixed
 * "more" row in third place. Any other stats value shows every review. A ViewHodler stored as the
 * row's tag holds the looked-up child views so recycled rows skip findViewById.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormelia.entity.EvaluateEnty;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
	private LayoutInflater myInflater;
	private List<EvaluateEnty> list;
	int stats;

	public ProductAdapter(Context context, List<EvaluateEnty> list,int stats) {
		super();
		this.list = list;
		this.myInflater = LayoutInflater.from(context);
		this.stats = stats;
	}

	@Override
	public int getCount() {
		// In preview mode getItem is called for positions 0 and 1, so the list needs at least two
		// reviews.
		return stats == 2 ? 3 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(stats==2 && position==2){
			// The "more" row is inflated fresh each time and gets no holder tag, so the instanceof
			// check below never reuses it as a review row.
			convertView = myInflater.inflate(R.layout.listview_merchant_detail_evaluate_more,parent, false);
		}else{
			ViewHodler holder;
			if (convertView == null || !(convertView.getTag() instanceof ViewHodler)) {
				convertView = myInflater.inflate(R.layout.listview_shopping_details_product_appraise, parent, false);
				holder = new ViewHodler();
				holder.evaluatePeopleTextView = (TextView) convertView.findViewById(R.id.evaluatePeopleTextView);
				holder.timeTextView = (TextView) convertView.findViewById(R.id.timeTextView);
				holder.contentTextView = (TextView) convertView.findViewById(R.id.contentTextView);
				holder.replyTextView = (TextView) convertView.findViewById(R.id.replyTextView);
				holder.levelRatingBar = (RatingBar) convertView.findViewById(R.id.levelRatingBar);
				convertView.setTag(holder);
			} else {
				holder = (ViewHodler) convertView.getTag();
			}
			EvaluateEnty enty = (EvaluateEnty) getItem(position);
			holder.evaluatePeopleTextView.setText(enty.evaluatePeople);
			holder.timeTextView.setText(enty.time);
			holder.contentTextView.setText(enty.content);
			holder.replyTextView.setText(enty.reply);
			// level is a string and is converted by KuUtils.String2Float before it is set as the
			// rating.
			holder.levelRatingBar.setRating(KuUtils.String2Float(enty.level));
		}
		
		return convertView;
	}

	final class ViewHodler {
		TextView evaluatePeopleTextView;
		TextView timeTextView;
		TextView contentTextView;
		TextView replyTextView;
		RatingBar levelRatingBar;
	}
}
