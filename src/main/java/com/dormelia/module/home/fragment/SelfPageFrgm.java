/*
 * Builds the account ("self") page of the home screen. onCreateView inflates the layout, binds
 * views through ButterKnife and titles the page with the shop name. It then shows either the
 * technician section or the shopping-trolley row, depending on the account's technician flag.
 * Every menu row click reaches eventClick, which starts one activity per row id; the exit row
 * instead opens a confirm dialog whose confirm button logs the account out. When an "e-shopName"
 * event arrives after openEventBus has registered the fragment, onMsgGet rereads the shop name
 * into the title.
 */
package com.dormelia.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormelia.activity.shopping.ShoppingTrolleyActivity;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.PageFragment;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.self.activity.SelfAboutDormeliaActicity;
import com.dormelia.module.self.activity.SelfContactServiceActivity;
import com.dormelia.module.self.activity.SelfKupActivity;
import com.dormelia.module.self.activity.SelfReceiveAddressListActivity;
import com.dormelia.module.self.activity.SelfSafeActivity;
import com.dormelia.module.self.activity.SelfServiceExperienceActivity;
import com.dormelia.module.self.activity.SelfStoreActivity;
import com.dormelia.module.self.activity.TechnicianDataActivity;
import com.dormelia.module.self.utils.SelfUtils;
import com.dormelia.module.technicist.TechnicistDetailActivity;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import org.simple.eventbus.Subscriber;

public class SelfPageFrgm extends PageFragment {
    /**
     * Set from getActivity() in onCreateView. It is used later for intents, account lookups and
     * the logout call.
     */
    private Context mContext;
    private View mRootView;
    @Bind(R.id.self_ver)
    TextView mTvVersion;
    @Bind(R.id.my_technician_LinearLayout)
    LinearLayout mLinearLayout; // 技师
    @Bind(R.id.self_list)
    TextView mselfList;
    /**
     * A new dialog is built on each onCreateView, and onDestroyView dismisses it.
     */
    private CustomDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frgm_self_index, container, false);
        mContext = getActivity();
        // Must run before the field uses below, since the @Bind fields stay null until binding.
        ButterKnife.bind(this, mRootView);
        TitleHolder titleHd = new TitleHolder(ButterKnife.findById(mRootView, R.id.titlebar));
        titleHd.defineTitle(AccountMgr.getShopName(mContext));
        // Non-technicians lose the technician section and see the list row. Technicians only have
        // the list row hidden, and the section keeps the visibility set in the layout.
        if (!AccountMgr.getisTechnician(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mselfList.setVisibility(View.VISIBLE);
        } else {
            mselfList.setVisibility(View.GONE);
        }
        // For example, a version name of 2.3.1 is shown as "V2.3.1".
        mTvVersion.setText("V" + SelfUtils.getAppVersionName(mContext));
        dialog = new CustomDialog(mContext, "确定退出登录？");
        // Registers for @Subscriber events once the view and fields exist, because onMsgGet reads
        // mRootView.
        openEventBus();
        return mRootView;
    }

    /**
     * The posted flag string is ignored; the title is always reread from AccountMgr.
     */
    @Subscriber(tag = "e-shopName")
    private void onMsgGet(String flag) {
        TitleHolder titleHd = new TitleHolder(ButterKnife.findById(mRootView, R.id.titlebar));
        titleHd.defineTitle(AccountMgr.getShopName(mContext));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps a showing dialog from outliving the fragment's view.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //点击事件
    @OnClick({R.id.my_data, R.id.my_performance, R.id.self_store, R.id.self_tel, R.id.self_repair, R.id.self_safe, R.id.self_exit, R.id.self_list, R.id.self_address, R.id.self_net, R.id.my_service_experience})
    void eventClick(View v) {
        // Shared intent for the cases that only set a target class; a few cases build their own
        // intent instead.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.my_data://我的资料
                startActivity(new Intent(getActivity(), TechnicianDataActivity.class));
                break;
            case R.id.my_performance://我的绩效
                intent.setClass(mContext, TechnicistDetailActivity.class);
                // Reuses the technician detail screen with the basic frame turned off, keyed by
                // the signed-in member's own id.
                intent.putExtra("showbasicfram", false);
                intent.putExtra("technicistid", AccountMgr.getMemberId(mContext));
                startActivity(intent);
                break;
            case R.id.my_service_experience://我的服务经验
                startActivity(new Intent(getActivity(), SelfServiceExperienceActivity.class));
                break;
            case R.id.self_list:
                // Records an analytics event before opening the shopping trolley.
                MobclickAgent.onEvent(mContext, "clk_MeShoppingTrolley");
                Intent shoppingTrolley = new Intent(getActivity(), ShoppingTrolleyActivity.class);
                startActivity(shoppingTrolley);
                break;
            case R.id.self_address:
                intent.setClass(mContext, SelfReceiveAddressListActivity.class);
                startActivity(intent);
                break;
            case R.id.self_safe:
                intent.setClass(mContext, SelfSafeActivity.class);
                startActivity(intent);
                break;
            case R.id.self_tel:
                intent.setClass(mContext, SelfContactServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.self_repair:
                intent.setClass(mContext, SelfKupActivity.class);
                startActivity(intent);
                break;
            case R.id.self_store:
                intent.setClass(mContext, SelfStoreActivity.class);
                startActivity(intent);
                break;
            case R.id.self_net:
                intent.setClass(mContext, SelfAboutDormeliaActicity.class);
                startActivity(intent);
                break;
            case R.id.self_exit:
                // setRightTxt returns the dialog, so the chained show() displays it. The confirm
                // listener is replaced on every exit click and calls logout with the application
                // context.
                dialog.setRightTxt("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "退出步骤01");
                        AccountMgr.logout(mContext.getApplicationContext());
                    }
                }).show();
                break;
        }
    }

}
