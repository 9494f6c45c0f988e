/*
 * Lists the brands of one area, each with its name, an icon loaded by Glide and a selection mark,
 * and toggles the selection on tap. The selection itself lives in the
 * SelectBrandCapAdapterForService passed in, which this adapter only reads and updates, so marks
 * stay consistent across all areas.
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
import com.dormelia.module.carselect.response.BrandEntity;
import com.dormelia.shop.R;

import java.util.List;

public class SelectBrandAdapterForService extends RecyclerView.Adapter {

    private Activity mActivity;
    private SelectBrandCapAdapterForService mCapAdapter;
    private LayoutInflater mInflater;
    private List<BrandEntity> mDatas;

    /**
     * capAdapter is used on every bind and every click, so it must not be null.
     */
    public SelectBrandAdapterForService(Activity activity, SelectBrandCapAdapterForService capAdapter, List<BrandEntity> datas) {
        this.mActivity = activity;
        this.mCapAdapter = capAdapter;
        mInflater = LayoutInflater.from(activity);
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_selectband, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final BrandEntity itemData = mDatas.get(position);
        vh.tv.setText(itemData.getBrandName());

        Glide.with(mActivity).load(itemData.getIcon()).into(vh.ivIcon);

        // The mark is recomputed from the parent's list on each bind because recycled views carry
        // the previous item's state.
        if (mCapAdapter.isContainBrand(itemData))
            vh.ivSelect.setVisibility(View.VISIBLE);
        else
            vh.ivSelect.setVisibility(View.GONE);

        vh.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current mark decides the direction: a visible mark removes the brand, a
                // hidden one asks the parent to add it. The mark turns on only when adddBrand
                // returns true; when the limit is reached the parent shows a message and returns
                // false, and the mark stays hidden.
                if (vh.ivSelect.getVisibility() == View.VISIBLE) {
                    vh.ivSelect.setVisibility(View.GONE);
                    mCapAdapter.removeBrand(itemData);
                } else {
                    boolean result = mCapAdapter.adddBrand(itemData);
                    if (result)
                        vh.ivSelect.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        TextView tv;
        ImageView ivSelect, ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            tv = (TextView) itemView.findViewById(R.id.tv_item_selectband);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_item_selectband_icon);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_item_selectband_select);
        }
    }

}
