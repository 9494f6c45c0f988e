/*
 * Binds SearchBQentity items into rows with a name and a "共N个结果" count, using a ViewHolder kept in
 * each row's tag. Tapping a row always opens SearchResultActivity with typeclass, the tapped
 * keyword and type, then hides the caller's list and shows the caller's body layout. refreshData
 * replaces the backing list and redraws.
 */
package com.dormelia.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormelia.activity.search.SearchResultActivity;
import com.dormelia.entity.SearchBQentity;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 展示补全内容
 */
public class SearchResultBuQuanAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context mContext;
    private List<SearchBQentity> searchBQ;
    /**
     * typeclass and type are fixed at construction and passed unchanged with every click.
     */
    private int typeclass, type;
    private ListView search_buquan_listView;
    private LinearLayout search_body_lin;

    public SearchResultBuQuanAdapter(Context context, List<SearchBQentity> arrayList, int type, int typeclass, ListView search_buquan_listView, LinearLayout search_body_lin) {
        this.searchBQ = arrayList;
        this.mContext = context;
        // Context must be non-null, since the inflater is fetched from its system service.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeclass = typeclass;
        this.type = type;
        this.search_buquan_listView = search_buquan_listView;
        this.search_body_lin = search_body_lin;

    }

    @Override
    public int getCount() {
        // searchBQ must be non-null; an empty list shows no rows.
        return searchBQ.size();
    }

    @Override
    public Object getItem(int position) {
        return searchBQ.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The three child views are looked up once per inflated row and reused through the tag on
        // recycle.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.acticity_search_buquan_listview, parent, false);
            holder.search_buquan_name = (TextView) convertView.findViewById(R.id.search_buquan_name);
            holder.search_buquan_number = (TextView) convertView.findViewById(R.id.search_buquan_number);
            holder.buquan_list_rela = (RelativeLayout) convertView.findViewById(R.id.buquan_list_rela);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchBQentity entity = (SearchBQentity) getItem(position);
        holder.search_buquan_name.setText(entity.name);
        // Example: an entity with count 5 shows "共5个结果".
        holder.search_buquan_number.setText("共" + entity.count + "个结果");
        // A final copy lets the anonymous listener capture the holder; it belongs to this recycled
        // row, not to one entity.
        final ViewHolder holder1 = holder;
        // The listener is set again on each bind, so the row always opens the search for the entry
        // it now shows.
        holder.buquan_list_rela.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("typeclass".toLowerCase(), typeclass);
                // The keyword is read from the name view at click time, that is, the entity bound
                // to this row most recently.
                bundle.putString("key".toLowerCase(), holder1.search_buquan_name.getText().toString());
                bundle.putInt("type".toLowerCase(), type);
                intent.putExtras(bundle);
                intent.setClass(mContext, SearchResultActivity.class);
                mContext.startActivity(intent);
                // The caller's views are toggled right after the activity starts, so the body
                // layout is showing when the user returns.
                search_buquan_listView.setVisibility(View.GONE);
                search_body_lin.setVisibility(View.VISIBLE);
            }
        });
        return convertView;
    }

    public void refreshData(List<SearchBQentity> array) {
        searchBQ = array;
        notifyDataSetChanged();
    }

    /**
     * Static so it holds no reference to the adapter; one instance per inflated row.
     */
    static class ViewHolder {
        TextView search_buquan_name;
        TextView search_buquan_number;
        RelativeLayout buquan_list_rela;
    }
}
