/*
 * Adapts a list of service shops for a ListView. Each row shows the shop's name, its address and
 * its distance, converted from whole metres to kilometres with two decimals. When an entry's
 * services string is non-empty, it is parsed as a fastjson array of shopServiceItems and shown in
 * a nested ListView inside the row, through a ShoppingServiceItemsAdapter. updateListView swaps in
 * a new list and triggers a redraw. The fields dis, dist, olist and sho_ser_listView are shared
 * scratch state, rewritten on each getView call.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dormelia.entity.ShoppingServiceentity;
import com.dormelia.entity.shopServiceItems;
import com.dormelia.shop.R;

import java.util.List;

public class ShoppingServiceAdapter extends BaseAdapter
{
    private Context context;

    private List<ShoppingServiceentity> list;

    private LayoutInflater myInflater;

    /**
     * Holds the distance in kilometres of the row bound most recently.
     */
    private double dis = 0;

    /**
     * Holds the distance in metres of the row bound most recently, parsed from the entity.
     */
    private int dist;
    private String olist;
    /**
     * Points at the nested list inside the row most recently inflated; it is reassigned on every
     * getView.
     */
    ListView sho_ser_listView;

    public ShoppingServiceAdapter(Context context, List<ShoppingServiceentity> list)
    {
        this.context = context;
        this.list = list;
        myInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and then notifies, so the ListView calls getCount and getView
     * again on the new data.
     */
    public void updateListView(List<ShoppingServiceentity> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return list.size();
    }

    public Object getItem(int position)
    {
        return list.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = new ShoppingServiceAdapter.ViewHolder();
        // Inflates a fresh row on every call and never reuses convertView, so each row starts from
        // the layout's default state.
        View view = myInflater.inflate(R.layout.listview_shopping_service_items, parent, false);
         sho_ser_listView = (ListView) view.findViewById(R.id.sho_ser_listView);
        holder.shopping_service_shopname = (TextView) view.findViewById(R.id.shopping_service_shopname);
        holder.shopping_service_address = (TextView) view.findViewById(R.id.shopping_service_address);
        holder.shopping_service_parasang = (TextView) view.findViewById(R.id.shopping_service_parasang);
        holder.list_shop_ser_Rela = (RelativeLayout) view.findViewById(R.id.list_shop_ser_Rela);

        final ShoppingServiceentity items = (ShoppingServiceentity) getItem(position);
         olist = items.getServices();
        holder.shopping_service_shopname.setText(items.getName());
        holder.shopping_service_address.setText(items.getAddress());
        // The distance string must hold an integer number of metres; text such as "12.5" or an
        // empty string throws NumberFormatException.
        dist = Integer.valueOf(items.getDistance());
        // Distance in metres, shown in km with two decimals
        dis = ((double) Math.round(dist / 10.0)) / 100.0;
        // Worked example: 12345 m gives 12345/10.0 = 1234.5, which rounds to 1235 and then divides
        // to 12.35, shown as "12.35km". 1000 m gives 1.0, shown as "1.0km" because the double is
        // printed directly.
        holder.shopping_service_parasang.setText(dis + "km");
        // With an empty or null services string, the nested list keeps whatever visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(items.getServices()))
        {
            // Expects a JSON array string and maps each element to a shopServiceItems object.
            List<shopServiceItems> shopSer= JSON.parseArray(olist,shopServiceItems.class);
            if (shopSer.size()>0){
                ShoppingServiceItemsAdapter itemsAdapter=new ShoppingServiceItemsAdapter(context,shopSer);
                sho_ser_listView.setAdapter(itemsAdapter);
                // Called after setAdapter, because the height is measured from the adapter's
                // children; this lets every nested row show inside the outer row.
                Utility.setListViewHeightBasedOnChildren(sho_ser_listView);
                sho_ser_listView.setVisibility(View.VISIBLE);
            }else {
                sho_ser_listView.setVisibility(View.GONE);
            }

        }
        holder.list_shop_ser_Rela.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        return view;
    }


    class ViewHolder
    {
        TextView shopping_service_shopname, shopping_service_address, shopping_service_parasang;
        RelativeLayout list_shop_ser_Rela;
    }
}
