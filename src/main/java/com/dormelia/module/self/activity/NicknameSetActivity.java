/*
 * Screen for editing the member's nickname. onCreate fills the text box from the nickname intent
 * extra. commit() validates the input and posts it to UrlPool.SetNickName, and on success it
 * stores the name through AccountMgr and closes the screen. The blocking LoadDialog stays up from
 * the request until one of the callbacks removes it.
 */
package com.dormelia.module.self.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

public class NicknameSetActivity extends BasicActivity {


    @Bind(R.id.edittext)
    EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nickname_set);
        ButterKnife.bind(this);

        final String nickname = getIntent ().getStringExtra ("nickname".toLowerCase());

        mEditText.setText(nickname);
        // Puts the cursor at the end of the prefilled name. A missing extra gives null, which
        // setText shows as empty and which maps to position 0 here.
        mEditText.setSelection(nickname != null? nickname.length():0);

        initHeadLayout();
    }


    private void initHeadLayout() {
        TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        mTitleHolder.defineTitle("姓名");
        mTitleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 确定修改
     */
    @OnClick(R.id.commit_btn)
    void commit(){
        String msgStr = mEditText.getText().toString();
        // Checks run in order and stop at the first failure: blank after trimming, then emoji,
        // then length. Length is measured on the untrimmed text in UTF-16 units, so " ab " (4)
        // passes while "a" (1) is rejected.
        if(TextUtils.isEmpty(msgStr.trim())){
            Toaster.show(getApplicationContext(),"昵称不能为空");
        }else if(EmojiFilter.containsEmoji(msgStr)){
            Toaster.show(getApplicationContext(),"存在特殊字符");
        }else if (msgStr.length() < 2 || msgStr.length() > 10){
            Toaster.show(getApplicationContext(),"昵称长度为2-10");
        }else{


            final LoadDialog loadDialog = new LoadDialog(this, "修改中···");
            // Neither back press nor outside taps can close the dialog, so the screen stays
            // blocked until a callback responds.
            loadDialog.setCancelable(false);
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.show();

            // A final copy lets the anonymous callback use the name after commit returns.
            final String nickname = msgStr;
            Params params = new Params();
            params.add("NickName", nickname);
            params.add("MemberId", AccountMgr.getMemberId(mBaseContext));
            params.add("FromApp", 1);

            OkHttp.post(UrlPool.SetNickName, params, new SuccessCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    loadDialog.cancel();
                    Toaster.show(getApplicationContext(),"修改昵称成功");
                    // Stores the accepted nickname locally under key nickName only after the
                    // server confirms it.
                    AccountMgr.putString(getApplicationContext(), "nickName", nickname);
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // Shows the server's message and removes the dialog, leaving the text in place
                    // so the user can edit and retry.
                    Toaster.show(getApplicationContext(),msg);

                    loadDialog.dismiss();
                }
            }, TAG);

        }
    }

}
