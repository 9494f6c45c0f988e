/*
 * Wraps an empty-state layout made of a text, a button and an image. The constructor binds the
 * three views through the generated binder. Each init method then makes one view visible and fills
 * it. Views that are never initialized keep whatever visibility the layout gives them.
 */
package com.dormelia.module.shopmgr.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class NullSetHolder {

    @Bind(R.id.nullset_tv)
    TextView mNullText;

    @Bind(R.id.nullset_btn)
    TextView mNullBtn;

    @Bind(R.id.nullset_img)
    ImageView mNullImg;

    public NullSetHolder(View root) {
        ButterKnife.bind(this, root);
    }

    public void initText(String text) {
        mNullText.setVisibility(View.VISIBLE);
        mNullText.setText(text);
    }

    public void initImg(int res) {
        mNullImg.setVisibility(View.VISIBLE);
        mNullImg.setImageResource(res);
    }

    /**
     * The listener replaces any earlier one, so calling this again rebinds the button.
     */
    public void initBtn(String name, View.OnClickListener listener) {
        mNullBtn.setVisibility(View.VISIBLE);
        mNullBtn.setText(name);
        mNullBtn.setOnClickListener(listener);
    }
}
