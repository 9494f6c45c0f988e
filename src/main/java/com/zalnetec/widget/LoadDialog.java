/*
 * Dialog whose content is built in code: a vertical box on a dark, translucent, rounded
 * background. The box holds a ProgressBar and, when a message is given, a white TextView under it.
 * The title bar is removed and the window background made transparent, so only the rounded box
 * shows. Showing and dismissing are left to the caller.
 */
package com.zalnetec.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small "loading" box: a spinner over an optional message on a dark rounded panel. It does not
 * close on an outside touch; back still cancels it unless setCancelable(false).
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        this(context, null);
    }

    /** An empty or null msg shows the spinner alone. */
    public LoadDialog(Context context, String msg) {
        super(context);
        // Window features must be requested before setContentView is called below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        // Keeps the box at least 100dp wide even when it holds only the spinner.
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        box.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            text.setTextColor(Color.WHITE);
            text.setTextSize(14);
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);
        }
        setContentView(box);
        // Without a transparent window background, the box's rounded corners would sit on the
        // dialog's default rectangle.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
