/*
 * Keeps the voucher list and the row-building tools shared by the red-pocket adapters, and answers
 * the count, item and id queries for them. getCount treats a null list as empty, getItem reads the
 * list by position, and the id is the position itself, so subclasses only have to draw rows.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.dormelia.entity.MoneyOrRedPocketEntity;
import com.dormelia.entity.UseRemarkPojo;
import com.dormelia.shop.R;
import com.dormelia.view.DirectionsPopup;

import java.util.List;

/**
 * Shared part of the red-pocket list adapters: holds the vouchers, the inflater, the rules popup
 * and its remark texts, and the row holder for R.layout.item_redpocket. Subclasses build the rows.
 */
public abstract class RedPocketAdapterBase extends BaseAdapter {
    protected LayoutInflater myInflater;
    /**
     * Protected so that subclasses can reach the popup and the remark texts directly.
     */
    protected DirectionsPopup mPop;
    protected UseRemarkPojo mRemark;
    /**
     * Private: subclasses reach the vouchers only through getItem and getCount.
     */
    private List<MoneyOrRedPocketEntity> mData;

    public RedPocketAdapterBase(Context context, List<MoneyOrRedPocketEntity> data,
                                DirectionsPopup popup, UseRemarkPojo remark) {
        this.myInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mPop = popup;
        this.mRemark = remark;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public MoneyOrRedPocketEntity getItem(int position) {
        // There is no range check here: position must lie within the size that getCount reported.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views of one item_redpocket row, bound with ButterKnife.bind(holder, row).
     */
    static class ViewHolder {
        // 整行，未使用时换成红包背景
        @Bind(R.id.lyt_redpocket_item)
        View mLytItem;
        // 红包名称
        @Bind(R.id.tv_packet_type)
        TextView mTvPacketType;
        // 使用规则，点击弹出说明
        @Bind(R.id.tv_redpocket_rules)
        View mTvRules;
        // 金额
        @Bind(R.id.tv_redpocket_money)
        TextView mTvMoney;
        // 有效期
        @Bind(R.id.tv_redpocket_overdue)
        TextView mTvOverdue;
    }
}
