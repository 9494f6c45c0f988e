/*
 * Shows brand areas as headed rows, each holding a nested SelectBrandAdapterForService, and keeps
 * a single list of chosen brands for the whole screen with an optional cap on its size. Each
 * nested adapter gets this adapter, and adds, removes and membership checks go through it,
 * matching brands by name. adddBrand is the only path that enforces the cap during use; a preset
 * list over the cap is rejected at construction. clearSelected empties the list and rebinds every
 * row.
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

import com.zalnetec.widget.Toaster;
import com.dormelia.module.carselect.response.BrandArea;
import com.dormelia.module.carselect.response.BrandEntity;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandCapAdapterForService extends RecyclerView.Adapter implements BaseSelectCapAdapter {

    private Activity mActivity;
    private LayoutInflater mInflater;
    private List<BrandArea> mDatas;

    /**
     * Starts empty and is replaced only by a preset list the constructor accepts.
     */
    private List<BrandEntity> mSelectedBrand = new ArrayList<>();
    private int mLimitNum;//最多选择多少个品牌，大于0的时候才有效

    public SelectBrandCapAdapterForService(Activity activity, List<BrandArea> datas, List<BrandEntity> selectedBrand, int limitNum) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mDatas = datas;
        this.mLimitNum = limitNum;
        // The preset list is adopted only when it has 1 to mLimitNum entries. With mLimitNum at 0
        // or below, any non-empty preset is adopted.
        if (selectedBrand != null && selectedBrand.size() > 0 && (mLimitNum <= 0 || selectedBrand.size() <= mLimitNum)) {
            // Keeps the caller's list itself, so adds and removes made here change it too.
            mSelectedBrand = selectedBrand;
        }
    }

    /**
     * 添加一个品牌
     *
     * @param brand
     * @return 返回是否添加成功
     */
    public boolean adddBrand(BrandEntity brand) {
        // With no limit every call adds and returns true. With a limit of 3 and 3 brands already
        // chosen, a message naming 3 is shown and false is returned without adding; with 2 chosen
        // the brand is added and true is returned.
        boolean result = true;
        if (mLimitNum <= 0) {
            mSelectedBrand.add(brand);
        } else {
            if (mSelectedBrand.size() >= mLimitNum) {
                Toaster.show(mActivity, "最多选择" + mLimitNum + "项");
                result = false;
            } else {
                mSelectedBrand.add(brand);
            }
        }
        return result;
    }

    /**
     * 移除品牌
     *
     * @param brand
     */
    public void removeBrand(BrandEntity brand) {
        // Removes only the first brand whose name matches. The break right after remove is
        // required: continuing a for-each over a list changed inside the loop throws
        // ConcurrentModificationException.
        for (BrandEntity cb : mSelectedBrand) {
            if (TextUtils.equals(cb.getBrandName(), brand.getBrandName())) {
                mSelectedBrand.remove(cb);
                break;
            }
        }
    }

    public boolean isContainBrand(BrandEntity entity) {
        boolean result = false;
        // Membership is decided by brand name, with two null names counting as equal.
        for (BrandEntity brand : mSelectedBrand) {
            if (TextUtils.equals(entity.getBrandName(), brand.getBrandName())) {
                result = true;
                break;
            }
        }
        return result;
    }

    public List<BrandEntity> getSelectedBrand() {
        // Returns the live list, not a copy.
        return mSelectedBrand;
    }

    @Override
    public int getSelectedBrandNum() {
        return mSelectedBrand.size();
    }

    @Override
    public void clearSelected() {
        mSelectedBrand.clear();
        // Rebinding recreates the nested adapters, so every mark is redrawn from the now empty
        // list.
        notifyDataSetChanged();
    }

    @Override
    public int getIndexForCap(String cap) {
        // Returns the first index whose area label equals cap, or -1 when none does.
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
        // A new nested adapter is built on every bind, sharing this adapter's selection list.
        vh.rv.setAdapter(new SelectBrandAdapterForService(mActivity, this, itemData.getBrandEntityList()));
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
