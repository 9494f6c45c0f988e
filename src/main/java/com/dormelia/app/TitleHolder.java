/*
 * Keeps references to a title bar's left icon, right icon, title text and right text, bound from a
 * given view when the holder is built. Its setters show a control, set its content and attach a
 * click listener.
 */
package com.dormelia.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.shop.R;

/**
 * 保持ActionBar上面的组件引用,例如title,返回键等
 */
public class TitleHolder {
    @Bind(R.id.left_image)  ImageView mLeftImage;
    @Bind(R.id.right_image) ImageView mRightImage;
    @Bind(R.id.title_text)  public TextView mTitleText;
    @Bind(R.id.right_text)  TextView mRightText;

    public TitleHolder(View view) {
        // Binding happens here, so the view passed in must contain all four ids or construction
        // fails.
        ButterKnife.bind(this, view);
    }

    public void defineTitle(String title) {
        mTitleText.setText(title);
    }

    public void defineTitle(String title,View.OnClickListener l) {
        mTitleText.setText(title);
        mTitleText.setOnClickListener(l);
    }

    public void defineLeft(int iconId, View.OnClickListener l) {
        // Each define method sets the control to visible as well as setting its content, so a
        // single call makes the control appear.
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setImageResource(iconId);
        mLeftImage.setOnClickListener(l);
    }

    public void defineRight(int iconId, View.OnClickListener l) {
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(iconId);
        mRightImage.setOnClickListener(l);
    }

    public void defineRight(String txt, View.OnClickListener l) {
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(txt);
        mRightText.setOnClickListener(l);
    }

    public void showRight(boolean show) {
        // Both right controls switch together: after defineRight("保存", l), showRight(true) also
        // shows the right image, even if no icon was ever set.
        mRightImage.setVisibility(show ? View.VISIBLE : View.GONE);
        mRightText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
