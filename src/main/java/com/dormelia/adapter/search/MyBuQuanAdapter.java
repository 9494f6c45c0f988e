/*
 * Binds a list of SearchBQentity items into rows that show each entry's name and a "共N个结果" count.
 * Tapping a row saves the keyword through the SearchColl DAO and opens ServiceListActivity when
 * type is 0, or SearchResultActivity for any other type. It then hides the caller's list and shows
 * the caller's body layout. refreshData swaps in a whole new list and redraws.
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

import com.zalnetec.utils.DroidHolder;
import com.dormelia.activity.search.SearchResultActivity;
import com.dormelia.app.DbMgr;
import com.dormelia.db.entity.SearchColl;
import com.dormelia.entity.SearchBQentity;
import com.dormelia.module.shopmgr.activity.ServiceListActivity;
import com.dormelia.shop.R;

import java.util.List;

public class MyBuQuanAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context mContext;
    private List<SearchBQentity> searchBQ;
    /**
     * type picks the click target: 0 sends only the keyword, while any other value also sends
     * typeclass and type; typeclass is read only in that second case.
     */
    private int typeclass, type;
    private ListView search_buquan_listView;
    private LinearLayout search_body_lin;

    public MyBuQuanAdapter(Context context, List<SearchBQentity> arrayList, int type, int typeclass, ListView search_buquan_listView, LinearLayout search_body_lin) {
        this.searchBQ = arrayList;
        this.mContext = context;
        // The inflater comes from the context's system service, so context must be non-null when
        // the adapter is built.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeclass = typeclass;
        this.type = type;
        this.search_buquan_listView = search_buquan_listView;
        this.search_body_lin = search_body_lin;

    }

    @Override
    public int getCount() {
        // searchBQ must be non-null; an empty list simply shows no rows.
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
        // A new row is inflated only when the list has no recycled view to hand back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.acticity_search_buquan_listview, parent, false);
        }
        final SearchBQentity entity = (SearchBQentity) getItem(position);
        final TextView search_buquan_name = DroidHolder.get(convertView, R.id.search_buquan_name);
        final TextView search_buquan_number = DroidHolder.get(convertView, R.id.search_buquan_number);
        final RelativeLayout buquan_list_rela = DroidHolder.get(convertView, R.id.buquan_list_rela);
        search_buquan_name.setText(entity.name);
        // The count is shown inside a fixed phrase, e.g. count 12 gives "共12个结果".
        search_buquan_number.setText("共" + entity.count + "个结果");
        // The listener is replaced on every bind, so a recycled row never acts on the entry it
        // showed before.
        buquan_list_rela.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyword is read from the TextView at click time, so it is the name bound
                // most recently to this row.
                String keyWord = search_buquan_name.getText().toString();
                SearchColl coll1 = new SearchColl();
                coll1.setItem(keyWord);
                // The type is stored as a decimal string, e.g. 2 becomes "2".
                coll1.setType(type + "");
                DbMgr.daoSession.getSearchCollDao().insertOrReplace(coll1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (type == 0){
                    // toLowerCase leaves these all-lowercase literals unchanged, so the receiving
                    // activity must read the keys "key", "typeclass" and "type".
                    bundle.putString("key".toLowerCase(), keyWord);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, ServiceListActivity.class);
                }else {
                    bundle.putInt("typeclass".toLowerCase(), typeclass);
                    bundle.putString("key".toLowerCase(), keyWord);
                    bundle.putInt("type".toLowerCase(), type);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, SearchResultActivity.class);
                }
                mContext.startActivity(intent);
                // The caller's views are toggled after the activity starts, so the body layout is
                // already showing on return.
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

}
