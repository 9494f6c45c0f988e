/*
 * Renders each inquiry row from the list it shares with InquiryListActivity and handles the row's
 * buttons. Expand and collapse flip the entity's open state and redraw, so that state lives in the
 * data and survives view recycling. Ignore asks for confirmation, posts to the server, and on
 * success looks up the row's current index by id and posts it on the event bus for the activity to
 * remove. Quote opens SendQuoteActivity with the inquiry number and the row position.
 */
package com.dormelia.module.quote;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.InquiryEntity;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

import org.simple.eventbus.EventBus;

public class InquiryListAdapter extends BaseAdapter {
    Context mContext;

    /**
     * The same instance as the activity's mList. The adapter only reads it; removal happens in the
     * activity.
     */
    List<InquiryEntity> list;

    String mTag;

    /**
     * One dialog serves every row. showIgnoreDialog replaces its confirm listener each time, so
     * confirming acts on the row that opened it last.
     */
    private CustomDialog dialog;

    public InquiryListAdapter(Context context, List<InquiryEntity> list, String tag) {
        this.list = list;
        mContext = context;
        mTag = tag;

        dialog = new CustomDialog(context, "忽略后就不能报价了,\n确认忽略吗？");
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public InquiryEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final InquiryEntity entity = getItem(position);
        final int pos = position;
        // A recycled view is reused as is. Only a missing view triggers an inflate with no parent.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_inquirylist, null);
        }

        TextView tv_queryName = DroidHolder.get(view, R.id.tv_queryName);
        TextView tv_queryTime = DroidHolder.get(view, R.id.tv_queryTime);
        TextView tv_queryCarType = DroidHolder.get(view, R.id.tv_queryCarType);
        TextView tv_orderNumber = DroidHolder.get(view, R.id.tv_orderNumber);
        TextView tv_turnon = DroidHolder.get(view, R.id.tv_turnon);

        View layout_detail = DroidHolder.get(view, R.id.layout_detail);
        ListView lsw_part = DroidHolder.get(view, R.id.lsw_part);
        TextView tv_description = DroidHolder.get(view, R.id.tv_description);

        TextView tv_toQuote = DroidHolder.get(view, R.id.tv_toQuote);
        TextView tv_ignore = DroidHolder.get(view, R.id.tv_ingnore);
        TextView tv_turnoff = DroidHolder.get(view, R.id.tv_turnoff);

        String time = entity.getCreatTime();

        tv_queryTime.setText(time);
        tv_queryName.setText("询价方: " + entity.getBuyerNickName());
        tv_queryCarType.setText("车型: " + entity.getCarBreedName());
        tv_orderNumber.setText("单号: " + entity.getInqID());
        tv_description.setText(entity.getFaultDescription());

        // Both branches set every visibility explicitly, because a recycled view still carries the
        // previous row's state.
        if (entity.isOpenState()) {
            layout_detail.setVisibility(View.VISIBLE);
            // A fresh parts adapter is attached on every bind of an expanded row.
            lsw_part.setAdapter(new QuotePartListAdapter(entity.getParts(), false));
            tv_turnon.setVisibility(View.GONE);
        } else {
            layout_detail.setVisibility(View.GONE);
            tv_turnon.setVisibility(View.VISIBLE);
        }

        // Listeners are reattached on every bind, so each closure captures the entity now shown in
        // this recycled view.
        tv_turnon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                entity.setOpenState(true);
                notifyDataSetChanged();
            }
        });

        tv_turnoff.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                entity.setOpenState(false);
                notifyDataSetChanged();
            }
        });

        tv_ignore.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // pos is the position at bind time. The ignore request itself sends only the id.
                showIgnoreDialog(entity.getId(), pos);
            }
        });

        tv_toQuote.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                toQuote(entity, pos);
            }
        });

        return view;
    }

    /**
     * 询价单忽略
     *
     * @param id
     * @param pos
     */
    private void ignore(final String id, final int pos) {
        Params params = new Params();
        params.add("ReceiveId", id);

        OkHttp.post(UrlPool.GET_IGNOREDINQUIRY, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                Toaster.show(mContext, "已忽略");
                // The activity's refreshList removes the posted index, so the row's current index
                // is looked up by id when the response arrives.
                int index = indexOfId(id);
                if (index >= 0) {
                    EventBus.getDefault().post(new Integer(index), "e-RefreshInquiryList");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
            }
        }, mTag);
    }

    /**
     * Linear scan that returns the first index whose entity id equals id. It returns -1 for a null
     * list, a null id or no match, and the caller then posts nothing.
     */
    private int indexOfId(String id) {
        if (list == null || id == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private void showIgnoreDialog(final String id, final int pos) {
        // setRightTxt returns the dialog, so show chains onto it. Confirm sends the request and
        // dismisses right away, without waiting for the response.
        dialog.setRightTxt("确定", new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                ignore(id, pos);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 直接去报价
     *
     * @param entity
     * @param pos
     */
    private void toQuote(InquiryEntity entity, int pos) {
        // A null entity leaves the tap doing nothing.
        if (entity != null) {
            Intent intent = new Intent(mContext, SendQuoteActivity.class);
            intent.putExtra("inqid", entity.getInqID());
            // The position is passed as a String extra, not an int.
            intent.putExtra("index", String.valueOf(pos));
            mContext.startActivity(intent);
        }
    }

}
