/*
 * Lists one brand's car series in a RecyclerView and tracks which ones are checked. setData stamps
 * the brand's id and name onto every series and every selected series, keeps the given selected
 * list (or a new empty one), and reports whether all are selected. Row taps add or remove by
 * series name and report the new all-selected state through OnSelectListener. Selection is matched
 * by series name, not by object identity. After clearData no rows show and selectAll does nothing
 * until setData runs again.
 */
package com.dormelia.module.carselect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormelia.module.carselect.response.AutoSeriesEntity;
import com.dormelia.module.carselect.response.BrandEntity;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

public class PopSelectCarAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private List<AutoSeriesEntity> mDatas;
    private OnSelectListener mListener;
    /**
     * When setData receives a selected list, this is that same object, so edits here change the
     * caller's list; getSelectedList hands it back.
     */
    private List<AutoSeriesEntity> mSelectedList;

    public interface OnSelectListener {
        void onSelectChanged(boolean isAll);
    }

    public PopSelectCarAdapter(Context context, OnSelectListener listener) {
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    public void setData(List<AutoSeriesEntity> allSeries,
                        List<AutoSeriesEntity> selectedSeries, BrandEntity brand) {
        // allSeries must not be null; brand id and name are written onto the entities themselves.
        for (AutoSeriesEntity item : allSeries) {
            item.setBrandId(brand.getBrandId());
            item.setBrandName(brand.getBrandName());
        }
        mDatas = allSeries;
        if (selectedSeries == null) {
            mSelectedList = new ArrayList<>();
        } else {
            for (AutoSeriesEntity item : selectedSeries) {
                item.setBrandId(brand.getBrandId());
                item.setBrandName(brand.getBrandName());
            }
            mSelectedList = selectedSeries;
        }
        notifyDataSetChanged();
        // The listener learns the initial all-selected state right after the rows are refreshed.
        mListener.onSelectChanged(isSelectedAll());
    }

    public void clearData() {
        mSelectedList = null;
        mDatas = null;
        notifyDataSetChanged();
    }

    /**
     * Does not call the listener, so the caller must update any select-all state itself.
     */
    public void clearSelected() {
        if (mSelectedList != null) {
            mSelectedList.clear();
            notifyDataSetChanged();
        }
    }

    public List<AutoSeriesEntity> getSelectedList() {
        return mSelectedList;
    }

    public void selectAll() {
        if (mSelectedList != null) {
            mSelectedList.clear();
            // Copies references from mDatas, so isSelectedAll becomes true whenever there is at
            // least one series.
            mSelectedList.addAll(mDatas);
            notifyDataSetChanged();
        }
    }

    public boolean isSelectedAll() {
        // An empty list never counts as all selected, so 0 of 0 reports false.
        return mSelectedList != null && mDatas != null
                && mSelectedList.size() > 0 && mSelectedList.size() == mDatas.size();
    }

    private boolean isSelected(AutoSeriesEntity entity) {
        boolean b = false;
        // Linear scan by name; TextUtils.equals treats two null names as equal.
        for (AutoSeriesEntity data : mSelectedList) {
            if (TextUtils.equals(data.getSeriesName(), entity.getSeriesName())) {
                b = true;
                break;
            }
        }
        return b;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pop_selectcar, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final AutoSeriesEntity itemData = mDatas.get(position);
        vh.tv.setText(itemData.getSeriesName());
        if (isSelected(itemData)) {
            vh.ivSelect.setVisibility(View.VISIBLE);
        } else {
            vh.ivSelect.setVisibility(View.GONE);
        }
        vh.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles the row. The icon is updated in place instead of rebinding the
                // row.
                if (isSelected(itemData)) {
                    vh.ivSelect.setVisibility(View.GONE);
                    for (AutoSeriesEntity selected : mSelectedList) {
                        if (TextUtils.equals(selected.getSeriesName(), itemData.getSeriesName())) {
                            // The break right after remove stops the for-each loop before it can
                            // advance over the modified list, which would throw
                            // ConcurrentModificationException.
                            mSelectedList.remove(selected);
                            mListener.onSelectChanged(false);
                            break;
                        }
                    }
                } else {
                    vh.ivSelect.setVisibility(View.VISIBLE);
                    mSelectedList.add(itemData);
                    // All are selected when the counts match. For example, with 4 series and 3
                    // selected, tapping the fourth gives 4 == 4, so true is reported.
                    boolean b = mSelectedList.size() == mDatas.size();
                    mListener.onSelectChanged(b);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        TextView tv;
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            tv = (TextView) itemView.findViewById(R.id.tv_item_pop_selectcar);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_item_pop_selectcar);
        }
    }
}
