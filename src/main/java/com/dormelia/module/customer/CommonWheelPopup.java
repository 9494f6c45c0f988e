/*
 * Wraps a wheel controller in a full-width bottom popup with a title, a left button that dismisses
 * and a right button whose action the caller supplies. The constructor inflates the layout and
 * lets the controller bind into its content area, so setTitle and setRightClickCb work any time
 * after construction. show hides the soft keyboard, anchors the popup at the bottom of the
 * activity's content view and dims the window. The dismiss listener it installs restores full
 * opacity.
 */
package com.dormelia.module.customer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnetec.wheelwidget.BaseWheelController;
import com.dormelia.shop.R;

/**
 * 底部滑动框
 */

public class CommonWheelPopup extends PopupWindow {

    private Activity attachActivity;
    private LinearLayout mContentLayout;
    private LinearLayout mRootView;

    public CommonWheelPopup (Activity context,BaseWheelController controller) {
        super(context);
        attachActivity = context;
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可触
        this.setTouchable(true);
        // 设置点击外部关闭
        this.setOutsideTouchable(true);
        // 设置获取焦点
        this.setFocusable(true);
        // 背景
        ColorDrawable cd = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        // The background is a transparent drawable, so only the inflated layout is visible.
        this.setBackgroundDrawable(cd);
        setContentView(controller);
        setAnimationStyle(R.style.bottompop_anim_style);
    }

    /**
     * 设置自定义布局
     * @param controller
     */
    private void setContentView(BaseWheelController controller) {
        // This private overload takes the controller and ends by passing the inflated root to
        // PopupWindow's own setContentView(View), so mRootView is set before any setter runs.
        mRootView = (LinearLayout) LayoutInflater.from(attachActivity).inflate(R.layout.pop_bottomview_new, null);
        mRootView.findViewById(R.id.left_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mContentLayout = (LinearLayout) mRootView.findViewById(R.id.layout_content);
        controller.bindView(mContentLayout);
        setContentView(mRootView);
    }

    public CommonWheelPopup setTitle(String title){
        TextView titleTextView = (TextView) mRootView.findViewById(R.id.title_text);
        titleTextView.setText(title);
        return this;
    }

    /**
     * Unlike setTitle it returns nothing, so it cannot be chained.
     */
    public void setRightClickCb(View.OnClickListener l){
        TextView leftTextView = (TextView) mRootView.findViewById(R.id.right_text);
        leftTextView.setOnClickListener(l);
    }

    //显示弹框
    public void show(){
        InputMethodManager inputManager = (InputMethodManager) attachActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = attachActivity.getCurrentFocus();
        if (focusView != null) {
            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The listener is installed on every show, replacing any earlier one, so the dimming set
        // below is undone when the popup closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 当popupWindow关闭的时候，恢复窗口透明度
                backgroundAlpha(attachActivity,1f);
            }
        });
        View rootView = attachActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        this.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(attachActivity, 0.5f);
    }


    /**
     * Sets the activity window's alpha and adds FLAG_DIM_BEHIND. A value of 0.5 dims the window
     * during show, and 1 restores it on dismiss.
     */
    private void backgroundAlpha(Activity activity,float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
