/*
 * Adapts a list of technician beans to RecyclerView rows. Each row shows a head picture, name,
 * account and turnover text, and tapping a row opens the technician detail screen for that row's
 * member id. Callers fill the list through addData and empty it through clearData. Both refresh
 * the whole list, and rows are then rebuilt from mList by position.
 */
package com.dormelia.module.technicist.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.NoDoubleClickListener;
import com.dormelia.module.technicist.TechnicistDetailActivity;
import com.dormelia.module.technicist.bean.TechnicistListBean;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 技师列表适配器
 */
public class TechnicistListAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for every row. getItemCount, onBindViewHolder and getContentList all read this
     * same object, so it is never replaced, only cleared or appended to.
     */
    private List<TechnicistListBean> mList = new ArrayList<>();
    private Context mContext;

    public TechnicistListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Empties the list and redraws every row, so no view keeps showing a bean that is gone.
     */
    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list rather than a copy. A caller that edits it must also trigger a
     * notify call, or the RecyclerView keeps drawing stale rows.
     */
    public List<TechnicistListBean> getContentList() {
        return mList;
    }

    /**
     * Appends a page of beans after the existing ones. When ListUtils reports the input empty
     * (null or no elements), nothing is added and no refresh is fired.
     */
    public void addData(List<TechnicistListBean> data) {
        if (!ListUtils.isEmpty(data)) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself, while
        // parent still supplies the layout params.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_technicistlist, parent, false);

        return new TechListViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TechnicistListBean itemBean = mList.get(position);

        // The cast holds because onCreateViewHolder only ever creates TechListViewHolder.
        final TechListViewHolder techViewHolder = (TechListViewHolder) holder;

        // Glide loads the head picture asynchronously and shows the default user icon if the load
        // fails.
        Glide.with(mContext)
                .load(itemBean.getHeadpic())
                .error(R.drawable.icon_user_heade_pre)
                .into(techViewHolder.img_header);
        techViewHolder.tv_name.setText(itemBean.getRealName());
        techViewHolder.tv_telNo.setText(itemBean.getAccount());
        techViewHolder.tv_moneyAmount.setText(itemBean.getStrTurnover());
        // The click listener is set again on every bind because rows are recycled. Each new
        // listener replaces the old one and captures this position's bean, so a recycled row opens
        // the right technician.
        techViewHolder.container.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //跳转到详情界面
                Intent it = new Intent(mContext, TechnicistDetailActivity.class);
                // The detail screen receives the member id under the "technicistid" key.
                it.putExtra("technicistid", itemBean.getMemberId());
                mContext.startActivity(it);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's child views once per inflated row, so binding does not look them up again
     * on each scroll.
     */
    class TechListViewHolder extends RecyclerView.ViewHolder {
        ImageView img_header;
        TextView tv_name;
        TextView tv_telNo;
        TextView tv_moneyText;
        TextView tv_moneyAmount;
        View container;

        public TechListViewHolder(View itemView) {
            super(itemView);

            // The whole row view is the click target, not a single child.
            container = itemView;
            img_header = (ImageView) itemView.findViewById(R.id.img_header);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_telNo = (TextView) itemView.findViewById(R.id.tv_telNo);
            tv_moneyAmount = (TextView) itemView.findViewById(R.id.tv_moneyAmount);
            tv_moneyText = (TextView) itemView.findViewById(R.id.tv_moneyText);

        }
    }
}
