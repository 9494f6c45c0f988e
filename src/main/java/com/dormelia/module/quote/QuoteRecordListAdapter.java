/*
 * Renders one card per quotation record, showing buyer, car type, inquiry number, time, the quoted
 * part names, the total price and a label naming the kinds of fee in that total. The detail link
 * opens QuoteDetailActivity and passes the record and its inquiry id under lowercased keys.
 * getPartsText joins the non-empty part names with "、", or returns "无配件" when there are no parts.
 */
package com.dormelia.module.quote;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.zalnetec.utils.DroidHolder;
import com.zalnetec.utils.NoDoubleClickListener;
import com.dormelia.entity.QuoteEntity;
import com.dormelia.entity.QuotePartEntity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 报价记录
 */
public class QuoteRecordListAdapter extends BaseAdapter {
    Context mContext;
    List<QuoteEntity> list;

    public QuoteRecordListAdapter(Context context, List<QuoteEntity> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem itself does no null or range check.
        return list == null ? 0 : list.size();
    }

    @Override
    public QuoteEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final QuoteEntity entity = getItem(position);
        if (convertView == null)
            convertView = View
                    .inflate(mContext, R.layout.item_quoterecord, null);
        TextView tv_queryName = DroidHolder.get(convertView, R.id.tv_queryName);
        TextView tv_queryTime = DroidHolder.get(convertView, R.id.tv_queryTime);
        TextView tv_queryCarType = DroidHolder.get(convertView,
                R.id.tv_queryCarType);
        TextView tv_qouteNumber = DroidHolder.get(convertView,
                R.id.tv_qouteNumber);
        TextView tv_qouteParts = DroidHolder
                .get(convertView, R.id.tv_qouteParts);
        TextView tv_qoutePrice = DroidHolder.get(convertView,
                R.id.tv_qoutePrice);
        TextView tv_priceType = DroidHolder.get(convertView, R.id.tv_priceType);
        TextView tv_toDetail = DroidHolder.get(convertView, R.id.tv_toDetail);
        String time = entity.getCreatTime();
        tv_queryTime.setText(time);
        tv_queryName.setText("询价方: " + entity.getBuyerNickName());
        tv_queryCarType.setText("车型: " + entity.getCarBreedName());
        tv_qouteNumber.setText("单号: " + entity.getInqID());
        tv_qouteParts.setText(getPartsText(entity.getQuotationPartses()));// 已报配件
        tv_qoutePrice.setText("¥ " + entity.getTotalPrice());// 配件费+服务费
        // 价格类型需要判断
        if (KuUtils.String2Float(entity.getTotalServicePrice()) > 0
                && !ListUtils.isEmpty(entity.getQuotationPartses())) {
            // Both fees apply when the service price is above 0 and parts exist. With no parts the
            // label is labour only, even when the service price is 0. Parts with no positive
            // service price give the parts-only label.
            tv_priceType.setText("(工时费+配件费)");
        } else if (ListUtils.isEmpty(entity.getQuotationPartses())) {
            tv_priceType.setText("(工时费)");
        } else {
            tv_priceType.setText("(配件费)");
        }
        // Replaced on every bind, so a recycled row always opens the record it currently shows.
        tv_toDetail.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, QuoteDetailActivity.class);
                // The keys become "quoteentity" and "inquiryid", so the receiving screen must read
                // them in lower case.
                intent.putExtra("QuoteEntity".toLowerCase(),
                        entity);
                intent.putExtra("InquiryId".toLowerCase(),
                        entity.getInqID());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    // 显示所有配件名称

    private String getPartsText(List<QuotePartEntity> partses) {
        // A null or empty part list gives "无配件".
        String s = "";
        if (ListUtils.isEmpty(partses)) {
            s = "无配件";
            return s;
        }
        QuotePartEntity part;
        StringBuffer sfb = new StringBuffer();
        for (int i = 0, len = partses.size(); i < len; i++) {
            part = partses.get(i);
            // Parts with an empty name are skipped, so A, "", B becomes "A、B、" before the trim.
            if (!TextUtils.isEmpty(part.getPartsName()))
                sfb.append(part.getPartsName() + "、");
        }
        // Cutting the last character removes the trailing "、"; if every name was empty, the result
        // is "".
        s = sfb.toString();
        // 去掉末尾的分隔符
        if (s.length() > 0)
            s = s.substring(0, s.length() - 1);
        return s;
    }
}
