/*
 * Shows a flat list of car brands, each row with an icon that Glide loads from the item's icon
 * value and the brand's name. SelectCarBrandLetterAdapter builds one of these per letter group and
 * passes in its own listener, so a tap on a brand name in any group reaches the same
 * OnBrandSelectListener.
 */
package com.dormelia.module.addcar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormelia.module.addcar.bean.CarBrandLetterBean;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 车品牌选择  适配器
 */
public class SelectCarBrandAdapter extends RecyclerView.Adapter {
    private List<CarBrandLetterBean.BrandNameBean> mList;
    private OnBrandSelectListener mListener;

    public SelectCarBrandAdapter(List<CarBrandLetterBean.BrandNameBean> list) {
        // The list is kept by reference, not copied, and a null list gives zero rows.
        this.mList = list;
    }

    /**
     * Returns null for a negative index, a null list or an index at or past the end; for example,
     * index 3 in a 3-item list gives null.
     */
    private CarBrandLetterBean.BrandNameBean getItemData(int position) {
        return position >= 0 && this.mList != null && this.mList.size() > position ? this.mList.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectcarbrand, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        // When the item is null, setupView is skipped, so a recycled holder keeps whatever it was
        // last bound to.
        if (getItemData(position) != null) {
            vh.setupView(getItemData(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    public void setListener(OnBrandSelectListener mListener) {
        this.mListener = mListener;
    }

    class VH extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        public VH(View itemView) {
            super(itemView);
            this.iv = (ImageView) itemView.findViewById(R.id.iv_item_selectcarbrand);
            this.tv = (TextView) itemView.findViewById(R.id.tv_item_selectcarbrand);
        }

        void setupView(final CarBrandLetterBean.BrandNameBean itemData) {
            Glide.with(this.iv.getContext()).load(itemData.getIcon()).into(this.iv);
            this.tv.setText(itemData.getBrandName());
            // Only the name text takes taps, not the icon. The adapter's listener field is read at
            // tap time, so setting it after binding still takes effect, and with no listener set
            // the tap does nothing.
            this.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SelectCarBrandAdapter.this.mListener != null) {
                        SelectCarBrandAdapter.this.mListener.onBrandSelected(itemData);
                    }
                }
            });
        }
    }

    public interface OnBrandSelectListener {
        void onBrandSelected(CarBrandLetterBean.BrandNameBean brandNameBean);
    }
}
