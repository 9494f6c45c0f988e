/*
 * Static information screen: onCreate inflates its layout and sets up the heard_titlebar title
 * with a back button that closes the screen.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.shop.R;

public class SelfKupActivity extends BasicActivity {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_kup);
        ButterKnife.bind(this);

        TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.heard_titlebar));
        initTitle(mTitleHolder);

        mContext = this;


    }

    /**
     * Uses the heard_titlebar id and the icon_head_back icon, not the titlebar id and back_btn
     * icon used by the other screens.
     */
    private void initTitle(TitleHolder mTitleHolder) {
        mTitleHolder.defineTitle("关于维修保");
        mTitleHolder.defineLeft (R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

}
