/*
 * Shows the personal page. onCreateView inflates and binds the layout, sets the title to the shop
 * name, fills the version label, prepares the logout dialog, registers for events and decides
 * whether the wash-car help entry appears. eventClick opens a screen or a dialog for each tapped
 * view id. Event subscribers later refresh the title, hide or show the store entry, and
 * re-evaluate the help entry. onDestroyView dismisses the dialog and unbinds the views.
 */
package com.dormelia.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetec.utils.H5JumpUtil;
import com.zalnetec.utils.PrefUtil;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.PageFragment;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.self.activity.SelfAboutDormeliaActicity;
import com.dormelia.module.self.activity.SelfContactServiceActivity;
import com.dormelia.module.self.activity.SelfSafeActivity;
import com.dormelia.module.self.activity.SelfServiceExperienceActivity;
import com.dormelia.module.self.activity.SelfStoreActivity;
import com.dormelia.module.self.activity.TechnicianDataActivity;
import com.dormelia.module.technicist.TechnicistDetailActivity;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.lidroid.util.AppUtil;

import org.simple.eventbus.Subscriber;

/**
 * 个人中心
 */
public class SelfPageFrgment extends PageFragment {
    /**
     * The logout confirmation is created once per view, and onDestroyView dismisses it.
     */
    private CustomDialog dialog;
    private Context mContext;
    /**
     * Kept so the shop-name subscriber can find the title bar again after creation.
     */
    private View mRootView;
    /**
     * Holds the last value read from the "isVip" preference in showHelpForWashCar.
     */
    private boolean isVip;

    @Bind(R.id.self_ver)
    TextView mTvVersion;

    @Bind(R.id.self_store)
    TextView mTvSelfStore;

    @Bind(R.id.my_technician_LinearLayout)
    LinearLayout mLinearLayout;

    @Bind(R.id.tv_wash_car_use_helps)
    TextView tvWashCarUseHelps;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgm_self_index,
                container, false);
        mRootView = view;
        mContext = getActivity();
        // Binding happens here, before any bound field is touched below.
        ButterKnife.bind(this, view);
        TitleHolder title = new TitleHolder(ButterKnife.findById(view, R.id.titlebar));
        title.defineTitle(AccountMgr.getShopName(this.mContext));
        // Example: a version name of 2.3.1 shows as "V2.3.1".
        mTvVersion.setText("V" + AppUtil.getInstance(mContext).getVersionName());
        dialog = new CustomDialog(mContext, getString(R.string.strings_login_out_tips));
        // Opened after binding and dialog setup, so subscribers that touch bound views find them
        // set.
        openEventBus();
        showHelpForWashCar();
        return view;
    }

    /**
     * 洗车助手
     */
    private void showHelpForWashCar() {
        isVip = PrefUtil.getBoolean(mContext,"isVip");
        // The help entry appears only when the member role is 5, the account is not a technician
        // and the stored VIP flag is true; every other combination hides it.
        if (5 == AccountMgr.getMemberRole(mContext) && !AccountMgr.getisTechnician(mContext)  && isVip) {
            tvWashCarUseHelps.setVisibility(View.VISIBLE);
        } else {
            tvWashCarUseHelps.setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "e-shopName")
    private void onMsgGet(String newName) {
        // The new name carried by the event is not used; the title is read again from AccountMgr.
        TitleHolder title = new TitleHolder(ButterKnife.findById(mRootView, R.id.titlebar));
        title.defineTitle(AccountMgr.getShopName(this.mContext));
    }

    @Subscriber(tag = "ReCheckStateChanged")
    private void onRecheckResponse(Integer status) {
        // Statuses 1, 2 and 3 hide the store entry; any other value, such as 0, shows it.
        if (status == 1 || status == 2 || status == 3) {
            mTvSelfStore.setVisibility(View.GONE);
        } else {
            mTvSelfStore.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.my_data, R.id.my_performance, R.id.my_service_experience,
            R.id.self_safe, R.id.self_net, R.id.self_store,
            R.id.self_exit, R.id.self_tel, R.id.tv_wash_car_use_helps})
    void eventClick(View view) {
        // A single Intent is used by whichever branch runs; the help and logout branches leave it
        // unused.
        Intent it = new Intent();
        switch (view.getId()){
            case R.id.tv_wash_car_use_helps:
                H5JumpUtil.jumpWebview(mContext, getString(R.string.strings_wash_car_use_helps),
                        "http://static.autoshop.example/m/public/view/help/business/guide.html");
                break;

            case R.id.my_data: { // 我的资料
                it.setClass(mContext, TechnicianDataActivity.class);
                startActivity(it);
                break;
            }

            case R.id.my_performance: { // 我的绩效: the member's own detail, without the basic frame
                it.setClass(mContext, TechnicistDetailActivity.class);
                it.putExtra("showbasicfram", false);
                it.putExtra("technicistid", AccountMgr.getMemberId(mContext));
                startActivity(it);
                break;
            }

            case R.id.my_service_experience: { // 我的服务经验
                it.setClass(mContext, SelfServiceExperienceActivity.class);
                startActivity(it);
                break;
            }

            case R.id.self_safe: { // 安全设置
                it.setClass(mContext, SelfSafeActivity.class);
                startActivity(it);
                break;
            }

            case R.id.self_tel: { // 联系客服
                it.setClass(mContext, SelfContactServiceActivity.class);
                startActivity(it);
                break;
            }

            case R.id.self_store: {
                it.setClass(mContext, SelfStoreActivity.class);
                startActivity(it);
                break;
            }

            case R.id.self_net: { // 关于我们
                it.setClass(mContext, SelfAboutDormeliaActicity.class);
                startActivity(it);
                break;
            }

            case R.id.self_exit: { // 退出登录
                dialog.setRightTxt(getString(R.string.strings_login_out_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the stored VIP flag before logging out, so a later account does
                        // not inherit it when showHelpForWashCar reads it.
                        if (PrefUtil.contains(mContext, "isVip")) {
                            PrefUtil.remove(mContext, "isVip");
                        }
                        // Uses the application context, which outlives this fragment's activity.
                        AccountMgr.logout(mContext.getApplicationContext());
                    }
                }).show();
                break;
            }
        }
    }

    /**
     * Applies the same rule as showHelpForWashCar, but uses the VIP value carried by the event and
     * leaves the isVip field and the preference unchanged.
     */
    @Subscriber(tag = "selfragment")
    void refreshShop(boolean isVip) {
        if (5 == AccountMgr.getMemberRole(mContext) && !AccountMgr.getisTechnician(mContext)  && isVip) {
            tvWashCarUseHelps.setVisibility(View.VISIBLE);
        } else {
            tvWashCarUseHelps.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed before unbinding so its window does not outlive the view.
        if (dialog != null)
            dialog.dismiss();
        // Nulls the bound fields, so any event handler that runs after this finds them null.
        ButterKnife.unbind(this);
    }
}
