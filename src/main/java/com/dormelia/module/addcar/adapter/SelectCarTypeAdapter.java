/*
 * Shows car type rows by their breed name and reports the tapped one to an OnTypeSelectListener.
 * SelectCarTypeYearAdapter creates one of these per year group from that group's breed list and
 * passes in its own listener, so taps in every year group reach one callback.
 */
package com.dormelia.module.addcar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelia.module.addcar.bean.CarTypeYearBean;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 车型 适配器
 */
public class SelectCarTypeAdapter extends RecyclerView.Adapter {
    private List<CarTypeYearBean.CarTypeBean> mList;
    private OnTypeSelectListener mListener;

    /**
     * The list is kept by reference, and this adapter has no update method, so new data needs a
     * new adapter.
     */
    public SelectCarTypeAdapter(List<CarTypeYearBean.CarTypeBean> list) {
        this.mList = list;
    }

    /**
     * Returns null unless 0 <= position < size of a non-null list; for example, position 5 of 5
     * items gives null.
     */
    private CarTypeYearBean.CarTypeBean getItemData(int position) {
        return position >= 0 && this.mList != null && this.mList.size() > position ? this.mList.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectcartype, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        // A null item leaves the recycled row as it was last bound.
        if (getItemData(position) != null) {
            vh.setupView(getItemData(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    public void setTypeSelectListener(OnTypeSelectListener typeSelectListener) {
        this.mListener = typeSelectListener;
    }

    class VH extends RecyclerView.ViewHolder {
        TextView tv;

        public VH(View itemView) {
            super(itemView);
            this.tv = (TextView) itemView.findViewById(R.id.tv_selectcartype);
        }

        void setupView(final CarTypeYearBean.CarTypeBean itemData) {
            this.tv.setText(itemData.getBreedName());
            // Only the text view takes taps. The adapter's listener is read when the row is
            // tapped, and if it is null the tap does nothing.
            this.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SelectCarTypeAdapter.this.mListener != null) {
                        SelectCarTypeAdapter.this.mListener.onTypeSelected(itemData);
                    }
                }
            });
        }
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(CarTypeYearBean.CarTypeBean carTypeBean);
    }
}
