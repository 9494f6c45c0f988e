/*
 * Shows brands with icon and name for the parts flow, marking the ones the cap adapter holds as
 * selected. Tapping a brand opens one shared PopSelectCar with that brand and its current series.
 * When the window returns a result, the cap adapter stores that brand's series and the whole list
 * is redrawn so the marks match. Selection state lives in SelectBandCapAdapterForParts, not here.
 */
package com.dormelia.module.carselect.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormelia.module.carselect.activity.PopSelectCar;
import com.dormelia.module.carselect.response.AutoSeriesEntity;
import com.dormelia.module.carselect.response.BrandEntity;
import com.dormelia.shop.R;

import java.util.List;

public class SelectBandAdapterForParts extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private List<BrandEntity> mDatas;
    private SelectBandCapAdapterForParts mCapAdapter;
    /**
     * Created on the first tap and reused for every row. Its listener gets the brand with each
     * result, so one listener serves all brands.
     */
    private PopSelectCar mPopWindow;
    private Activity mActivity;

    public SelectBandAdapterForParts(Activity activity,
                                     SelectBandCapAdapterForParts capAdapter, List<BrandEntity> datas) {
        mActivity = activity;
        mCapAdapter = capAdapter;
        mInflater = LayoutInflater.from(activity);
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_selectband, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final BrandEntity itemData = mDatas.get(position);
        vh.tv.setText(itemData.getBrandName());

        // Glide ties the icon load to the activity's lifecycle.
        Glide.with(mActivity).load(itemData.getIcon()).into(vh.ivIcon);

        // Read from the cap adapter on every bind so recycled rows show the current state.
        if (mCapAdapter.isContainBrand(itemData)) {
            vh.ivSelect.setVisibility(View.VISIBLE);
        } else {
            vh.ivSelect.setVisibility(View.GONE);
        }

        vh.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mPopWindow == null) {
                    mPopWindow = new PopSelectCar(mActivity, new PopSelectCar.OnPopListener() {
                        @Override
                        public void onSelected(BrandEntity brand, List<AutoSeriesEntity> result, boolean isSelectAll) {
                            // The cap adapter records the new series for this brand, and a full
                            // refresh redraws any mark that changed.
                            mCapAdapter.onBrandSeriesChanged(brand, result);
                            notifyDataSetChanged();
                        }
                    });
                }
                // Passes the tapped row view, the brand and its already selected series, so the
                // window opens with the existing picks.
                mPopWindow.show(v, itemData, mCapAdapter.getSelectedSeries(itemData));
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        TextView tv;
        ImageView ivIcon;
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            tv = (TextView) itemView.findViewById(R.id.tv_item_selectband);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_item_selectband_icon);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_item_selectband_select);
        }
    }
}
