/*
 * Shows one of two lists: the province name of every ChepaiPojo, or the items of the single
 * ChepaiPojo at cityPosition. The isProvince flag is fixed in the constructor, and getItemCount
 * and onBindViewHolder both branch on it. A tapped row reports only its adapter position, through
 * selectProvince in province mode or selectCity otherwise, so the caller maps that index back to
 * its own data.
 */
package com.dormelia.module.addcar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetec.utils.NoDoubleClickListener;
import com.dormelia.module.addcar.bean.ChepaiPojo;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ChepaiSelectAdapter extends RecyclerView.Adapter<ChepaiSelectAdapter.MyViewHolder> {
    List<ChepaiPojo> mList = new ArrayList<>();
    boolean isProvince;
    int cityPoition;
    private List<ChepaiPojo.ItemsBean> mItems;

    /**
     * Copies the list into mList. With a null or empty list nothing else is set, so isProvince
     * stays false, mItems stays null and getItemCount returns 0. Otherwise cityPosition must be a
     * valid index into list even in province mode, because mItems is read here either way.
     */
    public ChepaiSelectAdapter(List<ChepaiPojo> list, int cityPosition, boolean isProvince) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            this.isProvince = isProvince;
            this.cityPoition = cityPosition;
            mItems = mList.get(cityPoition).getItems();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chepai_select, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (isProvince) {
            holder.mTv.setText(mList.get(position).getProvinceName());
        } else {
            ChepaiPojo.ItemsBean item = mItems.get(position);
            // City rows show the name followed by the number in parentheses; for example, name X
            // with number 12 shows "X(12)".
            holder.mTv.setText(item.getCityName() + "(" + item.getNo() + ")");
        }
        // The position captured at bind time is the value passed on. The listener is called
        // without a null check, so set it before any row can be tapped.
        holder.mView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isProvince) {
                    mSelecteChepaiListener.selectProvince(position);
                } else {
                    mSelecteChepaiListener.selectCity(position);
                }
            }
        });

    }

    SelecteChepaiListener mSelecteChepaiListener;

    public void setSelecteChepaiListener(SelecteChepaiListener selecteChepaiListener) {
        mSelecteChepaiListener = selecteChepaiListener;
    }

    @Override
    public int getItemCount() {
        if (isProvince) {
            return mList.size();
        }
        return mItems == null ? 0 : mItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        View mView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * 选择车牌 回调接口
     */
    public interface SelecteChepaiListener {
        void selectProvince(int obj);

        void selectCity(int pos);
    }
}
