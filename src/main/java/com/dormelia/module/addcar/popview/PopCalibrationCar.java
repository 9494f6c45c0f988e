/*
 * Builds a full-screen popup with three choices (model type, series, brand) and a cancel entry,
 * shown anchored to the bottom of a given view. The constructor inflates the layout, sets up the
 * window and wires one shared click handler to all four entries. Each click first closes the popup
 * and then forwards the choice to the OnPopSelectListener given at construction. Cancel only
 * closes. A caller creates the object once, calls show with any view of the target window, and may
 * call dismiss itself.
 */
package com.dormelia.module.addcar.popview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dormelia.shop.R;

public class PopCalibrationCar {

    private PopupWindow mPopWindow = null;
    private Context mContext;
    private OnPopSelectListener mListener;

    public PopCalibrationCar(Context context, final OnPopSelectListener listener) {
        mContext = context;
        mListener = listener;
        mPopWindow = new PopupWindow(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        //得到布局View
        View view = inflater.inflate(com.dormelia.shop.R.layout.pop_calibrationcar, new LinearLayout(context), false);
        // Both width and height are MATCH_PARENT, so the window covers the whole screen rather
        // than only the area of its content.
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with focusable and outside-touchable, which on
        // PopupWindow lets the back key and outside touches close the window.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);

        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the callback runs, so it is already gone when the
                // listener reacts. Cancel therefore needs no case of its own.
                dismiss();
                switch (v.getId()) {
                    case R.id.tv_pop_calibration_type://车型选择　
                        // This uses the constructor's final parameter, which is the same object
                        // stored in mListener.
                        listener.onSelectedType();
                        break;
                    case R.id.tv_pop_calibration_series://车系选择　
                        listener.onSelectedSeries();
                        break;
                    case R.id.tv_pop_calibration_brand://品牌选择
                        listener.onSelectedBrand();
                        break;
                    case R.id.tv_pop_calibration_cancel://取消
                        break;
                    default:
                        break;
                }
            }
        };
        view.findViewById(R.id.tv_pop_calibration_type).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv_pop_calibration_series).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv_pop_calibration_brand).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv_pop_calibration_cancel).setOnClickListener(mOnClickListener);

    }

    public void dismiss() {
        mPopWindow.dismiss();
    }

    public void show(View p) {
        // The anchor view only supplies the window to attach to. Bottom gravity with zero offsets
        // places the popup, and at full height it covers the screen.
        mPopWindow.showAtLocation(p, Gravity.BOTTOM, 0, 0);
    }

    /**
     * There is one callback for each choice. Cancel has no callback, so the listener is never told
     * about it.
     */
    public interface OnPopSelectListener {

        /**
         * 选择品牌
         */
        void onSelectedBrand();

        /**
         * 选择车系
         */
        void onSelectedSeries();

        /**
         * 选择车型
         */
        void onSelectedType();
    }

}
