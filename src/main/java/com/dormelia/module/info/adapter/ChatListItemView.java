/*
 * A row that scrolls sideways to reveal a delete view at its right edge and, on release, snaps
 * fully open or fully closed. The delete view's width, read after layout, sets both the snap
 * threshold and the open position, and each opening is reported to the listener.
 */
package com.dormelia.module.info.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.dormelia.shop.R;

public class ChatListItemView extends HorizontalScrollView {
    public ChatListItemView(Context context) {
        super(context);
    }

    public ChatListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Widths are 0 until the view is laid out, so the lookup repeats on each layout until a
        // nonzero width is cached.
        if (mDeleteViewWidth == 0) {
            mDeleteViewWidth = findViewById(R.id.tv_item_imlist_delete).getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean boo = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Snaps at half the delete width: with a width of 120, a release at scrollX 70
                // opens and a release at 60 closes. The release isn't passed to super, so the
                // scroll view's own fling doesn't move the row afterward.
                if (getScrollX() > mDeleteViewWidth / 2) {
                    showDeleteView();
                } else {
                    hideDeleteView();
                }
                break;
            default:
                boo = super.onTouchEvent(ev);
        }
        return boo;
    }

    //================================ 删除扩展 ===================================
    private int mDeleteViewWidth;

    /** 显示删除View */
    private void showDeleteView() {
        this.smoothScrollTo(mDeleteViewWidth, 0);
        mListener.onDeleteViewShow(this);
    }

    /** 隐藏删除View */
    public void hideDeleteView() {
        this.smoothScrollTo(0, 0);
    }

    /////////////////////////////////////////// 监听器定义及设置 ///////////////////////////////////////////////

    private OnDeleteViewShowListener mListener;

    public void setOnDeleteViewShowListener(OnDeleteViewShowListener l) {
        mListener = l;
    }

    /**
     * 删除View被显示时的监听
     */
    public interface OnDeleteViewShowListener {
        void onDeleteViewShow(ChatListItemView itemView);
    }
}
