/*
 * Builds a reusable dialog around one inflated layout and offers chained setters that fill or hide
 * parts of it before or while it shows. The constructor creates the Dialog, binds every view field
 * and makes both buttons close the dialog by default; setLeftTxt and setRightTxt can replace those
 * click handlers. Three showServiceAgreement methods switch the layout to an icon-and-agreement
 * form by hiding the content text, mView and the yes/no row. show acts only when the dialog is not
 * already showing, and then sizes the window to its content.
 */
package com.dormelia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnetec.utils.TextColorUtil;
import com.dormelia.shop.R;

public class CustomDialog{
    /**
     * The one Dialog, created in the constructor and read by every other method.
     */
    private Dialog mCialog;
    private Context mContext;

    @Bind(R.id.v_center_of_left_and_right)
    View mViewCenterLaR;
    @Bind(R.id.v_fgx)
    View mView;
    @Bind(R.id.ll_ok_no_root)
    LinearLayout mYesNoLinearLayout;
    @Bind(R.id.ll_customdialog_icon)
    LinearLayout mLinearLayout;
    @Bind(R.id.tv_service_agreement_ok)
    TextView mTvServiceAgreementOk;
    @Bind(R.id.tv_customdialog_service_xy)
    TextView mTvServiceAgreement;
    @Bind(R.id.tv_customdialog_lefttv)
    TextView mTvLeftIc;
    @Bind(R.id.tv_customdialog_righttv)
    TextView mTvRightIc;
    @Bind(R.id.tv_custondialog_title)
    TextView mTvTitle;
    //显示文本
    @Bind(R.id.tv_custondialog_content)
    TextView mTvContent;

    @Bind(R.id.tv_customdialog_leftbtn)
    TextView mTvLeft;
    @Bind(R.id.tv_customdialog_rightbtn)
    TextView mTvRight;

    @Bind(R.id.tv_customdialog_price_tips)
    TextView mTvPriceTip;

    public CustomDialog(Context context){
        // The blank text is skipped by the isEmpty check below, so the layout's own content text
        // stays.
        this(context, "");
    }

