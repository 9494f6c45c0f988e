/*
 * Screen shown after an answer has been adopted. It reads the reward amount and question id from
 * the launching intent and shows a coloured reward message, or a thank-you line when the amount is
 * zero. It also fetches share content from the server. The fetched SharePage is kept in mSharePage
 * and is the only source for the four share buttons, so sharing is refused until that request
 * succeeds. Leaving the screen by any path that calls finish opens MainActivity.
 */
package com.dormelia.module.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.SharePage;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.utils.Share.ShareToThirdActivity;
import com.dormelia.utils.Share.ShareToThirdUtils;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

/**
 * 采纳回答界面  分享 跳转首页
 */
public class QuestionAdoptedActivity extends ShareToThirdActivity {
    private ShareToThirdUtils mUtils;
    private SharePage mSharePage;

    // 文字内容
    private final String mTextWord = "悬赏奖励" + "%s" + "已发至您的酷配钱包";
    @Bind(R.id.adopt_hint)
    TextView mHintText;
    private String mMoney;
    private String mQesId;
    private LoadDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_adopted);
        ButterKnife.bind(this);
        // initOther must run first: it fills mMoney and creates mLoading, which reqShare and
        // setmHintText both use.
        initOther();
        initTitle();
        reqShare();
        setmHintText(mMoney);
    }

    private void initOther() {
        mLoading = new LoadDialog(mBaseContext, "");
        mLoading.setCancelable(false);
        mUtils = new ShareToThirdUtils(this);
        // Intent keys are lowercased, so the sender must use "money" and "qes_id".
        mMoney = getIntent().getStringExtra("Money".toLowerCase());
        mQesId = getIntent().getStringExtra("Qes_Id".toLowerCase());
    }


    /**
     * 请求分享
     */
    private void reqShare() {
        mLoading.show();
        Params params = new Params();
        params.add("businessId", AccountMgr.getMemberId(mBaseContext));
        params.add("MemberId",AccountMgr.getMemberId(mBaseContext));
        // A non-zero amount requests share type 1 together with this question's id; a zero amount,
        // e.g. "0", requests type 3 without a question id.
        if (KuUtils.String2Float(mMoney) != 0) {
            params.add("shareType", 1);                         //采纳
            params.add("questionId", mQesId);
        } else {
            params.add("shareType", 3);
        }
        OkHttp.post(UrlPool.SharePage, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // Both callbacks dismiss the dialog; since it is not cancelable, the screen stays
                // blocked until one of them runs.
                mSharePage = JSON.parseObject(data, SharePage.class);
                mLoading.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mBaseContext, msg);
                mLoading.dismiss();
            }
        }, TAG);
    }

    private void initTitle() {
        final TitleHolder tholder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        tholder.defineTitle("你的解答被采纳了");
        tholder.defineLeft(R.drawable.back_btn, new View.OnClickListener() { //返回键
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 设置文字内容
     */
    private void setmHintText(String money) {
        // Example: money "5" gives "悬赏奖励¥5已发至您的酷配钱包", length 15. The focus colour covers indices 4
        // to 6, i.e. "¥5", and the main colour covers the fixed text on either side.
        String hintText = String.format(mTextWord, "¥" + money);
        SpannableStringBuilder style = new SpannableStringBuilder(hintText);
        // 字体设置
        ForegroundColorSpan fc = new ForegroundColorSpan(getResources().getColor(R.color.textcolor_main));
        ForegroundColorSpan fcred = new ForegroundColorSpan(getResources().getColor(R.color.textcolor_focus));

        style.setSpan(fc, 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(fcred, 4, hintText.length() - 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(fc, hintText.length() - 9, hintText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mHintText.setText(style);

        // A zero amount overwrites the styled text set above with a plain thank-you line.
        if (KuUtils.String2Float(money) == 0) {
            mHintText.setText("感谢您为车主答疑解难");
        }
    }

    @OnClick({R.id.adopt_share_qq, R.id.adopt_share_weibo, R.id.adopt_share_wechat, R.id.adopt_share_friend})
    void shareToOther(final View v) {
        // mSharePage stays null while the request is pending or after it has failed.
        if (mSharePage == null) {
            Toaster.show(mBaseContext,"获取分享内容失败!");
            return;
        }
        // 防止双击
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 2000);

        // The QQ call and both WeChat calls pass a final int argument; the two WeChat buttons
        // differ only in that value, 0 or 1.
        switch (v.getId()) {
            case R.id.adopt_share_qq:
                mUtils.shareToQQ(mSharePage.getTitle(), mSharePage.getContent(), mSharePage.getUrl(),0);
                break;

            case R.id.adopt_share_weibo:
                mUtils.shareToSina(mSharePage.getTitle(), mSharePage.getContent(), mSharePage.getUrl());
                break;
            case R.id.adopt_share_wechat:
                mUtils.shareToWeChat(null, mSharePage.getTitle(), mSharePage.getContent(), mSharePage.getUrl(), 0);
                break;
            case R.id.adopt_share_friend:
                mUtils.shareToWeChat(null, mSharePage.getTitle(), mSharePage.getContent(), mSharePage.getUrl(), 1);
                break;
        }
    }

    /**
     * Overridden so that the title back button and any other call to finish first start
     * MainActivity, with the lowercased "positon" extra set to 0.
     */
    @Override
    public void finish() {
        Intent it = new Intent(mBaseContext, MainActivity.class);
        it.putExtra("positon".toLowerCase(), 0);
        startActivity(it);
        super.finish();
    }

}
