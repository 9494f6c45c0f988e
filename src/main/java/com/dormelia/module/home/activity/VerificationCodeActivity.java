/*
 * Lets a shop user enter a numeric service code on an on-screen keypad and check it with the
 * server. Keypad presses go to onButtonClick, which edits the field at the cursor and regroups the
 * digits into blocks of four with splitString. It then moves the cursor by the change in the space
 * count from countTextsInContent. A text watcher shows the delete image and enables the confirm
 * button once the text is long enough. buttonCK disables the button and codeConfirm sends the code
 * without separators; a parsed result opens ConfirmServiceCodeActivity with the details, and
 * either callback re-enables the button.
 */
package com.dormelia.module.home.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.shopmgr.activity.ConfirmServiceCodeActivity;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

/**
 * 验证服务码
 */

public class VerificationCodeActivity extends BasicActivity {

    @Bind(R.id.verification_code_ed)
    EditText mEditText;
    @Bind(R.id.verification_img)
    ImageView mImageView;
    @Bind(R.id.verification_btn)
    Button mButton;

    /**
     * Set to this activity in onCreate; the network callbacks use it for toasts and to start the
     * next screen.
     */
    private Context mContext;

    StringBuffer mText = new StringBuffer();


    /**
     * TargetApi(21) is needed because setShowSoftInputOnFocus exists only from API 21.
     * ButterKnife.bind must run before setListener, which uses the bound views.
     */
    @Override
    @TargetApi(21)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_code_activity);
        mContext = this;
        ButterKnife.bind(this);

        setListener();
        initTitle();

        // Focus keeps a cursor in the field, since onButtonClick edits at the selection start.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();

        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 使用页面上的数字键盘，不弹出系统软键盘
        mEditText.setShowSoftInputOnFocus(false);
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("验证服务码");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setListener() {

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The nine-character limit counts separator spaces as well as digits, so the button is
            // enabled with fewer than nine digits typed; buttonCK checks the same limit again.
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field gets its hint back; any text shows the delete image.
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    mEditText.setHint("请输入订单服务码");
                } else if (s.length() > 0) {
                    mImageView.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    mImageView.setVisibility(View.GONE);
                }

                if (s.length() >= 9) {
                    mButton.setEnabled(true);
                } else {
                    mButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * 数字键盘事件
     *
     * @param view
     */
    public void onButtonClick(View view) {
        // The delete image (verification_img) acts as the backspace key; any other view is treated
        // as a Button whose label is inserted at the cursor.
        String SPLIT_TEXT = " ";
        int SPLIT_INDEX = 4;

        int startSpaces; // 空格原个数
        int endSpaces; // 空格现个数
        int currentSelection;// 光标位置
        Editable editable = mEditText.getText();
        int startSelection = mEditText.getSelectionStart();
        currentSelection = startSelection;
        String text = mEditText.getText().toString();
        // startSpaces is counted before editing so the cursor can later be shifted by the number
        // of spaces the regrouping added or removed.
        startSpaces = countTextsInContent(text, SPLIT_TEXT);

        switch (view.getId()) {
            case R.id.verification_img:
                // There is nothing before the cursor to delete.
                if (currentSelection == 0) {
                    return;
                }
                text = mEditText.getText().toString();
                boolean isChanged = false;
                if (text.length() > 0) {
                    // If the character before the cursor is a separator, both the space and the
                    // digit before it are removed, e.g. '1234 5' with the cursor at 5 becomes
                    // '1235'.
                    if (SPLIT_TEXT.equals(text.substring(currentSelection - 1, currentSelection))) {
                        isChanged = true;
                    } else {
                        isChanged = false;
                    }
                }
                if (isChanged) {
                    editable.delete(currentSelection - 1, currentSelection);
                    editable.delete(currentSelection - 1 - 1, currentSelection - 1);
                    currentSelection--;
                } else {
                    editable.delete(currentSelection - 1, currentSelection);
                    currentSelection--;
                }
                if (mEditText.getText().toString().length() <= 0)
                    mImageView.setVisibility(View.GONE);
                break;
            default:
                // Eighteen digits in groups of four take 22 characters ('xxxx xxxx xxxx xxxx xx'),
                // while seventeen take 21, so a key press is refused once that 22-character length
                // is reached.
                if (mEditText.getText().length() > 21) {
                    Toaster.show(this, "服务验证码最多18位数");
                    return;
                } else {
                    // 插入数据
                    editable.insert(currentSelection, ((Button) view).getText().toString());
                    currentSelection++;
                }
                break;
        }

        text = mEditText.getText().toString();
        // setText replaces the whole content, so the cursor has to be placed again at the end of
        // this method.
        text = splitString(text, SPLIT_TEXT, SPLIT_INDEX);
        mEditText.setText(text);

        endSpaces = countTextsInContent(text, SPLIT_TEXT);
        // change is the net number of spaces the regrouping added (positive) or removed
        // (negative).
        int change = endSpaces - startSpaces;
        int offset = 0;

        // When the cursor ends at the end of the text no correction is needed, e.g. typing '5'
        // after '1234' gives '1234 5' with currentSelection 5 and change 1, so the cursor goes to
        // 6, the length. Otherwise offset makes up for a space added or removed on the other side
        // of the cursor, judged by where startSelection sat within a five-character group.
        if (currentSelection + change != text.length()) {// 光标不在最后一个字符
            if (view.getId() == R.id.verification_img) { // 删除键
                if (change == 0) {// 没有空格被删除
                    // Example: deleting at 5 in '1234 5' leaves '1235', which is regrouped as
                    // '1235 '; change is 0 and 5 % 5 == 0, so offset -1 puts the cursor at 3,
                    // where the '4' was.
                    if (startSelection % (SPLIT_INDEX + 1) == 0) {
                        offset = -1;
                    }
                } else if (change == -1 && startSelection % (SPLIT_INDEX + 1) != 0) {// 删除中空格
                    offset = 1;
                }
            } else {// 添加键
                if (change == 0) {// 没有空格被添加
                    if (startSelection % (SPLIT_INDEX + 1) == SPLIT_INDEX) {
                        offset = 1;
                    }
                } else if (change == 1 && startSelection % (SPLIT_INDEX + 1) != SPLIT_INDEX) {// 添加中空格
                    offset = -1;
                }
            }
        }
        Selection.setSelection(mEditText.getText(), offset + currentSelection + change);
    }

    /**
     * 分割字符串
     *
     * @param oStr 字符串
     * @param pStr 插入的字符串
     * @param inde 分割长度
     * @return String
     */
    private String splitString(String oStr, String pStr, int inde) {
        // Text shorter than one group is returned as is, spaces included.
        if (oStr.length() < inde) { // 字符少于分割长度
            return oStr;
        } else {
            // All separators are removed first, then one space is inserted after each complete
            // group of four. The loop bound is recomputed from the growing string, and the method
            // returns once a full group no longer fits from p, e.g. '123456789' becomes '1234 5678
            // 9'.
            oStr = oStr.replaceAll(pStr, "");
            for (int i = 0; i < oStr.length() / inde; i++) {
                // p is where group i starts once the i spaces before it are counted, so groups
                // begin five characters apart (0, 5, 10...).
                int p = i * (inde + 1);
                if (p + inde > oStr.length()) {
                    return oStr;
                }
                if (i == 0) {
                    oStr = oStr.substring(0, inde) + pStr + oStr.substring(inde);
                } else {
                    oStr = oStr.substring(0, p + inde) + pStr + oStr.substring(p + inde);
                }
            }
        }
        return oStr;
    }

    /**
     * 获取内容里面的分割符号的个数
     *
     * @param content 内容
     * @param spaceCode 空格
     * @return int
     */
    private int countTextsInContent(String content, String spaceCode) {
        // Counts non-overlapping matches by cutting the string just past each one; for ' ' in
        // '1234 5678 9' the result is 2.
        int cout = 0;
        while (content.indexOf(spaceCode) != -1) {
            cout++;
            content = content.substring(content.indexOf(spaceCode) + spaceCode.length());
        }
        return cout;
    }

    @OnClick(R.id.verification_btn)
    void buttonCK(View V) {
        // Same nine-character threshold as the text watcher, spaces included.
        if (mEditText.getText().length() >= 9) {
            if (!KuUtils.isFastDoubleClick()) {
                // The button stays disabled until one of the request callbacks re-enables it,
                // blocking repeat submissions while the request is pending.
                mButton.setEnabled(false);
                codeConfirm();
            }
        } else {
            Toaster.show(mContext, "请输入正确的服务码");
        }
    }

    private void codeConfirm() {
        // 过滤特殊字符
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        final String code = mEditText.getText().toString().replaceAll(regEx, "");

        Params params = new Params();
        params.add("Code", code);
        OkHttp.get(UrlPool.Get_ServiceCodeInfo, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // A parse that yields null is treated as a wrong code.
                JSONObject jsb = JSONObject.parseObject(data);
                if (jsb != null) {
                    String serviceName = jsb.getString("serviceName");
                    String totalCost = jsb.getString("totalCost");
                    String buyerId = jsb.getString("buyerId");
                    String buyerAccount = jsb.getString("buyerAccount");
                    String startDateEffective = jsb.getString("startDateEffective");
                    String endDateEffective = jsb.getString("endDateEffective");

                    Intent intent = new Intent(mContext, ConfirmServiceCodeActivity.class);
                    Bundle bundle = new Bundle();
                    // Every key is lower-cased (e.g. 'servicename'), so the receiving screen must
                    // read the lower-case names; the entered code travels under 'serviceid'.
                    bundle.putString("serviceName".toLowerCase(), serviceName);
                    bundle.putString("totalCost".toLowerCase(), totalCost);
                    bundle.putString("serviceId".toLowerCase(), code);
                    bundle.putString("buyerId".toLowerCase(), buyerId);
                    bundle.putString("buyerAccount".toLowerCase(), buyerAccount);
                    bundle.putString("startDateEffective".toLowerCase(), startDateEffective);
                    bundle.putString("endDateEffective".toLowerCase(), endDateEffective);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    // Clears the field for the next code once the confirmation screen has been
                    // started.
                    mEditText.setText("");
                } else {
                    Toaster.show(mContext, "订单服务码错误，请重新输入");
                }
                mButton.setEnabled(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure shows the message supplied by the callback and, like success,
                // re-enables the button.
                Toaster.show(mContext, msg);
                mButton.setEnabled(true);
            }
        }, TAG);
    }

}
