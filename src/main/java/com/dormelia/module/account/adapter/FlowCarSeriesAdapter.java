/*
 * Drives a flow layout of selected car brands and series, followed by one trailing add button.
 * carSeriesChange swaps in a new list and redraws. getView renders each entry as text and the last
 * slot as an image that opens CarModelSelActivity, passing the current selection along. The
 * parent's context must be an Activity, since the click handler casts it and starts the screen for
 * a result.
 */
package com.dormelia.module.account.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.dormelia.entity.BindingModels;
import com.dormelia.entity.CarBrandsPojo;
import com.dormelia.module.carselect.activity.CarModelSelActivity;
import com.dormelia.shop.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * desc: 流式布局adapter 去添加车系Model
 */
public class FlowCarSeriesAdapter extends BaseAdapter {

    private List<CarBrandsPojo> mCarList;

    public void carSeriesChange(List<CarBrandsPojo> cars) {
        mCarList = cars;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns one slot more than the list holds, for the add button. A null list still yields
        // 1, so only the button shows. Example: 3 cars give 4 slots, with 0–2 as text and 3 as the
        // button.
        return mCarList != null ? (mCarList.size() + 1) : 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_account_flowlayout, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.item_flowlayout_img);
            holder.textTv = (TextView) convertView.findViewById(R.id.item_flowlayout_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both visibilities are set in each branch because a recycled view may previously have
        // served as the other kind of slot.
        if (position < getCount() - 1) {
            //渲染车系
            CarBrandsPojo carBrandsPojo = mCarList.get(position);
            // An empty or "0" series ID is treated as the whole brand. It is normalized to "0" on
            // the pojo itself, which the click handler's check relies on, and the text gets a
            // fixed suffix.
            if (TextUtils.isEmpty(carBrandsPojo.getAutoSeriesID()) || "0".equals(carBrandsPojo.getAutoSeriesID())) {
                carBrandsPojo.setAutoSeriesID("0");
                holder.textTv.setText(carBrandsPojo.getBrandName() + ".全车系");
            } else {
                holder.textTv.setText(carBrandsPojo.getBrandName() + "." + carBrandsPojo.getAutoSeriesName());
            }

            holder.textTv.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
        } else {
            //渲染添加按钮
            holder.img.setVisibility(View.VISIBLE);
            holder.textTv.setVisibility(View.GONE);
            holder.img.setOnClickListener(new View.OnClickListener() {
                Activity activity = (Activity) parent.getContext();

                @Override
                public void onClick(View v) {
                    final Intent it = new Intent(activity, CarModelSelActivity.class);
                    // Each entry becomes a BindingModels holding only the brand when its series ID
                    // is "0", and otherwise the brand and series. With a null or empty list no
                    // checked list is sent. Both extra keys are lowercased, and the page type is
                    // 0.
                    if (!ListUtils.isEmpty(mCarList)) {
                        List<BindingModels> reqCar = new ArrayList<>();
                        for (CarBrandsPojo temp : mCarList) {
                            if ("0".equals(temp.getAutoSeriesID())) {
                                reqCar.add(new BindingModels(temp.getBrandID(), temp.getBrandName(), null, null, null, null));
                            } else {
                                reqCar.add(new BindingModels(temp.getBrandID(), temp.getBrandName(), temp.getAutoSeriesID(), temp.getAutoSeriesName(), null, null));
                            }
                        }
                        it.putExtra("CheckedList".toLowerCase(), (Serializable) reqCar);
                    }
                    it.putExtra("pageType".toLowerCase(), 0);
                    activity.startActivityForResult(it, 0);
                }
            });
        }
        return convertView;
    }
    class  ViewHolder{
        ImageView img;
        TextView textTv;
    }
}
