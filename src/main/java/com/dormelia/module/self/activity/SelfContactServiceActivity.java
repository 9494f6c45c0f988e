/*
 * Contact-service screen listing support channels. Long-pressing the QQ, WeChat or email row
 * copies a fixed value to the clipboard and shows a toast, and tapping the telephone row opens the
 * dialer. The title bar is adjusted by hand in initHeadLayout rather than through TitleHolder. The
 * leftLayout back area closes the screen via clickItem.
 */
package com.dormelia.module.self.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.shop.R;

public class SelfContactServiceActivity extends BasicActivity {
    /*标题栏*/
    @Bind(R.id.headLayout)
    public RelativeLayout headLayout;
    private Context mContext;
    @Bind(R.id.contact_qq)
    public RelativeLayout contact_qq_layout;
    @Bind(R.id.contact_weichat)
    public RelativeLayout contact_weichat_layout;
    @Bind(R.id.contact_email)
    public RelativeLayout contact_email_layout;
    @Bind(R.id.contact_telephone)
    public RelativeLayout contact_telephone_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_contact_service);
        ButterKnife.bind(this);
        mContext=this;
        initHeadLayout();
    }
    /**
     * 标题栏
     */
    private void initHeadLayout() {
        // These lookups search inside headLayout, so the ids must exist in that included title
        // bar; a missing one gives null and fails on the calls below.
        RelativeLayout rightLayout = (RelativeLayout)headLayout.findViewById(R.id.rightLayout);
        ImageView leftImageView = (ImageView)headLayout.findViewById(R.id.leftImageView);
        TextView leftTextView = (TextView)headLayout.findViewById(R.id.leftTextView);
        TextView titleTextView = (TextView)headLayout.findViewById(R.id.titleTextView);
        rightLayout.setVisibility(View.GONE);
        leftTextView.setVisibility(View.GONE);
        titleTextView.setText("联系客服");
        leftImageView.setImageResource(R.drawable.ic_k2_back_btn);

    }
//QQ复制
    @OnLongClick(R.id.contact_qq)
    public boolean clicksqq(View view){
        // Uses the plain-text setText of android.content.ClipboardManager.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText("400 000 0000");
        Toaster.show(mContext, "已复制到剪贴板");
        // Returning false leaves the long press unconsumed, so the framework may still treat the
        // release as a click.
        return false;
    }
//微信复制
    @OnLongClick(R.id.contact_weichat)
    public boolean clicksweichat(View view){
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText("service_account");
        Toaster.show(mContext, "已复制到剪贴板");
        return false;
    }
//邮箱复制
 @OnLongClick(R.id.contact_email)
 public boolean clicksemail(View view){
     ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
     cm.setText("service@shop.example");
     Toaster.show(mContext, "已复制到剪贴板");
     return false;
 }
    /**
     *事件
      */
    @OnClick({R.id.contact_telephone,R.id.contact_email,R.id.leftLayout})
    void clickItem(View view){
        // Dispatches by view id. An id without a case passes through with no action.
        switch (view.getId()) {
            case R.id.contact_telephone:
                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission; the user still places the call.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.leftLayout:
                finish();
                break;
        }
    }
}
