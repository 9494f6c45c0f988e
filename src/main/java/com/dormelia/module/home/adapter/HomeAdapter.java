/*
 * Fills a list with home-page link cells, each showing an image, a title and an optional remark,
 * and opening the link's action through KuServiceJumpUtil when tapped. Every cell's height is set
 * to a size worked out once from the screen width. setDatas ignores null or empty input, so the
 * list already shown stays in place.
 */
package com.dormelia.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.dormelia.module.home.response.GetIndexLinkModel;
import com.dormelia.shop.R;
import com.dormelia.utils.jumpAci.KuServiceJumpUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount is 0 before any data arrives.
     */
    private List<GetIndexLinkModel> mDatas = new ArrayList<>();
    private Context mContext;
    private int mItemWid;

    public HomeAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<GetIndexLinkModel> list) {
        // Null or empty input leaves the current data and skips the refresh.
        if(list == null || list.size() <= 0)
            return;
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final GetIndexLinkModel itemData = (GetIndexLinkModel) getItem(position);
        if (convertView == null) {
            // Only a null convertView is inflated; a recycled one is refilled below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homeadapter, null);
        }

        LinearLayout lyt = (LinearLayout) convertView.findViewById(R.id.lyt_item_homeadapter);
        final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_item_homeadapter);
        TextView tvRemark = (TextView) convertView.findViewById(R.id.tv_item_homeadapter_remark);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_item_homeadapter);

        // A URL containing '.gif' in any letter case is loaded with asGif so it plays as a GIF;
        // other URLs load as a still image.
        if (itemData.getImgSrc().toLowerCase().contains(".gif"))
            Glide.with(mContext).load(itemData.getImgSrc()).asGif().into(iv);
        else
            Glide.with(mContext).load(itemData.getImgSrc()).into(iv);
        tv.setText(itemData.getTitle());
        if (!TextUtils.isEmpty(itemData.getRemark())) {
            tvRemark.setText(itemData.getRemark());
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the remark's space in the layout whether or not
            // there is a remark to show.
            tvRemark.setVisibility(View.INVISIBLE);
        }
        // Cell size is a third of the screen width less 30 px, e.g. (1080 - 30) / 3 = 350. It is
        // only computed on the first call; every call sets the layout height to it.
        if (mItemWid <= 0) {
            mItemWid = (ScreenUtils.getScreenWidth(mContext) - 30) / 3;
        }
        // Only the height is changed; the width comes from the layout.
        ViewGroup.LayoutParams lp = lyt.getLayoutParams();
        lp.height = mItemWid;
        lyt.setLayoutParams(lp);

        // The click is set on the inner layout, and a new listener on each bind ties a recycled
        // cell to the item it currently shows.
        lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KuServiceJumpUtil.startActivity(mContext, itemData.getToAction());
            }
        });
        return convertView;
    }
}
