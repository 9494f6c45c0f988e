/*
 * Shows one buyer review passed in through the intent and lets the seller post a reply to it.
 * onCreate binds views, builds the title bar and a non-cancelable loading dialog, reads the review
 * item, then fills in the buyer name, order summary, content, dates and a rating badge. Tapping
 * the reply view reveals the input area and forces the keyboard open, and a keyboard-size listener
 * hides that area again when the layout grows. Submitting trims and emoji-filters the text, then
 * sends it with the stored seller id and the review id; on success it broadcasts a refresh event
 * and closes the screen.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;

import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.utils.VerUtils;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.AppraiseDetailItem;
import com.dormelia.module.shopmgr.widget.CustomLinearLayout;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.lidroid.util.Logger;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import org.simple.eventbus.EventBus;

//回复评价
public class AppraiseShopRevActivity extends BasicActivity{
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
    @Bind(R.id.evaluate_lay_main)
    CustomLinearLayout mMainView;
    @Bind(R.id.evaluate_date)
    TextView mDate;
    private Context mContext;
    /**
     * Read from the intent and may be null if the extra is absent, in which case setEvaulateMsg
     * leaves the views as laid out.
     */
    private AppraiseDetailItem mItem;
    private LoadDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_shop_rev);
        // Must follow setContentView so the bound views exist, and must precede
        // setLinearKeyListener and setEvaulateMsg, which dereference the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        initLoading();
        // The key is simply "item" after lowercasing; the caller must put the AppraiseDetailItem
        // under that same key.
        mItem = (AppraiseDetailItem)getIntent().getSerializableExtra("item".toLowerCase());
        setLinearKeyListener();
        setEvaulateMsg();
    }
    //键盘监听
    private void setLinearKeyListener(){
        mMainView.setOnKeyboardChangeListener(new CustomLinearLayout.KeyboardChangeListener() {
            @Override
            public void onKeyboardChange(int w, int h, int oldw, int oldh) {
                Logger.e("w:"+w+"h:"+h+"oldw:"+oldw+"oldh:"+oldh);
                // The input area is hidden only when the height grows by more than 100, e.g. oldh
                // 900 to h 1300 gives 400 and hides it, while a change from 900 to 950 gives 50
                // and leaves it visible.
                if(h-oldh>100){
                    mEditLay.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    //loading
    private void initLoading() {
        loadDialog = new LoadDialog(mContext,"loading");
        loadDialog.setCancelable(false);
    }
    //提交评论
    private void subEvaulateMsg(){
        // The dialog is dismissed only in onFailure; on success the activity finishes instead.
        loadDialog.show();
        Params params = new Params();
        // The seller id is read from preferences under "memberid". explain carries the field text
        // as subClick left it, already emoji-filtered.
        params.add("SellerId", PreferencesUtils.getString(mContext,"memberid"));
        params.add("appraiseId",mItem.getId());
        params.add("explain",mEdit.getText().toString());
        OkHttp.get(UrlPool.Get_ShopAppraiseExplain,params,new SuccessCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                Toaster.show(mContext,"评价成功");
                // Posts true under the tag "e-RefreshShopAppraise" on the default EventBus, so
                // subscribers registered for that tag can reload their reviews before this screen
                // closes.
                EventBus.getDefault().post(true,"e-RefreshShopAppraise");
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext,msg);
                loadDialog.dismiss();
            }
        },TAG);
    }

    //设置评论信息
    private void setEvaulateMsg(){
        if(mItem!=null){
            mName.setText(mItem.getBuyerAccount());
            mRemark.setText("数量:"+mItem.getQuantity()+"\t\t总价:¥"+mItem.getTotalPrice()+"\t\t商品名称:"+mItem.getProductName());
            mText.setText(mItem.getContent());
            mDate.setText("消费时间\t"+mItem.getPaidedTime()+"\n"+"评价时间\t"+mItem.getCreateDate());
            // Types 0, 1 and 2 select the three label and drawable pairs; any other value leaves
            // mIcon as laid out.
            switch (mItem.getAppraiseType()){
                case 0:
                    mIcon.setText("好评");
                    VerUtils.setBackgroundOfVersion(mIcon, getResources().getDrawable(R.drawable.icon_list_haoping));
                    break;
                case 1:
                    mIcon.setText("中评");
                    VerUtils.setBackgroundOfVersion(mIcon, getResources().getDrawable(R.drawable.icon_list_zhongping));
                    break;
                case 2:
                    mIcon.setText("差评");
                    VerUtils.setBackgroundOfVersion(mIcon, getResources().getDrawable(R.drawable.icon_list_chaping));
                    break;
            }
        }

    }
    //初始化头部
    private void initTitle(){
        TitleHolder holder = new TitleHolder(butterknife.ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("回复评价");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    //提交评论
    @OnClick(R.id.evaluate_sub)
    void subClick(){
        // Emptiness is checked twice, on the raw text and again after filtering, because filtering
        // may remove every character of a comment made only of emoji.
        if(TextUtils.isEmpty(mEdit.getText().toString().trim())){
            Toaster.show(mContext, "评论不能为空");
            return;
        }else {
            String content = mEdit.getText().toString();
            if (EmojiFilter.containsEmoji(content)) {
                // The filtered text is written back into the field, so the user sees what will be
                // sent and subEvaulateMsg reads the cleaned value from there.
                mEdit.setText(EmojiFilter.filterEmoji(content));
                Toaster.show(mContext, "已过滤特殊字符和表情");
            }
            if(TextUtils.isEmpty(mEdit.getText().toString().trim())){
                Toaster.show(mContext, "评论不能为空");
                return;
            }
        }

        // Hides the keyboard before the request starts and the loading dialog covers the screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
        subEvaulateMsg();
    }
    //回复点击
    @OnClick(R.id.evaluate_click)
    void RevClick(){
        mEditLay.setVisibility(View.VISIBLE);
        mEdit.setFocusable(true);
        mEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, which is why subClick
        // and finish both hide it.
        imm.showSoftInput(mEdit,InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void finish(){
        // Every close path comes through here, including the back button and a successful submit,
        // so the forced keyboard is hidden whenever the screen goes away.
        super.finish();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
    }
}
