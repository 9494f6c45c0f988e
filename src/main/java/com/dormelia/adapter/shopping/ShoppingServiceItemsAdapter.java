/*
 * Fills listview_shopping_service_item rows with each shop service's name and price, reusing
 * convertView and finding both text views through DroidHolder. Utility calls getView for every
 * position with a null convertView to measure it, so each of those calls inflates a fresh row.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.shopServiceItems;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Services of one nearby shop (name and price), shown in the ListView nested in a
 * ShoppingServiceAdapter row; that row sizes the list with Utility.setListViewHeightBasedOnChildren.
 */
public class ShoppingServiceItemsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<shopServiceItems> list;

    public ShoppingServiceItemsAdapter(Context context, List<shopServiceItems> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is read directly.
        return list.size();
    }

    @Override
    public shopServiceItems getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_shopping_service_item, parent, false);
        }
        shopServiceItems item = getItem(position);
        TextView nameText = DroidHolder.get(convertView, R.id.service_item_name);
        TextView priceText = DroidHolder.get(convertView, R.id.service_item_price);
        nameText.setText(item.getName());
        // The price is appended to the currency sign by string concatenation, exactly as getPrice
        // returns it, with no rounding or formatting.
        priceText.setText("¥" + item.getPrice());
        return convertView;
    }
}
