/*
 * RecyclerView adapter that shows VinParamsBean items as rows inflated from item_vin_query_result,
 * with one TextView for the name and one for the value. The list is held by reference, so changes
 * made by its owner show only after a notify call.
 */
package com.dormelia.module.vinquery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelia.shop.R;

import java.util.List;

/**
 * VIN decode result: one name/value row per parameter.
 */
public class VinQueryResultAdapter extends RecyclerView.Adapter<VinQueryResultAdapter.VH> {

    /**
     * May be null. getItemCount then reports 0, so onBindViewHolder is never reached with a null
     * list.
     */
    private List<VinParamsBean> mList;

    public VinQueryResultAdapter(List<VinParamsBean> list) {
        mList = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vin_query_result, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        VinParamsBean item = mList.get(position);
        holder.tvName.setText(item.getName());
        holder.tvValue.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        // The activity passes JSON.parseArray's result, which is null when "list" is missing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Finds the two TextViews once per row view, so binding does not repeat findViewById.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;

        VH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_vinresult_name);
            tvValue = (TextView) itemView.findViewById(R.id.tv_item_vinresult_value);
        }
    }
}
