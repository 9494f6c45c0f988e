/*
 * Subclass of the library progress dialog of the same name; both constructors only pass their
 * arguments on.
 */
package com.dormelia.view;

import android.content.Context;

/**
 * The progress dialog com.zalnetec.widget.LoadDialog, under the name most screens import.
 */
public class LoadDialog extends com.zalnetec.widget.LoadDialog {

    public LoadDialog(Context context) {
        super(context);
    }

    public LoadDialog(Context context, String msg) {
        super(context, msg);
    }
}
