/*
 * Hosts the mall home screen and routes its header controls. Back closes it, the switch icon opens
 * CarArtcliesActivity, the search area opens SearchActivity and the purchase-list label opens
 * ShoppingTrolleyActivity. ButterKnife.bind attaches these handlers through
 * MallActivity$$ViewBinder, so it must run after setContentView has inflated the views it looks
 * up.
 */
package com.dormelia.module.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormelia.activity.shopping.ShoppingTrolleyActivity;
import com.dormelia.shop.R;

public class MallActivity extends FragmentActivity {
    private ScrollView mContentScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);
        mContentScroll = (ScrollView) findViewById(R.id.scrollview);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, including the first, the scroll view is scrolled down by one pixel 100
        // ms later. The null check covers a layout without R.id.scrollview, where findViewById
        // returns null.
        if (mContentScroll != null) {
            mContentScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContentScroll.scrollBy(0, 1);
                }
            }, 100);
        }
    }

    @OnClick(R.id.iv_mall_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.iv_mall_switch)
    public void clickSwitch() {
        startActivity(new Intent(this, CarArtcliesActivity.class));
    }

    @OnClick(R.id.lyt_mall_soso)
    public void clickSoso() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @OnClick(R.id.tv_mall_caigoulan)
    public void clickCaigoulan() {
        startActivity(new Intent(this, ShoppingTrolleyActivity.class));
    }


}
