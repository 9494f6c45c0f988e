/*
 * Shows msg as a short Toast, built on the application context of whatever Context is passed.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class Toaster {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
