/*
 * Shows the mobile number stored under the preferences key "mobile". It is masked only when it
 * passes REPattern.isMobileNO; any other value is shown as stored. The number is read once in
 * onCreate, so nothing refreshes it when the user returns from the change screen.
 */
package com.dormelia.module.self.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.REPattern;

import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.shop.R;

/**
 * 绑定手机: shows the stored mobile, masked as on the account-security screen; the change button
 * opens SelfSafeRevMobileActivity, which returns to SelfSafeActivity with CLEAR_TOP when done.
 */
public class SelfSafeMobileActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_safe_mobile);
        initTitle();
        String mob = PreferencesUtils.getString(this, "mobile");
        if (!TextUtils.isEmpty(mob) && REPattern.isMobileNO(mob)) {
            // The first three characters and everything from index 7 on are kept. An 11-character
            // number shows characters 0–2, then ****, then characters 7–10, so the four middle
            // digits are hidden.
            mob = mob.substring(0, 3) + "****" + mob.substring(7);
        }
        ((TextView) findViewById(R.id.safe_mobile_num)).setText(mob);
        findViewById(R.id.safe_mobile_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is requested back, so this screen keeps the number it read at
                // creation.
                startActivity(new Intent(SelfSafeMobileActivity.this, SelfSafeRevMobileActivity.class));
            }
        });
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("绑定手机");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
