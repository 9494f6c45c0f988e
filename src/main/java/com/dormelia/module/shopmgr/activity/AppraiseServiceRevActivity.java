/*
 * Shows one buyer appraisal passed in the intent and lets the merchant send a text reply to it.
 * onCreate binds the views, builds the title and a non-cancelable loading dialog, reads the item,
 * registers the keyboard-size listener and fills the views. RevClick reveals the reply row and
 * opens the keyboard. subClick rejects blank text, strips emoji, hides the keyboard and calls
 * subEvaulateMsg, which sends MerchantId, appraiseId and explain. On success it posts true on
 * "e-RefreshServiceAppraise" so the ranking screen reloads when resumed, then finishes.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.AppraiseDetailItem;
import com.dormelia.module.shopmgr.utils.KuMath;
import com.dormelia.module.shopmgr.widget.CustomLinearLayout;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.lidroid.util.Logger;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import org.simple.eventbus.EventBus;

public class AppraiseServiceRevActivity extends BasicActivity {
    @Bind(R.id.evaluate_icon)
    TextView mIcon;
    @Bind(R.id.evaluate_text)
    TextView mText;
    @Bind(R.id.evaluate_end)
    TextView mRemark;
    @Bind(R.id.evaluate_name)
    TextView mName;
    @Bind(R.id.evaluate_edit)
    EditText mEdit;
    @Bind(R.id.evaluate_layedit)
    LinearLayout mEditLay;
    @Bind(R.id.evaluate_rating01)
    RatingBar mRating01;
    @Bind(R.id.evaluate_rating02)
    RatingBar mRating02;
    @Bind(R.id.evaluate_rating03)
    RatingBar mRating03;
    @Bind(R.id.evaluate_lay_main)
    CustomLinearLayout mMainView;
    @Bind(R.id.evaluate_date)
    TextView mDate;

    private Context mContext;
    private LoadDialog loadDialog;

    /**
     * The appraisal passed in the intent; it supplies the shown fields and the appraiseId sent
     * with the reply.
     */
    private AppraiseDetailItem mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_service_rev);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        initLoading();
        mItem = (AppraiseDetailItem) getIntent().getSerializableExtra("item".toLowerCase());
        setLinearKeyListener();
        setEvaulateMsg();
    }

    /**
     * 设置评价信息
     */
    private void setEvaulateMsg() {
        if (mItem != null) {
            mName.setText(mItem.getBuyerAccount());
            // Quantity, total price and service name share one line, separated by double tabs.
            mRemark.setText("数量:" + mItem.getQuantity() + "\t\t总价:¥"
                    + mItem.getTotalPrice() + "\t\t服务名称:" + mItem.getServiceName());
            mText.setText(mItem.getContents());
            mDate.setText("消费时间\t" + mItem.getPaidedTime() + "\n评价时间\t"
                    + mItem.getCreateDate());
            mIcon.setText(mItem.getOverallScore() + "分");
            // The three bars show the quality, attitude and ambient scores, in that order.
            mRating01.setRating(KuMath.halfStar(mItem.getQualityScore()));
            mRating02.setRating(KuMath.halfStar(mItem.getAttitudeScore()));
            mRating03.setRating(KuMath.halfStar(mItem.getAmbientScore()));
        }
    }

    private void setLinearKeyListener() {
        mMainView.setOnKeyboardChangeListener(new CustomLinearLayout.KeyboardChangeListener() {
            @Override
            public void onKeyboardChange(int w, int h, int oldw, int oldh) {
                Logger.e("w:" + w + "h:" + h + "oldw:" + oldw + "oldh:" + oldh);
                // When the reported height grows by more than 100, say oldh 800 to h 1200 (a rise
                // of 400), the reply row is made invisible; a shrinking height leaves it as it is.
                if (h - oldh > 100) {
                    mEditLay.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initLoading() {
        loadDialog = new LoadDialog(mContext, "loading");
        // The dialog can't be cancelled while a reply is being sent. Failure dismisses it, and
        // success leaves it until finish.
        loadDialog.setCancelable(false);
    }

    /**
     * 提交评价回复
     */
    private void subEvaulateMsg() {
        loadDialog.show();
        Params params = new Params();
        params.add("MerchantId", AccountMgr.getMemberId(this));
        params.add("appraiseId", mItem.getId());
        // The untrimmed text is sent; trimming is used only for the empty check in subClick.
        params.add("explain", mEdit.getText().toString());
        OkHttp.get(UrlPool.Get_ServiceAppraiseExplain, params,
                new SuccessCallback() {
                    @Override
                    public void onSuccess(Boolean data) {
                        Toaster.show(mContext, "评价成功");
                        // The tag matches the Subscriber in AppraiseServiceRankItemActivity, which
                        // flags its list for reload.
                        EventBus.getDefault().post(true,
                                "e-RefreshServiceAppraise");
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Toaster.show(mContext, msg);
                        loadDialog.dismiss();
                    }
                }, TAG);
    }

    private void initTitle() {
        TitleHolder title = new TitleHolder(ButterKnife.findById(this,
                R.id.titlebar));
        title.defineTitle("回复评价");
        title.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.evaluate_sub)
    void subClick() {
        // Text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(mEdit.getText().toString().trim())) {
            Toaster.show(mContext, "评论不能为空");
        } else {
            String content = mEdit.getText().toString();
            // Emoji are removed in the field itself, so the user sees what will be sent.
            if(EmojiFilter.containsEmoji(content)){
                mEdit.setText(EmojiFilter.filterEmoji(content));
                Toaster.show(mContext,"已过滤特殊字符和表情");
            }
            // The check is repeated because filtering can empty the text, for example when the
            // reply was only emoji.
            if (TextUtils.isEmpty(mEdit.getText().toString().trim())) {
                Toaster.show(mContext, "评论不能为空");
            } else {
                // The keyboard is closed before sending the request.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
                subEvaulateMsg();
            }
        }
    }

    @OnClick(R.id.evaluate_click)
    void RevClick() {
        // The row is shown and the EditText focused before showSoftInput, so the keyboard has a
        // focused view to attach to.
        mEditLay.setVisibility(View.VISIBLE);
        mEdit.setFocusable(true);
        mEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden through mEdit's window token after super.finish, so the back
        // button, a successful reply and the title arrow all close it.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
    }
}
