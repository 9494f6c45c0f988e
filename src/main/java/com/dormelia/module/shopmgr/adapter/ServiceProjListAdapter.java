/*
 * Backs a list of ServiceContent entries, showing name, unit price and quantity on each row. When
 * adapterType is 257, the first row is a header and every data row is shifted down by one:
 * getCount adds one and getView reads item position - 1. Any other type maps rows to list entries
 * directly. Rows reuse inflated views through a ViewHolder kept in the view's tag.
 */
package com.dormelia.module.shopmgr.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ScreenUtils;

import com.dormelia.entity.servicemgr.ServiceContent;
import com.dormelia.shop.R;

import java.util.List;

public class ServiceProjListAdapter extends BaseAdapter {

    private List<ServiceContent> mList;

    private int adapterType;

    /**
     * Only the first value, 257, is compared anywhere in this class; it selects the header layout.
     */
    private int[] adapterTypes = {257, 258, 259};

    public ServiceProjListAdapter(List<ServiceContent> list, int adapterType) {
        mList = list;
        this.adapterType = adapterType;
    }

    @Override


    public int getCount() {

        int count = 0;
        if (adapterType == adapterTypes[0]) {
            // Header mode counts the header row, e.g. 3 entries give 4 rows; a null list gives 0
            // rows in both modes, so no header is shown either.
            count = mList != null ? mList.size() + 1 : 0;
        } else {
            count = mList != null ? mList.size() : 0;
        }
        return count;
    }

    @Override
    public ServiceContent getItem(int position) {
        // Indexes mList directly, so in header mode the caller must pass the adapter position
        // minus one.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_project, parent, false);
            ViewHolder holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (adapterType == adapterTypes[0]) {
            /** 第一行为表头 */
            if (position == 0) {
                // Both header and data rows set their height and background, because a recycled
                // view may have been the other kind of row; header rows are 30dp high, data rows
                // 40dp.
                convertView.setLayoutParams(new AbsListView.LayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(parent.getContext(), 30))));
                convertView.setBackgroundColor(Color.parseColor("#f7f7f7"));
                holder.tv_servicePro_name.setText("名称");
                holder.tv_servicePro_price.setText("单价");
                holder.tv_servicePro_amount.setText("数量");

            } else {
                convertView.setLayoutParams(new AbsListView.LayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(parent.getContext(), 40))));
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                ServiceContent serviceContent = getItem(position - 1);
                holder.tv_servicePro_name.setText(serviceContent.getName());
                // Price gets a yen sign and a space in front, quantity an x, e.g. quantity 3 shows
                // x3.
                holder.tv_servicePro_price.setText("\u00A5 " + serviceContent.getPrice());
                holder.tv_servicePro_amount.setText("x" + serviceContent.getQuantity());
            }
        } else {
            ServiceContent serviceContent = getItem(position);
            holder.tv_servicePro_name.setText(serviceContent.getName());
            holder.tv_servicePro_price.setText("\u00A5 " + serviceContent.getPrice());
            holder.tv_servicePro_amount.setText("x" + serviceContent.getQuantity());
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_servicePro_name) TextView tv_servicePro_name;
        @Bind(R.id.tv_servicePro_price) TextView tv_servicePro_price;
        @Bind(R.id.tv_servicePro_amount) TextView tv_servicePro_amount;
    }
}
