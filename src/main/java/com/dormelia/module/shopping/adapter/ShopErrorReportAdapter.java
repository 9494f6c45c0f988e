/*
 * RecyclerView adapter that shows each correction item's content next to a check box and keeps the
 * selection as a set of row positions, not item references. A row click toggles its position in
 * the set and rebinds that row, so the check box is always redrawn from the set. getSelectedDatas
 * walks positions from 0 upward and maps the selected ones back to items.
 */
package com.dormelia.module.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormelia.entity.CorrectsResponse;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-select list of a shop's correction items; tapping a row toggles it. getSelectedDatas
 * returns the ticked items in list order.
 */
public class ShopErrorReportAdapter extends RecyclerView.Adapter<ShopErrorReportAdapter.ReportViewHolder> {
    private List<CorrectsResponse> mList;
    private LayoutInflater mInflater;
    // Positions of the ticked rows.
    private Set<Integer> mSelected = new HashSet<>();

    /**
     * A null list (shop info without correction items) shows no rows.
     */
    public ShopErrorReportAdapter(Context context, List<CorrectsResponse> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    public List<CorrectsResponse> getSelectedDatas() {
        List<CorrectsResponse> result = new ArrayList<>();
        // Iterating by index keeps list order; positions in the set at or beyond the list size are
        // never reached.
        for (int i = 0; i < getItemCount(); i++) {
            if (mSelected.contains(i)) {
                result.add(mList.get(i));
            }
        }
        return result;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_error_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        holder.mTvContent.setText(mList.get(position).getContent());
        // Set from the selection on every bind because a recycled holder may still show another
        // row's state.
        holder.mCbCheck.setChecked(mSelected.contains(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set.remove returns false when the position was absent, so one call both tests
                // and clears; e.g. a first tap adds 3 and a second removes it.
                if (!mSelected.remove(position)) {
                    mSelected.add(position);
                }
                // Rebinds only this row so its check box shows the new state.
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView mTvContent;
        CheckBox mCbCheck;

        public ReportViewHolder(View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_error_report);
            mCbCheck = (CheckBox) itemView.findViewById(R.id.cb_error_report);
        }
    }
}
