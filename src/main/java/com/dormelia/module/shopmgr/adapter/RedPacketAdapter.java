/*
 * Shows a read-only list of red-packet vouchers in item_redpackets rows: the name, usage scenario,
 * deduction note, remaining amount and an expiry line made of a fixed prefix plus getEnabledEnd.
 * Rows are inflated once and then recycled. All five texts and the hidden check box are set on
 * every bind, so no stale value survives reuse.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.MoneyOrRedPocketEntity;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 红包 list in RedPocketActivity (voucher type "C"): name, where it applies, the deduction note,
 * remaining amount and expiry. The rows use the same item_redpackets layout as the red-packet
 * picker, without its check box.
 */
public class RedPacketAdapter extends BaseAdapter {
    private List<MoneyOrRedPocketEntity> mList;

    public RedPacketAdapter(List<MoneyOrRedPocketEntity> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MoneyOrRedPocketEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The parent supplies both the context and the layout params; the row is not attached
            // here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redpackets, parent, false);
        }
        MoneyOrRedPocketEntity item = getItem(position);
        TextView title = DroidHolder.get(convertView, R.id.tv_title);
        TextView range = DroidHolder.get(convertView, R.id.tv_range);
        TextView deductible = DroidHolder.get(convertView, R.id.tv_deductible);
        TextView amount = DroidHolder.get(convertView, R.id.tv_amount);
        TextView timeLimit = DroidHolder.get(convertView, R.id.tv_time_limit);
        title.setText(item.getName());
        range.setText(item.getUseScenario());
        deductible.setText(item.getDeductibleExplain());
        amount.setText(item.getSurplusAmt());
        // A null end date prints as the word null after the prefix, by string concatenation.
        timeLimit.setText("有效期至：" + item.getEnabledEnd());
        // Display only: nothing is picked on this screen.
        DroidHolder.get(convertView, R.id.cb_check).setVisibility(View.GONE);
        return convertView;
    }
}
