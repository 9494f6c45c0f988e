/*
 * Draws each NewServiceContent of a list shared with the editing screen as an item_service_project
 * row. Rows are inflated once, and their three text views are cached in a ViewHolder kept as the
 * row's tag, so recycled rows skip the view lookups.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormelia.entity.servicemgr.NewServiceContent;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Service contents being edited: name, unit price and quantity per row, no header row. The
 * screens change the list they passed in and call notifyDataSetChanged; they handle clicks and
 * deletes themselves.
 */
public class NewServiceProjListAdapter extends BaseAdapter {

    private List<NewServiceContent> mList;

    public NewServiceProjListAdapter(List<NewServiceContent> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public NewServiceContent getItem(int position) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_project, parent, false);
            holder = new ViewHolder();
            holder.tv_servicePro_name = (TextView) convertView.findViewById(R.id.tv_servicePro_name);
            holder.tv_servicePro_price = (TextView) convertView.findViewById(R.id.tv_servicePro_price);
            holder.tv_servicePro_amount = (TextView) convertView.findViewById(R.id.tv_servicePro_amount);
            convertView.setTag(holder);
        } else {
            // The cast holds because every row made here is tagged with a ViewHolder before it is
            // returned.
            holder = (ViewHolder) convertView.getTag();
        }
        NewServiceContent content = getItem(position);
        holder.tv_servicePro_name.setText(content.getName());
        // Example: a price of 128 shows as the yen sign, a space and 128, and a quantity of 2
        // shows as x2.
        holder.tv_servicePro_price.setText("\u00A5 " + content.getPrice());
        holder.tv_servicePro_amount.setText("x" + content.getQuantity());
        return convertView;
    }

    /**
     * Holds the three text views of one row, so a bind only has to set their text.
     */
    class ViewHolder {
        TextView tv_servicePro_name;
        TextView tv_servicePro_price;
        TextView tv_servicePro_amount;
    }
}
