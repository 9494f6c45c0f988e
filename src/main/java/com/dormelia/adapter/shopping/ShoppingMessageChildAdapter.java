/*
 * Shows category entries as text rows. Tapping a row starts ShoppingListActivity for a result with
 * request code 1002, passing the entry's pid and name and the shop id given at construction. The
 * context must be an Activity, because the click handler casts it in order to call
 * startActivityForResult.
 */
package com.dormelia.adapter.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormelia.activity.shopping.ShoppingListActivity;
import com.dormelia.entity.ShoppingClassifylastItem;
import com.dormelia.shop.R;

import java.util.List;

public class ShoppingMessageChildAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ShoppingClassifylastItem> list;
    private Context context;
    private String shopID;


    public ShoppingMessageChildAdapter(Context context, List<ShoppingClassifylastItem> list, String shopID){
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
        this.list=list;
        this.shopID=shopID;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Kept as a field and reassigned on every getView. The click listener uses only the item it
     * captured, not this field.
     */
    TextView listview_shoping_dreen_item_textview;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycled views are reused, but no holder is stored, so the text view is looked up again
        // on each call.
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.listview_shopping_details_dreen_lists, parent, false);
        }
        listview_shoping_dreen_item_textview= (TextView) convertView.findViewById(R.id.listview_shoping_dreen_item_textview);

        final ShoppingClassifylastItem childeritems=list.get(position);
        listview_shoping_dreen_item_textview.setText(childeritems.getName());
        listview_shoping_dreen_item_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, ShoppingListActivity.class);
                // After lowercasing, the extras are keyed "id", "classname" and "shopid", and the
                // receiving activity must read these lowercase keys.
                intent.putExtra("id".toLowerCase(), childeritems.getPid());
                Bundle b = new Bundle();
                b.putString("className".toLowerCase(), childeritems.getName());
                b.putString("shopID".toLowerCase(), shopID);
                intent.putExtras(b);
                ( (Activity)context).startActivityForResult(intent, 1002);

            }
        });

        return convertView;
    }

}
