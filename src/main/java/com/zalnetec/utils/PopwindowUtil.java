/*
 * Builds a full-width PopupWindow of the given height around root. It closes on a touch outside
 * itself and sets the passed view enabled again whenever it is dismissed.
 */
package com.zalnetec.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopwindowUtil {
    /**
     * 封装popupwindow方法
     */
    @SuppressLint("InlinedApi")
    public static PopupWindow getPoputWindowHeight(final View root, final View view, int height) {
        final PopupWindow popups = new PopupWindow(root,
                WindowManager.LayoutParams.MATCH_PARENT,
                height);

        popups.setTouchable(true);
        popups.setOutsideTouchable(true);
        popups.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        // A background drawable is set because PopupWindow on older Android versions handles
        // outside touches and back presses only when it has one. 0x00000000 makes it fully
        // transparent.
        popups.setBackgroundDrawable(cd);
        popups.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from an outside touch, back or code.
                view.setEnabled(true);
            }
        });

        popups.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE dismisses the popup and consumes the event. ACTION_UP calls
                // performClick on the touched view and then returns false, so the popup's normal
                // touch handling still runs.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_OUTSIDE:
                        // 获取到当前的popupwindow，然后手动调用dismiss方法
                        popups.dismiss();
                        return true;
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        return popups;
    }
}
