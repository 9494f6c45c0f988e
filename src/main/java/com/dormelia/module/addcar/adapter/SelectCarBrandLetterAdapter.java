/*
 * Shows brands grouped under a letter heading. Each row prints its group's area text and hosts a
 * nested RecyclerView, whose SelectCarBrandAdapter lists that group's brands. updateData swaps in
 * the whole group list and redraws it, and getIndexForCap finds the row for a letter so a caller
 * can move to it. The brand listener is handed to each nested adapter when its row binds.
 */
package com.dormelia.module.addcar.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.zalnetec.widget.KuHorizontalDivider;
import com.dormelia.module.addcar.bean.CarBrandLetterBean;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 选择品牌 字母 分类   Adapter
 */
public class SelectCarBrandLetterAdapter extends RecyclerView.Adapter {
    private List<CarBrandLetterBean> mList;
    private SelectCarBrandAdapter.OnBrandSelectListener mListener;

    public void updateData(List<CarBrandLetterBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    private CarBrandLetterBean getItemData(int position) {
        return position >= 0 && this.mList != null && this.mList.size() > position ? this.mList.get(position) : null;
    }

    /**
     * Nested adapters copy this value when their row binds, so set it before updateData. Rows that
     * are already bound keep the earlier listener until they are rebound.
     */
    public void setBrandSelectListener(SelectCarBrandAdapter.OnBrandSelectListener onBrandSelectListener) {
        this.mListener = onBrandSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectcarbrandletter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        if (getItemData(position) != null) {
            vh.setupView(getItemData(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    /**
     * Scans linearly and returns the first row whose area equals capLetter; TextUtils.equals also
     * treats two nulls as equal. For example, areas A, B and C with "B" give 1. Returns -1 when
     * nothing matches or ListUtils reports the list empty.
     */
    public int getIndexForCap(String capLetter) {
        if (!ListUtils.isEmpty(this.mList)) {
            for (int i = 0; i < this.mList.size(); i++) {
                if (getItemData(i) != null && TextUtils.equals(capLetter, this.mList.get(i).getArea())) {
                    return i;
                }
            }
        }
        return -1;
    }

    class VH extends RecyclerView.ViewHolder {
        RecyclerView rv;
        TextView tvLetter;

        public VH(View itemView) {
            super(itemView);
            this.tvLetter = (TextView) itemView.findViewById(R.id.tv_item_selectcarbrand);
            this.rv = (RecyclerView) itemView.findViewById(R.id.rv_item_selectcarbrand);
            // The divider is added once per holder here rather than in setupView, so rebinding a
            // recycled row does not stack dividers.
            this.rv.addItemDecoration(new KuHorizontalDivider());
        }

        void setupView(final CarBrandLetterBean itemData) {
            this.tvLetter.setText(itemData.getArea());
            // Each bind builds a fresh layout manager and brand adapter, so a recycled row never
            // shows another letter's brands.
            this.rv.setLayoutManager(new LinearLayoutManager(this.rv.getContext()));
            SelectCarBrandAdapter adapter = new SelectCarBrandAdapter(itemData.getBrandEntityList());
            adapter.setListener(SelectCarBrandLetterAdapter.this.mListener);
            this.rv.setAdapter(adapter);
        }
    }
}
