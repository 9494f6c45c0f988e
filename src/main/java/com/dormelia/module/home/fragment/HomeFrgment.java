/*
 * Merchant home screen that shows statistics, a grid of service entries, a tip bar, a help row and
 * a service-agreement dialog, and that acts on scanned QR-code strings. onCreateView binds the
 * views and sets the third statistic block by member role. It then fills the grid from locally
 * stored items before refreshing them from the server, and creates the TipHolder. reqGetAuditData
 * runs on resume and on any MsgEvent, and its response updates the counters, the VIP state, the
 * help URL, the tip bar and the event-bus listeners, and may open the agreement dialog. Scan
 * results are routed to reqConfirmCode or reqVIPCardScan, which open other activities with the
 * server reply.
 */
package com.dormelia.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.bean.RouteBean;
import com.zalnetec.utils.H5JumpUtil;
import com.zalnetec.utils.PrefUtil;
import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.PageFragment;
import com.dormelia.app.UrlPool;
import com.dormelia.event.MsgEvent;
import com.dormelia.module.home.adapter.HomeAdapter;
import com.dormelia.module.home.response.GetIndexLinkResponse;
import com.dormelia.module.home.response.HomeItemsMgr;
import com.dormelia.module.home.response.IndexMerchantResponse;
import com.dormelia.module.kuweb.KuWebViewActivity;
import com.dormelia.module.shopmgr.activity.ConfirmServiceCodeActivity;
import com.dormelia.module.shopmgr.activity.VIPConsumptionActivity;
import com.dormelia.shop.R;
import com.dormelia.utils.TipHolder;
import com.dormelia.view.CustomDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFrgment extends PageFragment{
    @Bind(R.id.tv_homefragment_data1)
    TextView mTvData1;

    @Bind(R.id.tv_homefragment_data2)
    TextView mTvData2;

    @Bind(R.id.tv_homefragment_data3)
    TextView mTvData3;

    @Bind(R.id.lyt_homefragment_data3)
    LinearLayout mLytData3;

    @Bind(R.id.gv_homefragment)
    GridView mGv;

    /**
     * Kept as a plain View because TipHolder wraps it and controls its text, action and icon.
     */
    @Bind(R.id.tipbar)
    View mTipBar;

    //为动态显示注册,用车帮助
    @Bind(R.id.rl_wash_car_helps_for_main_frament)
    RelativeLayout mRelativeLayoutHelp;

    private HomeAdapter mAdapter;
    private Context mContext;
    /**
     * Shown before reqVIPCardScan and reqConfirmCode send their requests, and dismissed in each of
     * their callbacks, on success and on failure.
     */
    private LoadDialog mLoadDialog;

    /**
     * Created at the end of onCreateView; it is only used in reqGetAuditData callbacks, which
     * follow onResume, so it is set by then.
     */
    TipHolder mTipHolder;
    /**
     * Created on the first response that needs a signature, then reused; onResume checks it so
     * that statistics are not reloaded while it is on screen.
     */
    private CustomDialog mServiceAgreementDialog;
    //VIP用车帮助
    private String mHelpUrl;

    /**
     * Taken from each statistics response; it stays false until the first one arrives, so the help
     * row stays hidden before then.
     */
    private boolean isVIP;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        mContext = getActivity();
        openEventBus();
        mLoadDialog = new LoadDialog(mContext,"");
        // Needs mLytData3, so it must follow ButterKnife.bind.
        initRole();
        initHomeItem();
        mTipHolder = new TipHolder(mTipBar);

        return view;
    }

    /**
     * A "home_refresh" event rebuilds the grid with a new adapter, the stored list and a fresh
     * server request; the boolean is ignored.
     */
    @Subscriber(tag = "home_refresh")
    private void onRefresh(boolean ref) {
        initHomeItem();
    }

    //判断界面上是否显示用车教程
    private void showTitle(){
        // The help row is visible only when the member role is 5, the member is not a technician
        // and the last statistics response set isVIP. Every other combination hides it.
        if (5 == AccountMgr.getMemberRole(mContext)
                &&!AccountMgr.getisTechnician(mContext)
                &&isVIP == true){
            mRelativeLayoutHelp.setVisibility(View.VISIBLE);
        }else{
            mRelativeLayoutHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no dialog has been created yet, the null check counts it as not showing, so the
        // first resume always loads statistics.
        if (mServiceAgreementDialog == null || mServiceAgreementDialog.isShowing() == false
                ) {
            reqGetAuditData();
        }
    }

    //显示用车帮助
    @OnClick(R.id.rl_wash_car_helps_for_main_frament)
    public void wasCarHelpsWebView(){
        // mHelpUrl stays null until statistics arrive, or if the response has none, so taps before
        // then do nothing.
        if(mHelpUrl != null) {
            H5JumpUtil.jumpWebview(mContext, getString(R.string.strings_wash_car_use_helps), mHelpUrl);
        }
    }

    /**
     * Any MsgEvent reloads the statistics, whatever it contains.
     */
    @Subscriber
    private void onMsgGet(MsgEvent event) {
        reqGetAuditData();
    }

    @Subscriber(tag = "e-qrcode-result")
    public void onQrcodeResult(String res) {
        if (!TextUtils.isEmpty(res)) {
            // Example: "ABC123" splits into one part and goes to reqConfirmCode. With "2,77,tok",
            // 77 is compared with the own shop id, and if they differ the leading "2" starts the
            // VIP scan. A string such as "a,b," loses its trailing empty part in split, gives two
            // parts and gets the "unrecognised" toast.
            String[] strs = res.split(",");
            if (strs.length == 1) {
                reqConfirmCode(res);
            } else if (strs.length == 3) {//vip核销
                if(strs[1].equals(AccountMgr.getShopId(mContext))){//扫描自己的店铺
                    Toaster.show(mContext, "不能扫描自己的店铺");
                }else{
                    // Three-part strings whose first part is not "2" and whose third part is not
                    // "5" are ignored without any message.
                    if(strs[0].equals("2")) {
                        reqVIPCardScan(strs);
                    }else if("5".equals(strs[2])){
                        Toaster.show(mContext, "暂不支持购买服务，请使用酷配养车扫码");
                    }
                }
            } else {
                Toaster.show(mContext, "无法识别，暂时只支持酷配服务码和店铺二维码。");
            }
        }
    }

    /**
     * Sends the second and third parts as MemberId and Token. On success the raw JSON goes
     * unparsed to VIPConsumptionActivity under "vip_confirm_json".
     */
    private void reqVIPCardScan(String[] strs) {
        mLoadDialog.show();
        Params params = new Params();
        params.add("MemberId", strs[1]);
        params.add("Token", strs[2]);
        OkHttp.post(UrlPool.GET_VIP_CONFRIM, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String json) {
                Intent intent = new Intent(mContext, VIPConsumptionActivity.class);
                intent.putExtra("vip_confirm_json", json);
                startActivity(intent);
                mLoadDialog.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                mLoadDialog.dismiss();
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    private void initRole() {
        // Uses the same role check as reqGetAuditData, which fills mTvData3 only for role 5, so
        // the block is never shown empty or filled while hidden.
        if (5 == AccountMgr.getMemberRole(mContext)) {
            mLytData3.setVisibility(View.VISIBLE);
        } else {
            mLytData3.setVisibility(View.GONE);
        }
    }

    private void initHomeItem() {
        // Sets the grid height to the screen width, so the grid is as tall as the screen is wide.
        ViewGroup.LayoutParams lp = mGv.getLayoutParams();
        lp.height = ScreenUtils.getScreenWidth(mContext);
        mGv.setLayoutParams(lp);
        // The same "service" key is used to read the stored list here and to store the server JSON
        // in reqGetIndexItems, which keeps the two in step.
        String type = "service";
        mGv.setAdapter(mAdapter = new HomeAdapter(mContext));
        // The stored list is shown at once, so the grid is filled before the network reply, or on
        // its own if that request fails.
        mAdapter.setDatas(HomeItemsMgr.getHomeList(mContext, type));

        reqGetIndexItems(type);

    }

    /**
     * 获取首页统计数据
     */
    private void reqGetAuditData() {
        Params params = new Params();
        params.add("MemberId", AccountMgr.getMemberId(mContext));
        OkHttp.get(UrlPool.IndexMerchantStatistics, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String json) {
                // An empty body changes nothing, including the help row and the "selfragment"
                // post.
                if (TextUtils.isEmpty(json) == false) {

                    IndexMerchantResponse reponse = JSON.parseObject(json, IndexMerchantResponse.class);

                    // If parsing gives null, the fields keep their old values, but showTitle and
                    // the "selfragment" post below still run with the previous isVIP.
                    if (reponse != null) {
                        //有新版服务协议需签署
                        showServiceAgreementDialog(reponse);

                        mTvData1.setText(reponse.getOrderNum());
                        mTvData2.setText(reponse.getFlowCount());
                        //VIP 帮助、
                        mHelpUrl = reponse.getVipHelpUrl();
                        isVIP = reponse.isIsVip();
                        // Saves the flag under "isVip", so that other code can read it without
                        // this response.
                        PrefUtil.putBoolean(mContext,"isVip",isVIP);

                        if (5 == AccountMgr.getMemberRole(mContext)) {
                            mTvData3.setText(reponse.getUsedSvcCount());
                        }

                        AccountMgr.putShopName(mContext, reponse.getShopName());
                        // Subscribers elsewhere receive the shop name under "e-shopName" and the
                        // quick-enter state under "ReCheckStateChanged".
                        EventBus.getDefault().post(reponse.getShopName(), "e-shopName");
                        EventBus.getDefault().post(reponse.getQuicklyEnterState(), "ReCheckStateChanged");

                        String tipString = reponse.getTipString();
                        RouteBean action = reponse.getToAction();

                        if (!TextUtils.isEmpty(tipString)) {
                            mTipHolder.defineTipText(tipString)
                                    .defineAction(action)
                                    .defineRightIcon(action == null || TextUtils.isEmpty(action.getPage()) ? 0 : R.drawable.icon_arrow_rt)
                                    .show();
                        } else {
                            mTipHolder.hide();
                        }
                    }
                    //用车帮助
                    showTitle();
                    // Posted after every non-empty response, so listeners under "selfragment"
                    // follow the latest VIP state.
                    EventBus.getDefault().post(isVIP,"selfragment");

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    /**
     * 获取首页所有链接
     *
     */
    private void reqGetIndexItems(final String type) {
        // Sent without parameters. A failure is ignored, so the grid keeps the stored list.
        OkHttp.get(UrlPool.GetMerchantIndexItems, null, new DataJson_Cb() {
            @Override
            public void onSuccess(String json) {

                if (TextUtils.isEmpty(json) == false) {
                    GetIndexLinkResponse reponse = JSON.parseObject(json, GetIndexLinkResponse.class);

                    if (reponse != null) {

                        // The raw JSON is stored only after it parses to a non-null response, and
                        // the adapter is then reloaded from that stored copy.
                        HomeItemsMgr.putHomeItems(mContext, type, json);

                        mAdapter.setDatas(HomeItemsMgr.getHomeList(mContext, type));
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, "");
    }

    /**
     * 验证服务码
     */
    private void reqConfirmCode(final String code) {
        mLoadDialog.show();
        Params params = new Params();
        params.add("Code", code);
        OkHttp.get(UrlPool.Get_ServiceCodeInfo, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String json) {
                // A null parse result counts as a failed check; it dismisses the load dialog and
                // shows a toast.
                JSONObject jsb = JSONObject.parseObject(json);
                if (jsb != null) {

                    Intent intent = new Intent(mContext, ConfirmServiceCodeActivity.class);
                    Bundle bundle = new Bundle();
                    // The scanned code itself becomes "serviceid"; the other extras copy the
                    // camelCase JSON fields into lowercase keys.
                    bundle.putString("serviceid", code);
                    bundle.putString("servicename", jsb.getString("serviceName"));
                    bundle.putString("totalcost", jsb.getString("totalCost"));
                    bundle.putString("buyerid", jsb.getString("buyerId"));
                    bundle.putString("buyeraccount", jsb.getString("buyerAccount"));
                    bundle.putString("startdateeffective", jsb.getString("startDateEffective"));
                    bundle.putString("enddateeffective", jsb.getString("endDateEffective"));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    mLoadDialog.dismiss();
                } else {
                    mLoadDialog.dismiss();
                    Toaster.show(mContext, "验证失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mLoadDialog.dismiss();
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    //显示新版协议签署内容
    private void showServiceAgreementDialog(IndexMerchantResponse reponse) {
        //有新版协议内容需要签署
        if (reponse.isNeedSignAgreement()) {
            // Created once and reused, so later responses that still need a signature refill the
            // same dialog.
            if (mServiceAgreementDialog == null) {
                mServiceAgreementDialog = new CustomDialog(mContext);
            }
            // One intent serves all four branches: tapping the agreement link opens the web view
            // with the agreement URL and title.
            final Intent intent = new Intent(mContext, KuWebViewActivity.class);
            intent.putExtra("url",reponse.getAgreementUrl());
            intent.putExtra("title","《酷配商家服务协议》");

            //没有任何定价
            if (Float.parseFloat(reponse.getFiveSeatsPrice()) == 0.0f
                        && Float.parseFloat(reponse.getSevenSeatsPrice()) == 0.0f) {
                mServiceAgreementDialog.showServiceAgreementNoIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_customdialog_service_xy:
                                startActivity(intent);
                                break;
                            // The OK button closes the dialog first and then reports the
                            // agreement; the reply closes it again, which does no harm.
                            case R.id.tv_service_agreement_ok:
                                mServiceAgreementDialog.dismiss();
                                agreeServiceAgreement();
                                break;
                        }
                    }
                });

            } else if (Float.parseFloat(reponse.getFiveSeatsPrice()) != 0.0f
                    && Float.parseFloat(reponse.getSevenSeatsPrice()) == 0.0f) {
                    mServiceAgreementDialog.showServiceAgreementOneIcon(getResources().getDrawable(R.drawable.icon_car_type_five)
                            , "¥" + reponse.getFiveSeatsPrice()
                            , new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_customdialog_service_xy:
                                    startActivity(intent);
                                    break;
                                case R.id.tv_service_agreement_ok:
                                    mServiceAgreementDialog.dismiss();
                                    agreeServiceAgreement();
                                    break;
                            }
                        }
                    });
            } else if (0.0f < Float.parseFloat(reponse.getSevenSeatsPrice())
                    && 0.0f < Float.parseFloat(reponse.getFiveSeatsPrice())) {
                    mServiceAgreementDialog.showServiceAgreementTwoIcon(getResources().getDrawable(R.drawable.icon_car_type_five)
                            , "¥" + reponse.getFiveSeatsPrice()
                            , getResources().getDrawable(R.drawable.icon_car_type_seven)
                            , "¥" + reponse.getSevenSeatsPrice()
                            , new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_customdialog_service_xy:
                                    startActivity(intent);
                                    break;
                                case R.id.tv_service_agreement_ok:
                                    mServiceAgreementDialog.dismiss();
                                    agreeServiceAgreement();
                                    break;
                            }
                        }
                    });
                } else if (0.0f < Float.parseFloat(reponse.getSevenSeatsPrice())
                    && Float.parseFloat(reponse.getFiveSeatsPrice()) == 0.0f) {
                mServiceAgreementDialog.showServiceAgreementOneIcon(getResources().getDrawable(R.drawable.icon_car_type_seven)
                        , "¥" + reponse.getSevenSeatsPrice()
                        , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_customdialog_service_xy:
                                startActivity(intent);
                                break;
                            case R.id.tv_service_agreement_ok:
                                mServiceAgreementDialog.dismiss();
                                agreeServiceAgreement();
                                break;
                        }
                    }
                });
                  }
            // Set not cancelable right after show, so the back key cannot close it and the OK
            // button is the way out.
            mServiceAgreementDialog.show();
            mServiceAgreementDialog.setCancelable(false);

        }
    }

    //同意服务协议接口
    private void agreeServiceAgreement() {

        // Closes the dialog on success and on failure alike; a later statistics response that
        // still needs a signature opens it again.
        OkHttp.get(UrlPool.SETAGREEMENTSIGNSTATUS, null, new DataJson_Cb() {
            @Override
            public void onSuccess(String json) {
                if (mServiceAgreementDialog != null)
                    mServiceAgreementDialog.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mServiceAgreementDialog != null)
                    mServiceAgreementDialog.dismiss();
            }
        }, TAG);
    }

}
