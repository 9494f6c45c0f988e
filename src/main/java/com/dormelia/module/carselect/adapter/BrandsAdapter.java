/*
 * Binds a list of BrandPojo.Item to rows that show an optional letter header, an optional logo
 * loaded with Glide, the brand name and a check mark. getPositionForSection serves both the header
 * choice in getView and any caller that wants the first row of a letter.
 */
package com.dormelia.module.carselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.BrandPojo;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Brand rows for the pinyin picker. The first row of each letter (Item.getArea()) shows the letter
 * as a header; a row whose item isSelected() shows a check mark.
 */
public class BrandsAdapter extends BaseAdapter {

    private List<BrandPojo.Item> mList;
    /** False for lists without logos (express companies), which hides the icon. */
    private boolean mShowIcon = true;

    public BrandsAdapter(List<BrandPojo.Item> list) {
        mList = list;
    }

    public BrandsAdapter(List<BrandPojo.Item> list, boolean showIcon) {
        // The two-argument form lets a list without logos pass false; the one-argument form keeps
        // the default of showing icons.
        mList = list;
        mShowIcon = showIcon;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BrandPojo.Item getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position of the first row under the given letter, or -1 when no row has it.
     */
    public int getPositionForSection(char letter) {
        for (int i = 0; i < mList.size(); i++) {
            String area = mList.get(i).getArea();
            // Only the first character of area is compared, ignoring case, so "b" and "B" match
            // the same letter.
            if (!TextUtils.isEmpty(area) && Character.toUpperCase(area.charAt(0)) == Character.toUpperCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_car_brands, null);
        }
        TextView tvLetter = DroidHolder.get(convertView, R.id.tv_item_car_brands_letter);
        ImageView ivIcon = DroidHolder.get(convertView, R.id.iv_item_car_brands_icon);
        TextView tvName = DroidHolder.get(convertView, R.id.tv_item_car_brands_name);
        CheckBox cbSelected = DroidHolder.get(convertView, R.id.cb_item_car_brands);

        BrandPojo.Item item = mList.get(position);
        String area = item.getArea();
        // The header shows only on the first row of its letter: for areas "A", "A", "B", rows 0
        // and 2 get headers and row 1 does not. The lookup scans the list from the start for every
        // row that is bound.
        if (!TextUtils.isEmpty(area) && position == getPositionForSection(area.charAt(0))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(area.substring(0, 1).toUpperCase());
        } else {
            tvLetter.setVisibility(View.GONE);
        }

        if (mShowIcon) {
            ivIcon.setVisibility(View.VISIBLE);
            // The icon is loaded again on every bind, so a reused row's old logo gives way to this
            // item's icon.
            Glide.with(parent.getContext()).load(item.getIcon()).into(ivIcon);
        } else {
            // GONE rather than empty, so rows without logos leave no space for the icon.
            ivIcon.setVisibility(View.GONE);
        }
        tvName.setText(item.getBrandName());
        // Reset on every bind, since rows are recycled.
        cbSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        cbSelected.setChecked(item.isSelected());
        return convertView;
    }
}
