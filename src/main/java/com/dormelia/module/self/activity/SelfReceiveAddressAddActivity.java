/*
 * Lets the user add a new delivery address or edit an existing one, then posts it to the server.
 * The intent's flags choose the mode: exactly 1 means edit, which pre-fills the form from the
 * passed address and later sends that address's pid. A text watcher on all four inputs enables the
 * save button only while each one holds text, and the region picker fills both the shown region
 * name and the area id that is sent. On save, the phone number is checked first, emoji are
 * stripped from the name and street, and a successful post broadcasts a refresh event and closes
 * the screen.
 */
package com.dormelia.module.self.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.REPattern;

import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.wheelwidget.addresswheel.AddressWheelDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ReceiptAddress;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.simple.eventbus.EventBus;

/**
 * 自营地址管理界面
 *
 */
public class SelfReceiveAddressAddActivity extends BasicActivity implements TextWatcher {

    // 收货人姓名
    @Bind(R.id.consigneeEditText)
    EditText et_consignee;
    // 收货人号码
    @Bind(R.id.phoneNumberEditText)
    EditText et_tel;
    // 地址
    @Bind(R.id.provincesEditText)
    TextView tv_province;
    // 详细地址
    @Bind(R.id.detailAddressEditText)
    EditText et_detail;
    // 保存地址
    @Bind(R.id.tv_save)
    TextView tv_save;

    /**
     * 传递的参数
     */
    private ReceiptAddress mAddress;
    private Context mContext;
    private LoadDialog mLoadDialog;
    /**
     * Holds the intent's flags; only the value 1 puts the screen in edit mode.
     */
    private int flag;

    /**
     * 地区编码
     */
    String codeName;
    /**
     * Stores the picked id in codeName, which is sent as areaId; setting the region text also
     * fires the watcher, which rechecks the save button.
     */
    AddressWheelDialog.ICommand cmd = new AddressWheelDialog.ICommand() {
        public void cmdRunOk(Dialog dialog, String addressName, String id) {
            dialog.dismiss();
            codeName = id;
            tv_province.setText(addressName);
        }
    };
    /**
     * 地址选择dialog
     */
    AddressWheelDialog showDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycenter_delivery_address_add);
        mContext = this;
        ButterKnife.bind(this);
        // Save stays disabled until onTextChanged sees all four fields filled.
        tv_save.setEnabled(false);
        // Listeners are attached before the form is pre-filled, so the setText calls in edit mode
        // fire the watcher and can enable save right away.
        setListener();
        // 接受传递过来的信息
        Intent intent = getIntent();
        flag = intent.getFlags();
        if (flag == 1) {
            // The extra may be missing, in which case mAddress stays null and initOldAddress fills
            // nothing.
            mAddress = (ReceiptAddress) intent.getSerializableExtra("AddressEntity".toLowerCase());
            initOldAddress();
            initTitle("编辑收货地址");
        } else {
            initTitle("新增收货地址");
        }
    }

    private void initTitle(String title) {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.defineTitle(title);
    }

    /**
     * 编辑
     */
    private void initOldAddress() {
        if (mAddress != null) {
            et_consignee.setText(mAddress.consignee);
            et_tel.setText(mAddress.mobile);
            tv_province.setText(mAddress.provinceName + mAddress.cityName + mAddress.areaName);
            et_detail.setText(mAddress.streetAddress);
            // Seeds codeName from the saved area, so re-saving without opening the picker keeps
            // the same areaId.
            codeName = mAddress.areaId;
        }
    }

    private void setListener() {
        tv_province.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                showAddressPicker();
            }
        });

        et_detail.addTextChangedListener(this);
        tv_province.addTextChangedListener(this);
        et_tel.addTextChangedListener(this);
        et_consignee.addTextChangedListener(this);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否正确的手机号
                if (!REPattern.isMobileNO(et_tel.getText().toString())) {
                    Toaster.show(mContext, "请输入正确的手机号");
                } else {
                    saveAddress();
                }
            }
        });
    }

    //设置地址的内容
    private void saveAddress() {
        String name = et_consignee.getText().toString().trim();
        String address = et_detail.getText().toString().trim();
        // Filtering happens before the empty checks, so a name made only of emoji becomes empty
        // and is rejected with the name prompt.
        if (EmojiFilter.containsEmoji(name)) {
            Toaster.show(mContext, "将自动过滤特殊字符或表情");
            name = EmojiFilter.filterEmoji(name);
            et_consignee.setText(name);
        }
        if (EmojiFilter.containsEmoji(address)) {
            Toaster.show(mContext, "将自动过滤特殊字符或表情");
            address = EmojiFilter.filterEmoji(address);
            et_detail.setText(address);
        }
        if (TextUtils.isEmpty(name)) {
            Toaster.show(mContext, "请填写收货人姓名");
        } else if (TextUtils.isEmpty(address)) {
            Toaster.show(mContext, "请填写收货地址");
        } else {

            mLoadDialog = new LoadDialog(mContext, "数据提交中...");
            mLoadDialog.show();
            // Blocks repeat taps while the request runs; both callbacks make the button clickable
            // again.
            tv_save.setClickable(false);
            Params params = new Params();
            params.add("consignee", name);
            params.add("mobile", et_tel.getText().toString());
            // Save is enabled only when the region text is set, and both places that set it also
            // set codeName.
            params.add("areaId", codeName);
            params.add("streetAddress", address);
            params.add("memberId", AccountMgr.getMemberId(mContext));

            // The pid is added only in edit mode with an address present, so new addresses are
            // posted without it.
            if (flag == 1 && mAddress != null) {
                params.add("pkid", mAddress.pid);
            }
            OkHttp.post(UrlPool.SELF_SAVECONSIGNEE, params, new DataJson_Cb() {
                @Override
                public void onSuccess(String data) {
                    // Posts the value 0 under the tag "e-refreshAddressList", so subscribers on
                    // that tag can reload before this screen closes.
                    EventBus.getDefault().post(0, "e-refreshAddressList");
                    finish();
                    tv_save.setClickable(true);
                    dismissDialog();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    Toaster.show(mContext, msg);
                    tv_save.setClickable(true);
                    dismissDialog();
                }
            }, TAG);
        }

    }

    /**
     * Covers a dialog that was never created or is already closed.
     */
    void dismissDialog() {
        if (null != mLoadDialog && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * 弹出地址选择对话框
     */
    private void showAddressPicker() {
        // 添加选择变化提示
        showDialog = AddressWheelDialog.getInstance(mContext, cmd);
        Dialog dialog = showDialog.showDialog();
        dialog.show();
        // 获取界面的宽度
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Stretches the picker dialog to the full screen width; this runs after show so it changes
        // the live window attributes.
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Spaces are stripped from the name and street, so input of only spaces counts as empty,
        // while the phone and region are tested as they are.
        String str1 = et_consignee.getText().toString();
        str1 = str1.replaceAll(" ", "");
        String str3 = et_detail.getText().toString();
        str3 = str3.replaceAll(" ", "");
        boolean isEmpty1 = TextUtils.isEmpty(str1);
        boolean isEmpty2 = TextUtils.isEmpty(et_tel.getText());
        boolean isEmpty3 = TextUtils.isEmpty(tv_province.getText());
        boolean isEmpty4 = TextUtils.isEmpty(str3);
        boolean is = !isEmpty1 && !isEmpty2 && !isEmpty3 && !isEmpty4;
        tv_save.setEnabled(is);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
