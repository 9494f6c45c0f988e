/*
 * Shows car types grouped by year. Each row prints its group's year and fills a nested
 * RecyclerView with a SelectCarTypeAdapter built from that year's breed list. updateData replaces
 * the groups and redraws them. The type listener set here is handed to each nested adapter as its
 * row binds, which is how a tap inside a group gets back to the caller.
 */
package com.dormelia.module.addcar.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetec.widget.KuHorizontalDivider;
import com.dormelia.module.addcar.bean.CarTypeYearBean;
import com.dormelia.shop.R;

import java.util.List;

public class SelectCarTypeYearAdapter extends RecyclerView.Adapter {
    private List<CarTypeYearBean> mList;
    private SelectCarTypeAdapter.OnTypeSelectListener mListener;

    public void updateData(List<CarTypeYearBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    private CarTypeYearBean getItemData(int position) {
        return position >= 0 && this.mList != null && this.mList.size() > position ? this.mList.get(position) : null;
    }

    /**
     * Nested adapters copy this value at bind time, so set it before updateData. Rows bound
     * earlier keep the old listener until they are rebound.
     */
    public void setTypeSelectListener(SelectCarTypeAdapter.OnTypeSelectListener typeSelectListener) {
        this.mListener = typeSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectcartypeyear, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        // Rows whose item is null are left as they were last bound.
        if (getItemData(position) != null) {
            vh.setupView(getItemData(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        RecyclerView rv;
        TextView tv;

        public VH(View itemView) {
            super(itemView);
            this.tv = (TextView) itemView.findViewById(R.id.tv_item_selectcartypeyear);
            this.rv = (RecyclerView) itemView.findViewById(R.id.rv_item_selectcartypeyear);
            // The divider is added in the constructor, so each holder gets exactly one divider
            // decoration however often it is rebound.
            this.rv.addItemDecoration(new KuHorizontalDivider());
        }

        /**
         * Every bind replaces the nested adapter and layout manager, so a recycled row drops the
         * list of the year it showed before.
         */
        void setupView(CarTypeYearBean itemData) {
            this.tv.setText(itemData.getYear());
            SelectCarTypeAdapter adapter = new SelectCarTypeAdapter(itemData.getBreedEntityList());
            adapter.setTypeSelectListener(SelectCarTypeYearAdapter.this.mListener);
            this.rv.setAdapter(adapter);
            this.rv.setLayoutManager(new LinearLayoutManager(this.rv.getContext()));
        }
    }
}
