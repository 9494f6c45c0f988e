/*
 * Shows brand areas as a vertical list of headed rows, each holding a nested list built by
 * SelectBandAdapterForParts, and keeps one map of chosen series per brand for the whole screen.
 * Every nested adapter gets this adapter as a reference, so all rows read and update the same map.
 * Brands are matched by name rather than by object identity, through getBrandInKey, for every
 * lookup, replace and membership test. clearSelected empties the map and rebinds so every row
 * reflects the reset.
 */
package com.dormelia.module.carselect.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelia.module.carselect.response.AutoSeriesEntity;
import com.dormelia.module.carselect.response.BrandArea;
import com.dormelia.module.carselect.response.BrandEntity;
import com.dormelia.shop.R;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SelectBandCapAdapterForParts extends RecyclerView.Adapter implements BaseSelectCapAdapter {

    private Activity mActivity;
    private LayoutInflater mInflater;
    private List<BrandArea> mDatas;

    /**
     * Starts empty and stays this instance unless the constructor receives a non-empty map; an
     * empty or null argument is ignored.
     */
    private HashMap<BrandEntity, List<AutoSeriesEntity>> mSelectedBrandMap = new HashMap<>();

    public SelectBandCapAdapterForParts(Activity activity, List<BrandArea> datas, HashMap<BrandEntity, List<AutoSeriesEntity>> selectedBrandMap) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mDatas = datas;
        if (selectedBrandMap != null && selectedBrandMap.size() > 0) {
            // Stores the caller's map itself, not a copy, so later changes made here are visible
            // to whoever passed it in.
            mSelectedBrandMap = selectedBrandMap;
        }
    }

    /**
     * Scans the keys in iteration order and returns the stored key whose brand name equals the
     * argument's, or null when none does. TextUtils.equals treats two null names as equal.
     * Returning the stored instance lets remove and get hit the entry even when the caller holds a
     * different BrandEntity object for the same brand.
     */
    private BrandEntity getBrandInKey(BrandEntity brand) {
        BrandEntity target = null;
        Set<BrandEntity> keySet = mSelectedBrandMap.keySet();
        for (BrandEntity be : keySet) {
            if (TextUtils.equals(brand.getBrandName(), be.getBrandName())) {
                target = be;
                break;
            }
        }
        return target;
    }

    public void onBrandSeriesChanged(BrandEntity brand, List<AutoSeriesEntity> series) {
        BrandEntity targetBrand = getBrandInKey(brand);
        //如果集合里有相应的key，则删掉 避免覆盖不了问题
        if (targetBrand != null)
            mSelectedBrandMap.remove(targetBrand);

        // A null or empty series leaves the brand removed, so getSelectedBrandNum counts only
        // brands with at least one series.
        if (series != null && series.size() > 0) {
            mSelectedBrandMap.put(brand, series);
        }
    }

    public boolean isContainBrand(BrandEntity brand) {
        return getBrandInKey(brand) != null;
    }

    public List<AutoSeriesEntity> getSelectedSeries(BrandEntity brand) {
        // With no matching brand this becomes get(null), which yields null unless a null key was
        // stored.
        return mSelectedBrandMap.get(getBrandInKey(brand));
    }

    public HashMap<BrandEntity, List<AutoSeriesEntity>> getSelectedMap() {
        // Returns the live map, so changes made by the caller alter this adapter's selection
        // state.
        return mSelectedBrandMap;
    }

    @Override
    public int getSelectedBrandNum() {
        return mSelectedBrandMap.size();
    }

    @Override
    public void clearSelected() {
        mSelectedBrandMap.clear();
        // Rebinding recreates each row's nested adapter, which is how the cleared selection
        // reaches the inner lists.
        notifyDataSetChanged();
    }

    @Override
    public int getIndexForCap(String cap) {
        // Returns the first index whose area label equals cap, or -1; for areas A, B, C and cap
        // "B" the result is 1.
        int i = -1;
        for (int index = 0; index < mDatas.size(); index++) {
            if (TextUtils.equals(cap, mDatas.get(index).getArea())) {
                i = index;
                break;
            }
        }

        return i;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_selectbandcap, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        BrandArea itemData = mDatas.get(position);
        vh.tv.setText(itemData.getArea());
        // A fresh nested adapter is made on every bind and given this adapter, so its items see
        // the shared map.
        vh.rv.setAdapter(new SelectBandAdapterForParts(mActivity, this, itemData.getBrandEntityList()));
        vh.rv.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        RecyclerView rv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_item_selectbandcap_cap);
            rv = (RecyclerView) itemView.findViewById(R.id.rv_item_selectbandcap_band);
        }
    }
}
