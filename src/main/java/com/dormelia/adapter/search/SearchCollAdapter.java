/*
 * Binds each SearchColl to an item_search_coll row, reusing the passed convertView and finding its
 * text view through DroidHolder; the list is the caller's own object, so the appended sentinel is
 * counted like any record.
 */
package com.dormelia.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.db.entity.SearchColl;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Search-history rows, one keyword per row. The caller appends an empty SearchColl as the last
 * element; that row reads "clear history" and SearchActivity deletes all records when it is tapped.
 */
public class SearchCollAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SearchColl> mList;

    public SearchCollAdapter(Context context, List<SearchColl> list) {
        inflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_coll, parent, false);
        }
        TextView tvItem = DroidHolder.get(convertView, R.id.tv_item_search_coll);
        // The last row is the sentinel, matched by position as SearchActivity does.
        if (position == mList.size() - 1) {
            // With three records plus the sentinel, size is 4 and only position 3 takes this text;
            // a list holding just the sentinel shows this single row.
            tvItem.setText("清除搜索记录");
        } else {
            // Recycled rows are always rewritten, so a view that once held the clear text shows a
            // keyword again.
            tvItem.setText(mList.get(position).getItem());
        }
        return convertView;
    }
}
