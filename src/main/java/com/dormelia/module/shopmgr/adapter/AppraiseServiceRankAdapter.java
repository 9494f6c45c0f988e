/*
 * Displays a ranked list of services. Each row shows its serial number, name, price, a star
 * rating, a total and an optional struck-through market price. The list is set only in the
 * constructor. Rows are reused through a holder kept in the view's tag and bound by ButterKnife.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.entity.RankingItem;
import com.dormelia.module.shopmgr.utils.KuMath;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import java.util.List;

public class AppraiseServiceRankAdapter extends BaseAdapter {
	private List<RankingItem> list;

	public AppraiseServiceRankAdapter(List<RankingItem> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.item_appraise_rank_service, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RankingItem item = list.get(position);
		// Concatenating an empty string selects setText's text overload, so a numeric total is
		// shown as text rather than taken as a resource id.
		holder.mAll.setText(item.getTotal() + "");
		holder.mName.setText(item.getServiceName());
		holder.mPrice.setText("¥" + item.getPrice());
		// Serial number 3 shows as "3.".
		holder.mNum.setText(item.getSerialNo() + ".");

		// Strikethrough is set on every bind; on a recycled row that already has it, this changes
		// nothing.
		holder.mPriceHint.getPaint().setStrikeThruText(true);

		// The market price string is converted by KuUtils.String2Float, and only a value above
		// zero is shown: "88" becomes "门市价:¥88", while zero or less clears the text.
		if (KuUtils.String2Float(item.getMarketPrice()) > 0) {
			holder.mPriceHint.setText("门市价:¥" + item.getMarketPrice());
		} else {
			holder.mPriceHint.setText("");
		}

		holder.mRating.setRating(KuMath.halfStar(item.getTotalScore()));
		return convertView;
	}

	class ViewHolder {
		// 总数
		@Bind(R.id.evaulate_goods_num_all)
		TextView mAll;
		// 序号/名称
		@Bind(R.id.rank_num)
		TextView mNum;
		@Bind(R.id.rank_text)
		TextView mName;
		// 门市价
		@Bind(R.id.evaulate_goods_price01)
		TextView mPriceHint;
		// 价格
		@Bind(R.id.evaulate_goods_price)
		TextView mPrice;
		// 星级 RatingBar
		@Bind(R.id.evaluate_rating)
		RatingBar mRating;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
