/*
 * Renders revenue history rows, each showing time, description, remarks and a signed, colored
 * amount. getView inflates item_revenue_detail only when no recycled row is given, builds a
 * ViewHolder that finds the views once, and keeps it as the row tag. The description is just the
 * transaction type for withdrawals, or else the type joined to the source type. Income records get
 * an orange "+" and all others a dark grey "-". The creation time is reformatted onto two lines.
 */
package com.dormelia.module.shopmgr.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.entity.RevenueDetailPojo;
import com.dormelia.shop.R;

import java.util.List;

public class RevenueDetailAdapter extends BaseAdapter {

    private List<RevenueDetailPojo> mList;

    public RevenueDetailAdapter(List<RevenueDetailPojo> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
        return mList != null ? mList.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_revenue_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.money.setText(mList.get(position).getAmount());

        // A withdrawal, with type 提现, shows the type alone. Other types get "-" and the source
        // name added when one exists, for example "type-source".
        if (mList.get(position).getTransTypeName().equals("提现")) {
            holder.detail1.setText(mList.get(position).getTransTypeName());
        } else {
            String str = mList.get(position).getTransTypeName();
            if (!TextUtils.isEmpty(mList.get(position).getSourceTypeName())) {
                str += "-" + mList.get(position).getSourceTypeName();
            }
            holder.detail1.setText(str);
        }

        holder.detail2.setText(mList.get(position).getRemarks());

        // Only the exact string "1" counts as income. Text and colors are set in both branches so
        // a recycled row never keeps the previous record's sign or color.
        if (mList.get(position).getIncomeOrExpense().equals("1")) {
            holder.type.setText("+");
            holder.type.setTextColor(Color.parseColor("#ff6c00"));
            holder.money.setTextColor(Color.parseColor("#ff6c00"));
        } else {
            holder.type.setText("-");
            holder.type.setTextColor(Color.parseColor("#333333"));
            holder.money.setTextColor(Color.parseColor("#333333"));
        }

        // Dashes become slashes, and the last three characters are dropped when the string is long
        // enough. A value shaped yyyy-MM-dd HH:mm:ss therefore loses its seconds.
        String time = mList.get(position).getCreateTime().replaceAll("-", "/");
        if (time.length() > 3) {
            time = time.substring(0, time.length() - 3);
        }
        // The space between date and time becomes a line break, so the time cell shows the date
        // above the clock time.
        time = time.replace(" ", "\n");

        holder.time.setText(time);

        return convertView;
    }

    /**
     * Views are looked up once per inflated row in the constructor, then reused through the row
     * tag.
     */
    class ViewHolder {
        public TextView time;
        public TextView detail1;
        public TextView detail2;
        public TextView money;
        public TextView type;

        public ViewHolder(View v) {
            this.time = ButterKnife.findById(v, R.id.rev_item_time);
            this.detail1 = ButterKnife.findById(v, R.id.rev_item_detail_1);
            this.detail2 = ButterKnife.findById(v, R.id.rev_item_detail_2);
            this.money = ButterKnife.findById(v, R.id.rev_item_money);
            this.type = ButterKnife.findById(v, R.id.rev_item_type);
        }
    }

}
