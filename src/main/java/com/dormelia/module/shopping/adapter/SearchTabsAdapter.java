/*
 * Adapter of text chips, one per string in the given array, returning the string itself as the
 * item and the position as the id. getView inflates the chip layout only when no view is offered
 * for reuse and always resets the text, so a recycled chip never shows an old keyword.
 */
package com.dormelia.module.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.shop.R;

/**
 * Quick-search keyword chips on the search screen, one per tab string. The screen handles clicks
 * and searches tabs[position].
 */
public class SearchTabsAdapter extends BaseAdapter {
    private String[] mTabs;
    private LayoutInflater mInflater;

    public SearchTabsAdapter(String[] tabs, Context context) {
        this.mTabs = tabs;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The array must not be null; an empty array shows no chips.
        return mTabs.length;
    }

    @Override
    public String getItem(int position) {
        return mTabs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for layout params but not attached, since the list adds the
            // returned view itself.
            convertView = mInflater.inflate(R.layout.item_text_chip, parent, false);
        }
        TextView textView = DroidHolder.get(convertView, R.id.text_chip);
        textView.setText(getItem(position));
        return convertView;
    }
}
