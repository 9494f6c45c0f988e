/*
 * Shows a titled dialog whose list shows one row per string in the given list. Tapping a row
 * passes its position to the optional OnCheckedListener and then closes the dialog. Tapping the
 * content outside the rows also closes it, as does touching outside the dialog. The listener field
 * is read at tap time, so it can be set any time after construction.
 */
package com.dormelia.module.shopmgr.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.ScreenUtils;

import com.zalnetec.widget.MaxHeightListView;
import com.dormelia.shop.R;

import java.util.List;

public class ListWindow extends AlertDialog {

    /**
     * Held by reference rather than copied; a null list shows an empty dialog because getCount
     * returns 0.
     */
    private List<String> mData;
    private OnCheckedListener l;
    private Context mContext;

    public ListWindow(Context context, List<String> data, String title) {
        super(context);
        mContext = context;
        this.mData = data;
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        setContent(title);
    }

    private void setContent(String title) {
        View contentView = View.inflate(mContext, R.layout.window_listcheck,
                null);
        TextView tvCheckTitle = (TextView) contentView.findViewById(R.id.tv_checktitle);
        tvCheckTitle.setText(title);
        MaxHeightListView lswCheckList = (MaxHeightListView) contentView.findViewById(R.id.lsw_windowlist);
        lswCheckList.setListViewHeight(500);
        lswCheckList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // With a null list no rows exist, so getItem is never called with it.
                return mData == null ? 0 : mData.size();
            }

            @Override
            public String getItem(int position) {
                return mData.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String type = getItem(position);
                TextView tvType;
                // A new row is a LinearLayout wrapping a single 44dp, centred, single-line
                // TextView; the recycled branch below depends on that TextView being child 0.
                if (convertView == null) {
                    convertView = new LinearLayout(mContext);
                    tvType = new TextView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dpToPxInt(mContext, 44));
                    tvType.setLayoutParams(lp);
                    tvType.setSingleLine(true);
                    tvType.setGravity(Gravity.CENTER);
                    ((LinearLayout) convertView).addView(tvType);
                } else {
                    tvType = (TextView) (((LinearLayout) convertView).getChildAt(0));
                }
                tvType.setText(type);
                return convertView;
            }
        });
        lswCheckList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional; the dialog closes after every row tap whether or not
                // one is set.
                if (l != null) {
                    l.onCheck(position);
                }
                ListWindow.this.dismiss();
            }
        });
        // Taps on the content view that no child consumes, such as on the title area, also close
        // the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListWindow.this.dismiss();
            }
        });
        this.setView(contentView);
    }

    /**
     * Replaces any earlier listener; only the most recent one is notified.
     */
    public void setOnCheckedListener(OnCheckedListener l) {
        this.l = l;
    }

    /**
     * The index is the row position, which is also the index into the list given to the
     * constructor.
     */
    public static interface OnCheckedListener {
        public void onCheck(int index);
    }
}