    public CustomDialog(Context context,String textString){
        mContext=context;
        // In a new object this field is still null here, so the block always runs.
        if(mCialog==null)
        {
            mCialog=new Dialog(context,R.style.loading_dialog);
            View view=View.inflate(context, R.layout.dialog_custom,null);
            // Binding must come before the setText and click handlers below, which use the bound
            // fields.
            ButterKnife.bind(this, view);
            mCialog.setContentView(view);
        }
        // A null or empty text keeps whatever content the layout already shows.
        if (!TextUtils.isEmpty(textString)) mTvContent.setText(textString);

        // Default handlers only close the dialog; setLeftTxt or setRightTxt with a listener
        // replaces them, so a replacing listener must dismiss the dialog itself if it should
        // close.
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置内容
     */
    public CustomDialog setContentText(String textString) {
        mTvContent.setText(textString);
        return this;
    }

    /**
     * 设置标题
     * @param textString    标题文本
     * @return    CustomDialog
     */
    public CustomDialog setTitleText(String textString) {
        // The title is made visible whenever a title is set.
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(textString);
        return this;
    }

    /**
     * 设置对话框是否可取消
     */
    public void setCancelable(boolean bool) {
        mCialog.setCancelable(bool);
    }

    /**
     * 取消左侧按钮的显示
     */
    public void setLeftButtonGone(){
        // Hides mViewCenterLaR together with the left button, leaving only the right one.
        mViewCenterLaR.setVisibility(View.GONE);
        mTvLeft.setVisibility(View.GONE);
    }

    /**
     * 设置按钮样式为一个
     */
    public void setButtonStyle() {
        // Changes only the right button's background; hiding the left button is done by
        // setLeftButtonGone.
        mTvRight.setBackgroundResource(com.zalnetec.R.drawable.dialog_center_btn);
    }

    /**
     * 设置按钮文字和点击事件
     */
    public CustomDialog setLeftTxt(String LeftTxt, View.OnClickListener listener) {
        // A null text keeps the current label, and a null listener keeps the dismiss-only handler.
        if(LeftTxt!=null){
            mTvLeft.setText(LeftTxt);
        }
        if (listener != null) mTvLeft.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置按钮文字和点击事件
     */
    public CustomDialog setRightTxt(String rightTxt,View.OnClickListener listener) {
        if(rightTxt!=null){
            mTvRight.setText(rightTxt);
        }
        if (listener != null) mTvRight.setOnClickListener(listener);
        return this;
    }

    public void show(){
        // The isShowing check stops a second show call; after showing, the window is sized to wrap
        // its content in both directions.
        if(mCialog!=null&&!mCialog.isShowing()){
            mCialog.show();
            mCialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss(){
        if(mCialog!=null){
            mCialog.dismiss();
        }
    }

    public boolean isShowing() {
        // No null check is needed, since the constructor always creates mCialog.
        return mCialog.isShowing();
    }

    /**
     * 服务协议对话框两个图标
     * @param leftIc        左侧图标
     * @param leftTvText    左侧图标下方文字
     * @param rightIc       右侧图标
     * @param rightTvText   右侧图标下方文字
     * @param listener      服务协议点击事件
     */
    public CustomDialog showServiceAgreementTwoIcon(Drawable leftIc,String leftTvText,Drawable rightIc,String rightTvText,View.OnClickListener listener) {
        // Hides the content text, left button, mView and the yes/no row, then shows the icon block
        // with two captioned icons.
        mTvContent.setVisibility(View.GONE);
        mTvLeft.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        mYesNoLinearLayout.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
        // Passing the drawable as the top compound drawable places it above the caption at its own
        // size; a null drawable leaves no icon.
        mTvLeftIc.setCompoundDrawablesWithIntrinsicBounds(null, leftIc, null, null);
        mTvLeftIc.setText(leftTvText);
        mTvRightIc.setCompoundDrawablesWithIntrinsicBounds(null, rightIc, null, null);
        mTvRightIc.setText(rightTvText);
        // The same listener goes to both the agreement text and mTvServiceAgreementOk, so it must
        // check the clicked view if it needs to tell them apart.
        mTvServiceAgreement.setOnClickListener(listener);
        TextColorUtil.setTextColor(mTvServiceAgreement, "已阅读并同意《酷配商家服务协议》","《", Color.parseColor("#151515"));
        mTvServiceAgreementOk.setOnClickListener(listener);
        return this;
    }

    /**
     * 服务协议上面一个图标
     * @param centerIc        图标
     * @param centerTvText    图标下方文字
     * @param listener      服务协议点击事件
     */
    public CustomDialog showServiceAgreementOneIcon(Drawable centerIc,String centerTvText, View.OnClickListener listener) {
        mTvContent.setVisibility(View.GONE);
        mTvLeft.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        mYesNoLinearLayout.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
        // Reuses the left icon view for the single icon and hides the right one.
        mTvRightIc.setVisibility(View.GONE);
        mTvLeftIc.setCompoundDrawablesWithIntrinsicBounds(null, centerIc, null, null);
        mTvLeftIc.setText(centerTvText);
        mTvServiceAgreement.setOnClickListener(listener);
        TextColorUtil.setTextColor(mTvServiceAgreement, "已阅读并同意《酷配商家服务协议》","《", Color.parseColor("#151515"));
        mTvServiceAgreementOk.setOnClickListener(listener);
        return this;
    }

    public CustomDialog showServiceAgreementNoIcon( View.OnClickListener listener) {
        // Unlike the icon variants, this also hides both icon views and mTvPriceTip, explicitly
        // shows both agreement views, and leaves mTvLeft untouched.
        mYesNoLinearLayout.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        mTvContent.setVisibility(View.GONE);
        mTvRightIc.setVisibility(View.GONE);
        mTvLeftIc.setVisibility(View.GONE);
        mTvPriceTip.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
        mTvServiceAgreementOk.setVisibility(View.VISIBLE);
        mTvServiceAgreement.setVisibility(View.VISIBLE);
        mTvServiceAgreement.setOnClickListener(listener);
        TextColorUtil.setTextColor(mTvServiceAgreement, "已阅读并同意《酷配商家服务协议》","《", Color.parseColor("#151515"));
        mTvServiceAgreementOk.setOnClickListener(listener);
        return this;
    }
}
