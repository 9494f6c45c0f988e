/*
 * Turns each list item into a padded gray TextView for a flow of tags, without a layout file. A
 * CommentTagsBean shows its name, and any other item shows String.valueOf, so a list of plain
 * strings shows the strings themselves.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormelia.module.shopmgr.bean.MerchantScoreBean;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Evaluation tags for a LabelFlowLayout: tag names as strings, or the shop's comment tags.
 */
public class LabelAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mList;

    public LabelAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view that is not a TextView is dropped and a new TextView is made.
        TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // This converts 6dp to pixels. At density 2.0 the padding is 24px left and right and 12px
        // top and bottom.
        int pad = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        label.setPadding(pad * 2, pad, pad * 2, pad);
        label.setTextColor(mContext.getResources().getColor(R.color.text666));
        T item = getItem(position);
        label.setText(item instanceof MerchantScoreBean.CommentTagsBean
                ? ((MerchantScoreBean.CommentTagsBean) item).getName() : String.valueOf(item));
        return label;
    }
}
