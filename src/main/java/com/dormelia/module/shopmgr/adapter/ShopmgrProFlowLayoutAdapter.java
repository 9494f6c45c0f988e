/*
 * Supplies label views for a flow layout from one of two lists, chosen by a type flag. Type 0
 * reads the product types given at construction, and any other value reads the business-scope
 * categories given through setScope. Each row inflates one layout that holds an image and a text,
 * shows the item's name in the text, and hides the image. getCount and getSize compute the same
 * result.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.entity.RangeOfBusinessPojo;
import com.dormelia.entity.shopmgr.ProductInfoPojo;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 流布局adapter
 */
public class ShopmgrProFlowLayoutAdapter extends BaseAdapter {
    /**
     * 0 selects mList and every other value selects mList2; setScope can change it, so one adapter
     * can move from product types to categories.
     */
    private int mType;
    private List<ProductInfoPojo.Protype> mList;
    /**
     * Null until setScope is called; getCount treats a null list as zero items.
     */
    private List<RangeOfBusinessPojo.CategoryItem> mList2;

    public ShopmgrProFlowLayoutAdapter(List<ProductInfoPojo.Protype> mList, int mType) {
        this.mType = mType;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        if (mType == 0) {
            return mList == null ? 0 : mList.size();
        } else {
            return mList2 == null ? 0 : mList2.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_account_flowlayout, null);
            holder = new ViewHolder();
            holder.img = (ImageView) ButterKnife.findById(convertView,R.id.item_flowlayout_img);
            holder.textTv = (TextView) ButterKnife.findById(convertView, R.id.item_flowlayout_text);
            // The holder is kept in the view's tag, so a recycled view skips the findById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mType == 0) {
            holder.textTv.setText(mList.get(position).getName());
        } else {
            holder.textTv.setText(mList2.get(position).getName());
        }
        // Set on every bind, not only on inflate, so a recycled view always shows its text and
        // hides its image.
        holder.textTv.setVisibility(View.VISIBLE);
        holder.img.setVisibility(View.GONE);
        return convertView;
    }

    public void setScope(List<RangeOfBusinessPojo.CategoryItem> list, int type) {
        this.mType = type;
        this.mList2 = list;
        // Needed because both the list and the type may change, and either changes count and
        // names.
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView img;
        TextView textTv;
    }

    public int getSize() {
        if (mType == 0) {
            return mList == null ? 0 : mList.size();
        } else {
            return mList2 == null ? 0 : mList2.size();
        }
    }
}
