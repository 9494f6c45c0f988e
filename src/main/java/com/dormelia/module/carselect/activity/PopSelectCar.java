/*
 * A full-screen popup, shown at the bottom, that lists the series of one brand for multiple
 * selection and reports the choice through OnPopListener. The constructor builds the window,
 * routes every clickable view to one shared click listener and attaches a PopSelectCarAdapter.
 * show opens the popup and calls reqGetCars, which reloads the adapter for the given brand
 * together with the caller's earlier selections. isSelectAll follows the adapter through both the
 * all button and the adapter's own select callback, and it is passed out with the selected list
 * when OK is tapped.
 */
package com.dormelia.module.carselect.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.UrlPool;
import com.dormelia.module.carselect.adapter.PopSelectCarAdapter;
import com.dormelia.module.carselect.response.AutoSeriesEntity;
import com.dormelia.module.carselect.response.AutoSeriesRequest;
import com.dormelia.module.carselect.response.BrandEntity;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

/**
 * 车辆选择
 */
public class PopSelectCar {

    private PopupWindow mPopWindow = null;
    private Context mContext;

    public PopSelectCar(Context context, OnPopListener onPopListener) {
        mListener = onPopListener;
        mContext = context;
        // Created once here and reused by every reqGetCars call.
        mLoading = new LoadDialog(mContext, "");
        mPopWindow = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_selectcar, new LinearLayout(context), false);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);
        mVcancle = view.findViewById(R.id.v_pop_selectcar_cancle);
        mIvCancle = (ImageView) view.findViewById(R.id.iv_pop_selectcar_cancle);
        mTvBrandName = (TextView) view.findViewById(R.id.tv_pop_selectcar_brand);
        mTvAll = (TextView) view.findViewById(R.id.tv_pop_selectcar_all);
        mTvOk = (TextView) view.findViewById(R.id.tv_pop_selectcar_ok);
        mVcancle.setOnClickListener(mOnClickListener);
        mIvCancle.setOnClickListener(mOnClickListener);
        mTvAll.setOnClickListener(mOnClickListener);
        mTvOk.setOnClickListener(mOnClickListener);
        mRv = (RecyclerView) view.findViewById(R.id.rv_pop_selectcar);
        // The adapter reports after each change whether every item is now selected, so the label
        // and the flag follow single taps as well as the all button.
        mAdapter = new PopSelectCarAdapter(context, new PopSelectCarAdapter.OnSelectListener() {
            @Override
            public void onSelectChanged(boolean isSelectedAll) {
                if (isSelectedAll) {
                    mTvAll.setText("取消全选");
                    isSelectAll = true;
                } else {
                    mTvAll.setText("全选");
                    isSelectAll = false;
                }

            }
        });
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(context));
    }

    public void dismiss() {
        mPopWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopWindow.isShowing();
    }

    private TextView mTvAll;
    private TextView mTvOk;
    private TextView mTvBrandName;
    private View mVcancle;
    private ImageView mIvCancle;
    private RecyclerView mRv;
    private PopSelectCarAdapter mAdapter;
    /**
     * Brand from the latest show call; OK hands it back to the listener.
     */
    private BrandEntity mBrand;

    /**
     * The label is reset to select-all on each show, while the list contents and the selection
     * come from the new request.
     */
    public void show(View v, BrandEntity brand, List<AutoSeriesEntity> selectedSeries) {
        mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        mBrand = brand;
        mTvBrandName.setText(mBrand.getBrandName());
        mTvAll.setText("全选");
        reqGetCars(mBrand, selectedSeries);
    }

    private LoadDialog mLoading;

    private void reqGetCars(final BrandEntity brand, final List<AutoSeriesEntity> selectedSeries) {
        // Clearing first keeps the previous brand's series from showing while the new ones load,
        // and leaves the list empty if the request fails.
        mAdapter.clearData();
        mLoading.show();
        Params params = new Params();
        params.add("brandId", brand.getBrandId());
        // The shop id sent is the member id that AccountMgr returns for this context.
        params.add("shopid", AccountMgr.getMemberId(mContext));
        OkHttp.get(UrlPool.GetAutoSeries, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String string) {
                mLoading.dismiss();
                if (!TextUtils.isEmpty(string)) {
                    AutoSeriesRequest response = JSON.parseObject(string, AutoSeriesRequest.class);
                    // The adapter is filled only when the parsed response holds at least one
                    // series; otherwise the list stays cleared.
                    if (response != null && response.getSeriesList() != null && response.getSeriesList().size() > 0) {
                        mAdapter.setData(response.getSeriesList(), selectedSeries, brand);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mLoading.dismiss();
            }
        }, "");
    }

    /**
     * Tracks whether the adapter has everything selected; it is reported to the listener on OK.
     */
    private boolean isSelectAll;
    private OnPopListener mListener;

    public interface OnPopListener {
        void onSelected(BrandEntity brandEntity, List<AutoSeriesEntity> seleted, boolean isSelectAll);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pop_selectcar_all:
                    // Toggles by asking the adapter rather than the flag, so the button acts on
                    // the current selection.
                    if (mAdapter.isSelectedAll()) {
                        mAdapter.clearSelected();
                        mTvAll.setText("全选");
                        isSelectAll = false;
                    } else {
                        mAdapter.selectAll();
                        mTvAll.setText("取消全选");
                        isSelectAll = true;
                    }
                    break;
                // Both the backdrop view and the close icon dismiss without calling the listener.
                case R.id.v_pop_selectcar_cancle:
                case R.id.iv_pop_selectcar_cancle:
                    dismiss();
                    break;
                case R.id.tv_pop_selectcar_ok:
                    // The listener is called before dismissing, with the brand, the adapter's
                    // selected list and the select-all flag.
                    mListener.onSelected(mBrand, mAdapter.getSelectedList(), isSelectAll);
                    dismiss();
                    break;
            }

        }
    };
}
