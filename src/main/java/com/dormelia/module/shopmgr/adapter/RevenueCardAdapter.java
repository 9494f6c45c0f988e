/*
 * Shows each bound bank card in an item_revenue_card row and lets the user delete it. getView
 * loads the logo with Glide, prints the bank code and a masked card number, and gives the delete
 * button a listener. That listener posts the member id and card id to Rev_DelCard. The adapter
 * never removes the row itself. On success it only posts true with the tag Bank_delete_card on the
 * default EventBus, leaving the reload to a subscriber. On failure it shows the server message as
 * a toast.
 */
package com.dormelia.module.shopmgr.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.DroidHolder;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.RevenueCardPojo;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * Bound bank cards: bank logo (bankInfomation is its URL), bank name (bankCode) and the last
 * four digits of the card number, shown as on the cash-out page. A row's delete removes the card
 * on the server (Rev_DelCard) and posts "Bank_delete_card", on which RevenueCardActivity reloads.
 */
public class RevenueCardAdapter extends BaseAdapter {
    private List<RevenueCardPojo> mList;

    public RevenueCardAdapter(List<RevenueCardPojo> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RevenueCardPojo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_revenue_card, parent, false);
        }
        final RevenueCardPojo card = getItem(position);
        ImageView logo = DroidHolder.get(convertView, R.id.iv_revenue_card_bank);
        TextView bank = DroidHolder.get(convertView, R.id.tv_revenue_card_bank);
        TextView number = DroidHolder.get(convertView, R.id.tv_revenue_card_number);
        Glide.with(parent.getContext()).load(card.getBankInfomation()).into(logo);
        bank.setText(card.getBankCode());
        String tail = card.getCardNumber();
        // "6222021234567890123" shows "尾号0123银行卡"; four digits or fewer are shown whole.
        if (!TextUtils.isEmpty(tail) && tail.length() > 4) {
            tail = tail.substring(tail.length() - 4);
        }
        number.setText("尾号" + tail + "银行卡");
        // The listener is reset on every bind and captures this position's card, so a recycled row
        // deletes the card it now shows.
        DroidHolder.get(convertView, R.id.tv_revenue_card_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Params params = new Params();
                // The context comes from the clicked view, so the member id is read at tap time.
                params.add("MemberId", AccountMgr.getMemberId(v.getContext()));
                params.add("Id", card.getId());
                OkHttp.post(UrlPool.Rev_DelCard, params, new SuccessCallback() {
                    @Override
                    public void onSuccess(Boolean data) {
                        EventBus.getDefault().post(true, "Bank_delete_card");
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // The toast uses the button's context, because the failure arrives after
                        // this bind has already returned.
                        Toaster.show(v.getContext(), msg);
                    }
                }, "RevenueCardAdapter");
            }
        });
        return convertView;
    }
}
