/*
 * Feeds a ListView of ranking rows: each row shows the rank number on a colored badge, the shop
 * name, a count, a cover image loaded through Glide and a label chosen by the current type. The
 * adapter keeps the list reference and type it is given. updateListView swaps both and triggers a
 * redraw, so the host can replace data without recreating the adapter. Rows reuse their inflated
 * views through a ViewHolder stored as the view tag.
 */
package com.dormelia.module.Ranking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormelia.module.Ranking.entity.RankingEnty;
import com.dormelia.shop.R;

import java.util.ArrayList;

public class RankingAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with its argument, so the adapter reads from the
     * caller's list object rather than a copy of it.
     */
    private ArrayList<RankingEnty> mRankingList = new ArrayList<>();

    private Context mContext;
    ViewHolder holder;
    private int mCurrentType;

    public RankingAdapter(Context context, ArrayList<RankingEnty> list, int currentType) {
        mContext = context;
        mRankingList = list;
        mCurrentType = currentType;
    }

    @Override
    public int getCount() {
        return mRankingList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRankingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as its id, so ids change whenever the list is reordered or
        // replaced.
        return position;
    }

    public void updateListView(ArrayList<RankingEnty> list, int currentType) {
        mRankingList = list;
        mCurrentType = currentType;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_ranking, null);
            holder.tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Ranks "1", "2" and "3" get red, orange and yellow badges, and any other rank string,
        // such as "10", falls through to gray. The comparison is on the string, so "01" would also
        // get gray.
        if (mRankingList.get(position).getRankingNum().equals("1")) {
            holder.tvIndex.setBackgroundResource(R.drawable.round_red_bg);

        } else if (mRankingList.get(position).getRankingNum().equals("2")) {
            holder.tvIndex.setBackgroundResource(R.drawable.round_orange_bg);


        } else if (mRankingList.get(position).getRankingNum().equals("3")) {
            holder.tvIndex.setBackgroundResource(R.drawable.round_yellow_bg);

        } else {
            holder.tvIndex.setBackgroundResource(R.drawable.round_gray_bg);
        }

        holder.tvIndex.setText(mRankingList.get(position).getRankingNum());
        holder.tvName.setText(mRankingList.get(position).getShopName());
        holder.tvCount.setText(mRankingList.get(position).getCount());

        Glide.with(mContext)
                .load(mRankingList.get(position).getCover())
                .placeholder(R.drawable.shop_store_images)
                .into(holder.ivImage);

        // Type 0 selects the first label text, and every other value selects the second.
        if (mCurrentType == 0) {
            holder.tvType.setText("采纳数");
        } else {
            holder.tvType.setText("解答数");
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView tvIndex, tvName, tvCount,  tvType;
        ImageView ivImage;
    }


}
