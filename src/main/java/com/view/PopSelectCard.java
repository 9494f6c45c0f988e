/*
 * Shows a full-screen popup at the bottom of a parent view, with a wheel that lists the bank names
 * of the given items. The confirm button reports the wheel's current index to the listener. Every
 * wired click, whether confirm, cancel or the cancel area, then dismisses the popup. The list and
 * listener are captured at construction, so the adapter reads the same list reference for its
 * count and its labels.
 */
package com.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.trinea.android.common.util.ScreenUtils;

import com.zalnetec.R;
import com.zalnetec.wheelview.WheelView;
import com.zalnetec.wheelview.adapters.AbstractWheelAdapter;

import java.util.List;

public class PopSelectCard {

    public interface OnSelectedListener {
        public void onSelected(int position);
    }

    private PopupWindow mPopWindow;
    private View.OnClickListener mClickListener;
    private Context mContext;
    private List<BankItem> mList;
    private OnSelectedListener mListener;
    private WheelView mWv;

    public PopSelectCard(Context context, List<BankItem> list, OnSelectedListener listener) {
        mWv = null;
        mPopWindow = null;
        mClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (R.id.tv_pop_selectsafe_confirm == v.getId()) {
                    if (mListener != null) {
                        // The index is a position in the list passed to the constructor, since the
                        // adapter maps wheel item i to list element i.
                        mListener.onSelected(mWv.getCurrentItem());
                    }
                }

                dismiss();
            }
        };
        mContext = context;
        mList = list;
        mListener = listener;

        mPopWindow = new PopupWindow(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout vg = new LinearLayout(context);
        View view = inflater.inflate(R.layout.pop_select_card, vg, false);

        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is set together with focusable and outside-touchable; on older
        // platform versions a PopupWindow needs a background before outside touches or back can
        // dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);

        mWv = (WheelView) view.findViewById(R.id.wv_pop_selectsafe);
        mWv.setViewAdapter(new MyAdapter());
        mWv.setShadowColor(0xDFFFFFFF, 0x5FFFFFFF, 0xFFFFFF);

        view.findViewById(R.id.v_pop_selectsafe_cancel).setOnClickListener(mClickListener);
        view.findViewById(R.id.tv_pop_selectsafe_cancel).setOnClickListener(mClickListener);
        view.findViewById(R.id.tv_pop_selectsafe_confirm).setOnClickListener(mClickListener);
    }

    public void dismiss() {
        this.mPopWindow.dismiss();
    }

    public void show(View parent) {
        this.mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private class MyAdapter extends AbstractWheelAdapter {
        @Override
        public int getItemsCount() {
            // A null list yields zero items, and getItem then returns null for every index.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            if (index >= 0 && index < getItemsCount()) {
                if (convertView == null) {
                    // A supplied view is reused as a TextView; a new one is created only when none
                    // is passed in.
                    convertView = new TextView(mContext);
                }
                TextView textView = (TextView) convertView;
                setTextConfigure(textView);

                String content = mList.get(index).getBankName();

                textView.setText(content);
                return convertView;
            }
            return null;
        }

        void setTextConfigure(TextView view) {
            int color = 0xFF333333;
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(18);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setLines(1);
            // Each row is fixed at 40dp converted to pixels for the context's density, kept to one
            // line with an ellipsis at the end.
            view.setHeight(ScreenUtils.dpToPxInt(mContext, 40));
        }
    }

}
