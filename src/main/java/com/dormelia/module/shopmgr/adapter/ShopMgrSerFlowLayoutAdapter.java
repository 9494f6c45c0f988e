/*
 * Feeds a flow layout with text chips for a shop's service scope, drawn from one of two lists.
 * mType selects the source: 0 reads names from the MerchatScopeParamModel list given to the
 * constructor, and any other value reads the ScopeOfBusinessPojo items set through setScope.
 * getCount and getSize both count the selected list and report 0 when it is null.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.entity.ScopeOfBusinessPojo;
import com.dormelia.entity.shopmgr.MerchatScopeParamModel;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 店铺 服务范围
 */

public class ShopMgrSerFlowLayoutAdapter extends BaseAdapter {
    private List<MerchatScopeParamModel> mList;
    /**
     * Null until setScope is called.
     */
    private List<ScopeOfBusinessPojo.Item> mList2;
    private int mType;

    public ShopMgrSerFlowLayoutAdapter(List<MerchatScopeParamModel> mList, int type) {
        this.mType = type;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        if (mType == 0) {
            return mList != null ? mList.size() : 0;
        } else {
            return mList2 != null ? mList2.size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter: getItem always returns null and getItemId
        // always returns 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_account_flowlayout, null);
            holder = new ViewHolder();
            holder.img = ButterKnife.findById(convertView, R.id.item_flowlayout_img);
            holder.textTv = ButterKnife.findById(convertView, R.id.item_flowlayout_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mType == 0) {
            holder.textTv.setText(mList.get(position).getSerItemsName());
        } else {
            holder.textTv.setText(mList2.get(position).getName());
        }

        // The image is always hidden and the text shown, so each chip is text only.
        holder.textTv.setVisibility(View.VISIBLE);
        holder.img.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Switches source and type together, then redraws; passing 0 as type keeps showing the
     * constructor's list even though mList2 is replaced.
     */
    public void setScope(List<ScopeOfBusinessPojo.Item> mList2, int type) {
        this.mType = type;
        this.mList2 = mList2;
        notifyDataSetChanged();
    }

    public int getSize() {
        if (mType == 0) {
            return mList != null ? mList.size() : 0;
        } else {
            return mList2 != null ? mList2.size() : 0;
        }
    }


    class ViewHolder {
        TextView textTv;
        ImageView img;
    }

}
