/*
 * Collects a code by hand. The confirm button reads the field, trims it, refuses an empty value
 * with a toast, and otherwise posts the string on the default EventBus under ETag.QrcodeResult
 * before closing. No activity result is set, so the event is the only way the code leaves this
 * screen.
 */
package com.dormelia.module.qrcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.event.ETag;
import com.dormelia.shop.R;

import org.simple.eventbus.EventBus;

/**
 * 扫一扫. Stands in for the camera scanner: the code is typed or pasted into a text field. The
 * text goes out unchanged with tag "e-qrcode-result" (HomeFrgment checks its format), then the
 * screen closes.
 */
public class MipcaActivityCapture extends BasicActivity {

    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_capture);
        mInput = (EditText) findViewById(R.id.qrcode_input);
        initTitle();
        findViewById(R.id.qrcode_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim drops surrounding spaces from pasted text, so input of only spaces counts
                // as empty and is refused.
                String code = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toaster.show(mBaseContext, "请输入二维码内容");
                    return;
                }
                // The post comes before finish, so subscribers get the code while this screen is
                // still open.
                EventBus.getDefault().post(code, ETag.QrcodeResult);
                finish();
            }
        });
    }

    private void initTitle() {
        // The back button closes the screen without posting anything, so subscribers receive no
        // event on cancel.
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("扫一扫");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
