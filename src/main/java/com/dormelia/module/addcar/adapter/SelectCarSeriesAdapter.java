/*
 * Shows a flat list of car series names and reports the tapped one to an OnSeriesSelectListener.
 * Unlike the brand and type adapters, it takes no list in a constructor: it starts with no list
 * and zero rows. updateData supplies or replaces the list and asks the RecyclerView to redraw
 * every row.
 */
package com.dormelia.module.addcar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelia.module.addcar.bean.CarSeriesBrandBean;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 车系适配器
 */
public class SelectCarSeriesAdapter extends RecyclerView.Adapter {
    private List<CarSeriesBrandBean.CarSeriesBean> mList;
    private OnSeriesSelectListener mListener;

    /**
     * Stores the list by reference; passing null empties the view.
     */
    public void updateData(List<CarSeriesBrandBean.CarSeriesBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns null for any index outside the list, or when no list has been set.
     */
    private CarSeriesBrandBean.CarSeriesBean getItemData(int position) {
        return position >= 0 && this.mList != null && this.mList.size() > position ? this.mList.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectcarseries, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        // A null item skips binding, so a recycled row keeps its previous text and click handler.
        if (getItemData(position) != null) {
            vh.setupView(getItemData(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    public void setSeriesSelectListener(OnSeriesSelectListener selectListener) {
        this.mListener = selectListener;
    }

    class VH extends RecyclerView.ViewHolder {
        TextView tv;

        public VH(View itemView) {
            super(itemView);
            this.tv = (TextView) itemView.findViewById(R.id.tv_item_selectcarseries);
        }

        void setupView(final CarSeriesBrandBean.CarSeriesBean itemData) {
            this.tv.setText(itemData.getSeriesName());
            // The listener is looked up on each tap, so it may be set or changed after binding; if
            // none is set, the tap is ignored.
            this.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SelectCarSeriesAdapter.this.mListener != null) {
                        SelectCarSeriesAdapter.this.mListener.onSeriesSelected(itemData);
                    }
                }
            });
        }
    }

    public interface OnSeriesSelectListener {
        void onSeriesSelected(CarSeriesBrandBean.CarSeriesBean carSeriesBean);
    }
}
