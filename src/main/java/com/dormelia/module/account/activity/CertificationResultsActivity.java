/*
 * Shows the outcome of a merchant certification step and offers the follow-up actions for it.
 * onCreate reads a state code and a recheck flag from the launching intent and sets the title. It
 * then calls instate, which fills the image, texts and visible buttons for that state and colours
 * the two hotline lines. Taps on the body buttons and hotlines all reach national_hotlineCK, which
 * uses the view id and mState to open the edit screen, resubmit through AttestInfo, leave through
 * exitConfirm or open the dialer. A successful resubmission redraws the screen as
 * RESULT_SUCCESSFUL without changing mState.
 */
package com.dormelia.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

/**
 * 认证结果
 */
public class CertificationResultsActivity extends BasicActivity {

    @Bind(R.id.certification_body_images)
    ImageView mCertificationBodyImages;
    @Bind(R.id.certification_body_title)
    TextView mCertificationBodyTitle;
    @Bind(R.id.certification_body_error_message)
    TextView mCertificationBodyErrorMessage;
    @Bind(R.id.certification_body_sweet)
    TextView mCertificationBodySweet;
    @Bind(R.id.certification_body_buttom)
    TextView mCertificationBodyTextView;
    @Bind(R.id.certification_body_buttom1)
    TextView mCertificationBodyTextView_one;
    @Bind(R.id.certification_body_buttom2)
    TextView mCertificationBodyTextView_two;
    @Bind(R.id.certification_bottom_national_hotline)
    TextView mCertificationBottomNational;
    @Bind(R.id.certification_bottom_dongguan_hotline)
    TextView mCertificationBottomHeadquarters;

    private Context mContext;
    private String failReason;
    /**
     * Holds one of the RESULT_ constants; 0 or any other value matches no branch in instate, so
     * only the hotline colouring is applied.
     */
    private int mState;
    boolean mIsRecheck;//是否是重新审核 区别于第一次审核

