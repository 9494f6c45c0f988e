/*
 * Holds the loaded reward entries and renders each one either as a detail row or as a blank end
 * row. addData appends a page of entries. When that page is empty or has fewer than 10 entries, it
 * also appends one blank RewardDetailBean to mark the end. onBindViewHolder tells the two kinds
 * apart by whether the title is empty, and clearData empties the list before a reload.
 */
package com.dormelia.module.reward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.zalnetec.utils.TextColorUtil;
import com.dormelia.module.reward.bean.RewardBean;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter {
    /**
     * Spans all loaded pages and may include blank marker entries, which count toward
     * getItemCount.
     */
    private List<RewardBean.RewardDetailBean> mDatas = new ArrayList<>();
    private Context mContext;

    public RewardAdapter(Context context) {
        this.mContext = context;
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addData(List<RewardBean.RewardDetailBean> data) {
        if (mDatas != null) {
            if (!ListUtils.isEmpty(data)) {
                mDatas.addAll(data);
            }
            // Example: a page of 7 adds 7 entries plus one blank, giving 8 rows; a full page of 10
            // adds no marker, since more pages may follow.
            if (ListUtils.isEmpty(data) || data.size() < 10) {
                mDatas.add(new RewardBean.RewardDetailBean());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_reward, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.setIsRecyclable(true);

        RewardBean.RewardDetailBean bean = mDatas.get(position);
        // A marker, or any entry without a title, shows rlEmpty instead of the detail layout. Both
        // branches set both visibilities because a recycled holder keeps the state of the item it
        // last showed.
        if (!TextUtils.isEmpty(bean.getRewardTitle())) {
            holder.llItem.setVisibility(View.VISIBLE);
            holder.rlEmpty.setVisibility(View.GONE);
            // The title and the recharge time share one text view, on two lines.
            holder.tvContent.setText(bean.getRewardTitle() + "\n" + bean.getRechargeTime());
            TextColorUtil.setTextColor(holder.tvReward, "奖励" + bean.getRewardAmount() + "元", "励", "元",
                    mContext.getResources().getColor(com.zalnetec.R.color.main));
        } else {
            holder.llItem.setVisibility(View.GONE);
            holder.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(mDatas) ? 0 : mDatas.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        RelativeLayout rlEmpty;
        TextView tvContent;
        TextView tvReward;

        public ViewHolder(View view) {
            super(view);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            rlEmpty = (RelativeLayout) view.findViewById(R.id.rl_empty);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvReward = (TextView) view.findViewById(R.id.tv_reward);
        }
    }
}
