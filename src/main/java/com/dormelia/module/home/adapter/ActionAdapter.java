/*
 * Adapts a list of advertising entries for a list view. Each row shows the entry's image and
 * title, and tapping it passes the entry's action to KuServiceJumpUtil to open the matching
 * screen. setDatas swaps the list and redraws the rows; a null list simply shows no rows.
 */
package com.dormelia.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.AdvertisingEnty;
import com.dormelia.shop.R;
import com.dormelia.utils.jumpAci.KuServiceJumpUtil;

import java.util.List;

/**
 * 活动广告列表
 */
public class ActionAdapter extends BaseAdapter {

    private List<AdvertisingEnty.Advertisinglist> mDatas;
    private Context mContext;

    public ActionAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself; passing null empties the view because getCount then returns 0.
     */
    public void setDatas(List<AdvertisingEnty.Advertisinglist> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AdvertisingEnty.Advertisinglist itemData = (AdvertisingEnty.Advertisinglist) getItem(position);
        if (convertView == null) {
            // Only a null convertView is inflated; a recycled row is refilled below.
            convertView = View.inflate(parent.getContext(), R.layout.listview_aggregtion_items, null);
        }
        ImageView mAggregationImg = DroidHolder.get(convertView, R.id.aggregation_img);
        TextView mAggregationText = DroidHolder.get(convertView, R.id.aggregation_title);
        TextView mAggregationContent = DroidHolder.get(convertView, R.id.aggregation_content);
        View mAggregationView = DroidHolder.get(convertView, R.id.aggregation_view);
        TextView mAggregationCheckDetails = DroidHolder.get(convertView, R.id.aggregation_check_details);

        // The row layout's content text, aggregation_view and check-details views are hidden in
        // every row, so only the image and title are shown.
        mAggregationContent.setVisibility(View.GONE);
        mAggregationView.setVisibility(View.GONE);
        mAggregationCheckDetails.setVisibility(View.GONE);
        mAggregationText.setText(itemData.getTitle());
        // The default rectangle image shows both while loading and when loading fails.
        Glide.with(mContext)
                .load(itemData.getImageSrc())
                .placeholder(R.drawable.ic_default_rect)
                .error(R.drawable.ic_default_rect)
                .into(mAggregationImg);


        // A new listener is set on each bind, so a recycled row opens the action of the item it
        // currently shows, captured through itemData.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KuServiceJumpUtil.startActivity(mContext, itemData.getToAction());
            }
        });
        return convertView;
    }
}
