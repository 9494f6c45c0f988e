/*
 * Binds one usable red packet per row on top of RedPocketAdapterBase, which supplies the inflater,
 * the items, the rules popup and the remark text. For an entry not marked used, the row shows the
 * name, the remaining amount as "¥" plus the amount, and the expiry date. Its rules link opens the
 * shared popup with the remark for that voucher type.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dormelia.entity.MoneyOrRedPocketEntity;
import com.dormelia.entity.UseRemarkPojo;
import com.dormelia.shop.R;
import com.dormelia.view.DirectionsPopup;

import java.util.List;

/**
 * 可使用红包
 *
 */

public class RedPocketAdapter extends RedPocketAdapterBase {


    public RedPocketAdapter(Context mContext, List<MoneyOrRedPocketEntity> mData,
                            DirectionsPopup popup, UseRemarkPojo remark) {
        super(mContext, mData, popup, remark);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoneyOrRedPocketEntity data = getItem(position);

        if (convertView == null) {
            // The holder is created only for fresh rows, and it is read back from the tag for
            // every row.
            convertView = myInflater.inflate(R.layout.item_redpocket, parent, false);
            ViewHolder holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // isUsed is boxed into Boolean; for a used entry the row's views are left as they are and
        // nothing is set.
        Boolean used = data.isUsed();
        if (!used) {
            String typeName = data.getName();
            String moneyNumber = "¥" + data.getSurplusAmt();
            holder.mTvPacketType.setText(typeName);
            // Type 1 shows the normal cash remark and type 4 the full-cash remark; any other type
            // attaches no new rules listener.
            if (1 == data.getVoucherType()) {
                /*NormalCashCpnRemark 现金红包*/
                holder.mTvRules.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The remark text is set just before showing because one popup serves all
                        // rows.
                        mPop.setTextContent(mRemark.getNormalCashCpnRemark());
                        mPop.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                });
            } else if (4 == data.getVoucherType()) {
                /*FullCashCpnRemark 满减*/
                holder.mTvRules.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPop.setTextContent(mRemark.getFullCashCpnRemark());
                        mPop.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                });
            }
            holder.mLytItem.setBackgroundResource(R.drawable.bg_redpocket);
            holder.mTvOverdue.setText("有效期至：" + data.getEnabledEnd());
            holder.mTvMoney.setText(moneyNumber);
        }
        return convertView;
    }
}