    /**
     * State codes accepted in the "state" extra, either as an int or as its decimal string (see
     * initIntentData).
     */
    public static final int RESULT_STAGING = 1;
    public static final int RESULT_SUCCESSFUL = 2;
    public static final int RESULT_FAILURE = 3;
    public static final int RESULT_LOGIN_FAILURE = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_result);
        // Views must be bound before instate touches them, and initIntentData must run before
        // initTitle and instate because both read mState; mContext is set before instate, which
        // uses it for getResources.
        ButterKnife.bind(this);
        mContext = this;
        initIntentData();
        initTitle();
        // mMemberId is read only later, by the success callback in AttestInfo.
        mMemberId = AccountMgr.getMemberId(mBaseContext);
        instate(mState);
    }

    private void initIntentData() {
        Intent it = getIntent();
        // May be null; instate shows it only for RESULT_FAILURE and only when it is non-empty.
        failReason = getIntent().getStringExtra("reason");
        String state = it.getStringExtra("state");
        String isrecheck = it.getStringExtra("isrecheck");
        // The string form is used only when both extras are non-empty strings; for example, state
        // "3" with isrecheck "true" gives mState 3 and mIsRecheck true. Otherwise the typed extras
        // are read, defaulting to 0 and false, and getStringExtra returns null for an int or
        // boolean extra, which routes such callers here too. Integer.parseInt throws
        // NumberFormatException for a non-numeric state, and Boolean.parseBoolean yields false for
        // anything other than "true" in any case.
        if(!TextUtils.isEmpty(state) && !TextUtils.isEmpty(isrecheck)) {
            mState =  Integer.parseInt(state);
            mIsRecheck = Boolean.parseBoolean(isrecheck);
        }else{
            mState = it.getIntExtra("state",0);
            mIsRecheck = it.getBooleanExtra("isrecheck",false);
        }
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        // Only RESULT_LOGIN_FAILURE gets the login-failure title; every other state, including 0,
        // gets the certification title.
        if (mState == RESULT_LOGIN_FAILURE) {
            holder.defineTitle("登录失败");
        } else {
            holder.defineTitle("商家认证");
        }
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Mostly sets text and makes views visible rather than hiding others, so it relies on the
     * layout's starting visibility; AttestInfo hides the failure-state views itself before calling
     * this again with RESULT_SUCCESSFUL.
     */
    private void instate(int state) {
        if (state == RESULT_STAGING) {//暂存成功
            mCertificationBodyImages.setBackgroundResource(R.drawable.identity_successx);
            mCertificationBodyTitle.setText("您的认证信息暂存成功！");
            mCertificationBodyTitle.setTextColor(mContext.getResources().getColor(R.color.color_main));
            mCertificationBodySweet.setText("请尽快提交审核");
            mCertificationBodySweet.setGravity(Gravity.CENTER);
            mCertificationBodyTextView.setVisibility(View.VISIBLE);
            mCertificationBodyTextView.setText("继续编辑");
            mCertificationBodyTextView_one.setVisibility(View.VISIBLE);
            // The same recheck distinction is made in exitConfirm, which this button triggers in
            // the staging state.
            mCertificationBodyTextView_one.setText(mIsRecheck?"返回首页":"退出登录");
            mCertificationBodySweet.setVisibility(View.VISIBLE);

        } else if (state == RESULT_SUCCESSFUL) {//提交审核成功
            mCertificationBodyImages.setBackgroundResource(R.drawable.identity_successx);
            mCertificationBodyTitle.setText("您的认证信息提交审核成功!");
            mCertificationBodyTitle.setTextColor(mContext.getResources().getColor(R.color.color_main));
            mCertificationBodySweet.setText("安途汽服将在1天内审核您的认证信息");
            mCertificationBodySweet.setGravity(Gravity.CENTER);
            // In this state only buttom2 is shown, and national_hotlineCK sends it straight to
            // exitConfirm.
            mCertificationBodyTextView_two.setVisibility(View.VISIBLE);
            mCertificationBodyTextView_two.setText(mIsRecheck?"返回首页":"退出登录");
            mCertificationBodySweet.setVisibility(View.VISIBLE);

        } else if (state == RESULT_FAILURE) {//提交未审核成功
            mCertificationBodyImages.setBackgroundResource(R.drawable.identity_failedx);
            mCertificationBodyTitle.setText("您的认证信息未审核通过！");
            mCertificationBodyTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_certification));
            if (!TextUtils.isEmpty(failReason)) {
                mCertificationBodyErrorMessage.setText("未通过原因：\n" + failReason);
                mCertificationBodyErrorMessage.setVisibility(View.VISIBLE);

                // The prefix is six characters plus a newline, so with reason "blurry" the text is
                // 13 long: span 0–5 colours the five-character label, index 5 (the full-width
                // colon) keeps the default colour, and 6–13 colours the newline and the reason.
                SpannableStringBuilder message_builder = new SpannableStringBuilder
                        (mCertificationBodyErrorMessage.getText().toString());
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.textcolor_main));
                ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_main));

                message_builder.setSpan(blackSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                message_builder.setSpan(orangeSpan, 6, mCertificationBodyErrorMessage.getText().length
                        (), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mCertificationBodyErrorMessage.setText(message_builder);
            }

            mCertificationBodySweet.setVisibility(View.GONE);
            mCertificationBodyTextView.setVisibility(View.VISIBLE);
            mCertificationBodyTextView.setText("重新提交审核");
            mCertificationBodyTextView_one.setVisibility(View.VISIBLE);
            mCertificationBodyTextView_one.setText("修改认证信息");

        } else if (state == RESULT_LOGIN_FAILURE) {//登录失败
            mCertificationBodyImages.setBackgroundResource(R.drawable.identity_failedx);
            mCertificationBodyTitle.setText("您的技师账号暂无关联的商家！");
            mCertificationBodyTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_certification));
        }

        // Each call rebuilds the spans from plain text, because toString drops earlier spans, so
        // calling instate again from AttestInfo does not stack colours. setSpan throws
        // IndexOutOfBoundsException when an end passes the text length, so the layout's national
        // hotline text must be at least 19 characters long and the headquarters text at least 18.
        SpannableStringBuilder national_builder = new SpannableStringBuilder(mCertificationBottomNational.getText().toString());
        SpannableStringBuilder headquarters_builder = new SpannableStringBuilder(mCertificationBottomHeadquarters.getText().toString());
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.textcolor_default));
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_7ed));


        // Character 6 of the national text and character 4 of the headquarters text fall between
        // the two spans and keep the view's own colour.
        national_builder.setSpan(blackSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        national_builder.setSpan(orangeSpan, 7, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        headquarters_builder.setSpan(blackSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headquarters_builder.setSpan(orangeSpan, 5, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mCertificationBottomNational.setText(national_builder);
        mCertificationBottomHeadquarters.setText(headquarters_builder);
    }

    /**
     * For buttom and buttom1 the action depends on mState, which is still the launch state after a
     * successful resubmission; by then AttestInfo has hidden those two buttons.
     */
    @OnClick({R.id.certification_body_buttom2, R.id.certification_body_buttom, R.id.certification_body_buttom1, R.id.certification_bottom_national_hotline,R.id.certification_bottom_dongguan_hotline})
    void national_hotlineCK(View v) {
        Intent intent1 = new Intent();
        switch (v.getId()) {
            case R.id.certification_body_buttom2:
                exitConfirm();
                break;
            case R.id.certification_body_buttom:
                if (mState == RESULT_STAGING) {//继续编辑
                    intent1.setClass(mContext, AccountConfirmActivity.class);
                    // The flag goes out as the string "true" or "false".
                    intent1.putExtra("isrecheck", ""+mIsRecheck);
                    startActivity(intent1);
                } else {//重新提交审核
                    AttestInfo();
                }
                break;
            case R.id.certification_body_buttom1:
                if (mState == RESULT_STAGING) {//退出登录
                    exitConfirm();
                } else {//修改认证信息
                    intent1.setClass(mContext, AccountConfirmActivity.class);
                    intent1.putExtra("confirmfailed", "true");
                    intent1.putExtra("isrecheck",""+mIsRecheck);
                    startActivity(intent1);
                    // Unlike the staging branch, this one finishes the result screen after opening
                    // the editor.
                    finish();
                }
                break;
            case R.id.certification_bottom_national_hotline://全国免费热线
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.certification_bottom_dongguan_hotline://总部热线
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "020000000000"));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
        }
    }

    /**
     *  退出确认
     */
    private void exitConfirm() {
        // The extra key "positon" is passed as written, with value 0; neither branch calls finish
        // on this screen.
        if (mIsRecheck ){//已经认证，是重新审核，退出登录变成返回首页
            Intent it = new Intent(mBaseContext, MainActivity.class);
            it.putExtra("positon", 0);
            startActivity(it);
        }else//正常退出登录
            AccountMgr.logout(mContext.getApplicationContext());
    }

    private String mMemberId;
    /** 重新提交审核 */
    private void AttestInfo() {
        // Posts an empty parameter set to ATTEST_INFO; the callbacks below update the views in
        // place.
        Params params = new Params();
        OkHttp.post(UrlPool.ATTEST_INFO, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                ConfirmTempUtil.clean(mBaseContext, mMemberId);// 清空缓存信息
                // instate(RESULT_FAILURE) made the error text and both body buttons visible, and
                // instate(RESULT_SUCCESSFUL) does not hide them, so they are hidden here first;
                // mState stays RESULT_FAILURE.
                mCertificationBodyErrorMessage.setVisibility(View.GONE);
                mCertificationBodyTextView.setVisibility(View.GONE);
                mCertificationBodyTextView_one.setVisibility(View.GONE);
                instate(RESULT_SUCCESSFUL);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the screen is left unchanged and only the server message is shown.
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }
}
