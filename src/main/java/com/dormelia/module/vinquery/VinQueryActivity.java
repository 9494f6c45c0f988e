/*
 * Vehicle lookup screen where a VIN is typed on a custom keyboard, checked for length and sent to
 * the server. The returned car-detail list is shown in a RecyclerView, or the failure message is
 * shown in the empty text. Tapping the field or the background toggles the custom keyboard. The
 * keyboard's confirm key and the query button both lead to searchVin. searchOver switches between
 * the list and the message.
 */
package com.dormelia.module.vinquery;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.KuKeyboardView;
import com.zalnetec.widget.KuNestedParentView;
import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

public class VinQueryActivity extends BasicActivity {

    @Bind(R.id.layout_nestedparent)
    KuNestedParentView mNestedParent;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.btn_query)
    Button mBtnQuery;
    @Bind(R.id.tv_emptytext)
    TextView mTvEmptytext;
    @Bind(R.id.rv_cardetail)
    RecyclerView mRvCardetail;
    @Bind(R.id.keyboard_view)
    KuKeyboardView mKeyboardView;

    /**
     * Shown while a query is in flight and dismissed in both callbacks.
     */
    LoadDialog mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vinquery);
        ButterKnife.bind(this);
        initTitle();
        initViews();
    }

    private void initViews() {
        // Keeps the system keyboard from appearing, since input comes from the custom keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mLoader = new LoadDialog(mBaseContext);
        // Keys pressed on the custom keyboard are written into the VIN field.
        mKeyboardView.bindEditText(mEtContent);
        // 30dp converted to pixels, minus one. At a density of 3 this is 90 − 1 = 89.
        mNestedParent.setNestedSize(ScreenUtils.dpToPxInt(mBaseContext, 30) - 1);
        // Disabling nested scrolling lets the list scroll together with its parent.
        mRvCardetail.setNestedScrollingEnabled(false);
        mRvCardetail.setLayoutManager(new LinearLayoutManager(mBaseContext, LinearLayoutManager.VERTICAL, false));
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field hides both the results and the message. Typing again does not
                // show them until the next search.
                if (TextUtils.isEmpty(mEtContent.getText())) {
                    mRvCardetail.setVisibility(View.GONE);
                    mTvEmptytext.setVisibility(View.GONE);
                }
            }
        });
        // The confirm key hides the keyboard and runs the same search as the query button.
        mKeyboardView.setConfirmListener(new KuKeyboardView.OnKeyConfirmListener() {
            @Override
            public void onConfirm() {
                mKeyboardView.setVisibility(View.GONE);
                searchVin();
            }
        });
        // A tap on the root of the content layout hides the custom keyboard.
        ViewGroup view = (ViewGroup) findViewById(android.R.id.content);
        view.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mKeyboardView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(View view) {
        // Any view attached to the window supplies a valid token here.
        InputMethodManager manager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void initTitle() {
        TitleHolder title = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        title.defineTitle("车辆信息查询");
        title.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.et_content, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_content:
                // Shows the custom keyboard and makes sure the system one is hidden.
                mKeyboardView.setVisibility(View.VISIBLE);
                hideSoftInput(mKeyboardView);
                break;
            case R.id.btn_query:
                searchVin();
                break;
            default:
        }
    }

    private void searchVin() {
        String vin = mEtContent.getText().toString();
        // An empty field only gets a prompt and no request is sent.
        if (TextUtils.isEmpty(vin)) {
            Toaster.show(mBaseContext, "请输入车架码");
            return;
        }
        // Only input shorter than 17 characters is rejected. Longer input is sent as typed.
        if (vin.length() < 17) {
            Toaster.show(mBaseContext, "请输入17位完整车架码");
            return;
        }
        mKeyboardView.setVisibility(View.GONE);
        mLoader.show();
        Params params = new Params();
        params.add("vin", vin);
        OkHttp.get(UrlPool.GETCARDETAILBYVIN, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mLoader.dismiss();
                // The reply's "list" field is parsed into VinParamsBean items, and the adapter is
                // replaced on every successful search.
                String list = JSON.parseObject(data).getString("list");
                List<VinParamsBean> list1 = JSON.parseArray(list, VinParamsBean.class);
                mRvCardetail.setAdapter(new VinQueryResultAdapter(list1));
                searchOver(true, null);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoader.dismiss();
                searchOver(false, msg);
            }
        }, TAG);
    }

    /**
     * true shows the list and hides the message. false shows msg in the empty text and hides the
     * list.
     */
    private void searchOver(boolean flag, String msg) {
        mRvCardetail.setVisibility(flag ? View.VISIBLE : View.GONE);
        mTvEmptytext.setVisibility(flag ? View.GONE : View.VISIBLE);
        if (!flag) {
            mTvEmptytext.setText(msg);
        }
    }
}
