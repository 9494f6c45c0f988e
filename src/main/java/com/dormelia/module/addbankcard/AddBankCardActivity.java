/*
 * Screen where the user enters a bank card number on an in-app keypad and submits it for lookup.
 * onCreate inflates the layout and binds the views before the init steps, because those steps use
 * the bound views. A number of valid length is sent by GET, and the parsed CardBean and the number
 * are passed to AddIDCardActivity. A result flagged isFinish from that screen closes this one too.
 * A back press first hides the keypad, then asks for confirmation if any text has been entered.
 */
package com.dormelia.module.addbankcard;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.KeyboardUtil;
import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.widget.SplitEditText;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

public class AddBankCardActivity extends BasicActivity {

    @Bind(R.id.next)
    Button mNext;
    @Bind(R.id.card_num)
    SplitEditText mCardNum;
    @Bind(R.id.keyboard_view)
    KeyboardView mKeyboardView;
    @Bind(R.id.lyt_licenceinfo_keyboard)
    RelativeLayout mLytLicenceinfoKeyboard;
    private Context mContext;
    /**
     * Drives the custom keypad over mCardNum, and its isShow state decides how back is handled.
     */
    private KeyboardUtil mKeyboardUtil;
    CustomDialog mCustomDialog;
    LoadDialog mLoadDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard);
        mContext = this;
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        initTitle();
        initDialog();
        initView();
    }

    private void initView() {
        mLoadDialog = new LoadDialog(this, "loading");
        mKeyboardUtil = new KeyboardUtil(this, mContext, mCardNum, true);
        // The keypad opens as soon as the screen does.
        mKeyboardUtil.showKeyboard();
        // Touches on the field go to mTouchListener, which shows the custom keypad instead of the
        // system one.
        mCardNum.setOnTouchListener(mTouchListener);
        mCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next stays enabled only while the trimmed text is non-empty, so input of only
                // spaces keeps it disabled.
                if (TextUtils.isEmpty(mCardNum.getText().toString().trim())) {
                    mNext.setEnabled(false);
                } else {
                    mNext.setEnabled(true);
                }
            }
        });

        mNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Spaces are stripped before counting, so a grouped entry such as "6222 0000 0000
                // 0000" yields 16 digits and passes. Any length outside 16–20 shows a toast and
                // stops before the request.
                mCardID = mCardNum.getText().toString().trim().replace(" ", "");
                int length = mCardID.length();
                if (length > 20 || length < 16) {
                    Toaster.show(mContext, "请输入正确的银行卡号");
                    return;
                }
                confirm();
            }
        });
    }

    private void initDialog() {
        mCustomDialog = new CustomDialog(mContext);
        // The right button ("yes") closes the screen, and the left one ("no") only dismisses the
        // dialog.
        mCustomDialog.setContentText("是否放弃绑定银行卡？");
        mCustomDialog.setRightTxt("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCustomDialog.setLeftTxt("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });
    }

    private void confirm() {
        // The loading dialog stays up for the request, and each callback dismisses it.
        mLoadDialog.show();
        Params params = new Params();
        params.add("cardNo", mCardID);
        OkHttp.get(UrlPool.GET_BANk_CARD, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mLoadDialog.dismiss();
                // On success the response data becomes a CardBean for the next screen. On failure
                // the server message is shown and the user stays here to edit.
                CardBean cardBeen = JSON.parseObject(data, CardBean.class);
                goToAddIDCard(cardBeen);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
                Toaster.show(mContext, msg);
            }
        }, toString());
    }

    /**
     * Space-stripped card number, set on the Next click and read by confirm and goToAddIDCard.
     */
    private String mCardID;
    private void goToAddIDCard(CardBean bean) {
        Intent intent = new Intent(this, AddIDCardActivity.class);
        // Extra keys are lowercased, so the receiving screen must read "cardbean" and
        // "cardnumber".
        intent.putExtra("cardBean".toLowerCase(), bean);
        intent.putExtra("CardNumber".toLowerCase(), mCardID);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 for request 101 is checked, and the screen closes only when
        // isFinish is true.
        if (requestCode == 101 && resultCode == 102) {
            boolean isFinish = data.getBooleanExtra("isFinish", false);
            if (isFinish) {
                finish();
            }
        }
    }

    private void initTitle() {
        TitleHolder h = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        h.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown: a non-empty field asks before leaving, and an empty one exits
                // at once.
                if (!TextUtils.isEmpty(mCardNum.getText().toString().trim())) {
                    mCustomDialog.show();
                } else {
                    finish();
                }
            }
        });
        h.defineTitle("添加银行卡");
    }


    /**
     * 隐藏系统键盘
     */
    private void hideSoftInput(View v) {
        // Hides the system keyboard so that only the custom keypad shows for the field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @Override
    public void onBackPressed() {
        // onKeyDown passes back on only while the keypad is showing, so this branch hides the
        // keypad.
        if (mKeyboardUtil.isShow()) {
            mKeyboardUtil.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keypad container once the screen is no longer visible.
        mLytLicenceinfoKeyboard.setVisibility(View.GONE);
    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the card field is handled. Returning true consumes every touch, so the view's
            // own touch handling does not run.
            switch (v.getId()) {
                case R.id.card_num:
                    mLytLicenceinfoKeyboard.setVisibility(View.VISIBLE);
                    hideSoftInput(v);
                    mKeyboardUtil.setEditText(mCardNum, false);
                    mCardNum.setFocusable(true);
                    mCardNum.setFocusableInTouchMode(true);
                    mCardNum.requestFocus();
                    // Puts the cursor at the end of the current text.
                    mCardNum.setSelection(mCardNum.getText().toString().length());
                    break;
            }
            return true;
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping repeats of a held key keeps the dialog from reopening. While the keypad shows,
        // back goes to the default handling instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && !mKeyboardUtil.isShow()) {
            if (!TextUtils.isEmpty(mCardNum.getText().toString().trim())) {
                mCustomDialog.show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
