/*
 * Single-choice list adapter that shows names with optional remarks and a radio icon on the
 * checked row. setContents swaps the data arrays and the checked index, then redraws. A row tap
 * moves the check, redraws only when the check changed, and always reports the position to the
 * registered OnCheckListener.
 */
package com.dormelia.module.account.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.shop.R;

public class AccountTypeAdapter extends BaseAdapter {
    private String[] mDataStrs;
    private String[] mRemarkStrs;
    /**
     * -1 means no row is checked, so every row shows the unchecked icon.
     */
    private int checkedIndex = -1;

    @Override
    public int getCount() {
        // Null names give an empty list.
        return mDataStrs == null ? 0 : mDataStrs.length;
    }

    @Override
    public String getItem(int position) {
        return mDataStrs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_bottmpop, parent, false);

        TextView text_name = DroidHolder.get(convertView, R.id.tv_name);
        TextView text_remarks = DroidHolder.get(convertView, R.id.tv_remarks);
        ImageView box_state = DroidHolder.get(convertView, R.id.img_state);

        text_name.setText(mDataStrs[position]);
        // Remarks share the names' positions, so a non-null remarks array must be at least as long
        // as names.
        if (mRemarkStrs == null){
            text_remarks.setVisibility(View.GONE);
        }else {
            text_remarks.setVisibility(View.VISIBLE);
            text_remarks.setText(mRemarkStrs[position]);
        }
        box_state.setImageResource(checkedIndex == position ? R.drawable.icon_radio_04
                : R.drawable.icon_radio_03);
        // A new listener is set on each bind, so a recycled view reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedIndex != position) {
                    checkedIndex = position;
                    notifyDataSetChanged();
                }

                // Called even when the tapped row was already checked.
                if (mListener != null)
                    mListener.onCheck(position);
            }
        });
        return convertView;
    }

    /**
     * selectIndex may be -1 for no check; any index outside the names leaves every row unchecked.
     */
    public void setContents(String[] names, String[] remarks, int selectIndex) {
        mDataStrs = names;
        mRemarkStrs = remarks;
        checkedIndex = selectIndex;
        notifyDataSetChanged();
    }

    private OnCheckListener mListener;

    public void setOnCheckListener(OnCheckListener listener) {
        mListener = listener;
    }

    public interface OnCheckListener {
        void onCheck(int index);
    }
}
