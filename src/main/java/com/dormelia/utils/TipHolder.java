/*
 * Wraps one tip row: a left icon, text, a right label and an optional right icon, bound by Butter
 * Knife. Each define method returns this, so a row can be set up in one chain. show and hide
 * toggle the whole container. A click on the container either opens a route or runs a listener
 * supplied by the caller.
 */
package com.dormelia.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnetec.bean.RouteBean;
import com.zalnetec.utils.RouteManager;
import com.dormelia.shop.R;

/**
 * 提示列表条目
 */
public class TipHolder {

    @Bind(R.id.img_tipleft)
    ImageView mImgLeft;
    @Bind(R.id.tv_tipcontent)
    TextView mTvContent;
    @Bind(R.id.tv_righttext)
    TextView mTvRight;
    @Bind(R.id.img_tipright)
    ImageView mImgRight;

    View mTipContainer;

    /**
     * Binding happens here, so all four fields are set once construction returns. The container
     * must include all four ids.
     */
    public TipHolder(View tipContainer) {
        mTipContainer = tipContainer;
        ButterKnife.bind(this, mTipContainer);
    }

    public void hide() {
        mTipContainer.setVisibility(View.GONE);
    }

    public void show() {
        mTipContainer.setVisibility(View.VISIBLE);
    }

    public TipHolder defineLeftIcon(int resId) {
        mImgLeft.setImageResource(resId);
        return this;
    }

    public TipHolder defineTipText(String tip) {
        mTvContent.setText(tip);
        return this;
    }

    public TipHolder defineRightText(String text) {
        mTvRight.setText(text);
        return this;
    }

    public TipHolder defineRightIcon(int resId) {
        // Passing 0 hides the right icon instead of loading a resource.
        if (resId != 0) {
            mImgRight.setImageResource(resId);
            mImgRight.setVisibility(View.VISIBLE);
        } else {
            mImgRight.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * On click, opens the route with the container's context. This overload and the listener one
     * share a single click-listener slot, so the last call wins.
     */
    public TipHolder defineAction(final RouteBean action) {
        mTipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.startActivity(mTipContainer.getContext(), action);
            }
        });
        return this;
    }

    /**
     * Uses the caller's listener directly in place of a route.
     */
    public TipHolder defineAction(final View.OnClickListener l) {
        mTipContainer.setOnClickListener(l);
        return this;
    }
}
