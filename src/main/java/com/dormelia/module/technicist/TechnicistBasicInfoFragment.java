/*
 * Shows one technician's basic details and lets the shop end its relation with that technician.
 * onCreateView binds the views, reads the id argument and starts a fetch. The reply is parsed into
 * mEntity and shown by initViews. The unrelate row opens a confirm dialog whose right button calls
 * unRelate, which sends the request, posts a list-refresh event and finishes the host activity.
 * isPrepare and isVisible let a visibility change retry the fetch while no data is held.
 */
package com.dormelia.module.technicist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.UrlPool;
import com.dormelia.module.technicist.bean.TechnicistBasicBean;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.simple.eventbus.EventBus;

public class TechnicistBasicInfoFragment extends BasicFrgm {

    @Bind(R.id.tv_techname) TextView tvTechname;
    @Bind(R.id.tv_techtel) TextView tvTechtel;
    @Bind(R.id.tv_techstate) TextView tvTechstate;
    @Bind(R.id.tv_relatetime) TextView tvRelatetime;
    @Bind(R.id.layout_unrelate) LinearLayout layoutUnrelate;
    private Context mContext;
    /**
     * Stays null until a fetch succeeds, and while it is null both clickEvent and initViews do
     * nothing.
     */
    TechnicistBasicBean mEntity;
    String mTechId;
    LoadDialog mLoader;
    private CustomDialog mUnRelateDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_techbasicinfo, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, root);
        // The arguments must hold "id"; TechnicistDetailActivity fills it from its technicistid
        // extra.
        mTechId = getArguments().getString("id");
        // Set before loading so that a later setUserVisibleHint call can reach loadData through
        // lazyLoad; onDestroyView clears it again.
        isPrepare = true;
        loadData();
        // On first creation mEntity is still null, so this shows nothing yet. When the view is
        // recreated after a successful load, it refills the new views without a second request.
        initViews();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        // lazyLoad refetches only when views exist, the page is visible and no entity is held, for
        // example after the first fetch failed.
        lazyLoad();
    }

    @OnClick(R.id.layout_unrelate)
    public void clickEvent(View view){
        if(mEntity!=null){
         // The dialog is built on the first click and reused on later clicks.
         if (mUnRelateDialog == null) {
            mUnRelateDialog = new CustomDialog(mContext, "解除关联后,该技师不能继续为您的店铺工作,是否解除与该技师的关联？");
            mUnRelateDialog.setLeftTxt("否", null)
                    .setRightTxt("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mUnRelateDialog.dismiss();
                            unRelate();
                        }
                    });
        }
        mUnRelateDialog.show();
        }
    }


    private boolean isPrepare, isVisible;

    private void lazyLoad() {
        if (!isPrepare || !isVisible) {
            return;
        }
        if(mEntity==null) loadData();
    }

    /**
     * The mEntity guard means a loaded technician is never fetched again. mLoader is created here
     * on the first call, which unRelate depends on.
     */
    private void loadData() {
        if (mEntity==null){
            if (mLoader==null) mLoader = new LoadDialog(getContext());
            mLoader.show();
            Params params = new Params();
            params.add("memberId", mTechId);
            OkHttp.get(UrlPool.GetTechnicianBasicInfo, params, new DataJson_Cb() {
                @Override
                public void onSuccess(String data) {
                    mLoader.dismiss();
                    mEntity = JSON.parseObject(data, TechnicistBasicBean.class);
                    initViews();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    Toaster.show(mContext, msg);
                    mLoader.dismiss();
                }
            }, TAG);
        }
    }

    private void unRelate() {
        // The row stays disabled while the request is in flight so repeat taps cannot send a
        // second request; both callbacks enable it again.
        layoutUnrelate.setEnabled(false);
        // mLoader is non-null here, because reaching unRelate needs mEntity, and only a successful
        // loadData sets mEntity after creating mLoader.
        mLoader.show();
        Params params = new Params();
        params.add("otherMemberId",mEntity.getMemberId());
        OkHttp.post(UrlPool.RelieveTechnicianRelation, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mLoader.dismiss();
                layoutUnrelate.setEnabled(true);
                Toaster.show(mContext,"解除成功");
                // TechnicistListActivity.refreshList subscribes to this tag and reloads its list
                // from the server.
                EventBus.getDefault().post(true,"Refresh_TechnicistList");
                getActivity().finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoader.dismiss();
                Toaster.show(mContext, msg);
                layoutUnrelate.setEnabled(true);
            }
        }, TAG);
    }

    private void initViews() {
        if (mEntity!=null){
            tvTechname.setText(mEntity.getRealName());
            tvTechtel.setText(mEntity.getAccount());
            tvTechstate.setText(mEntity.isIsBinded()?"已关联":"未关联");
            tvRelatetime.setText(mEntity.getBindDateTime());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a later visibility change from reaching loadData once the views are gone.
        isPrepare = false;
    }
}
