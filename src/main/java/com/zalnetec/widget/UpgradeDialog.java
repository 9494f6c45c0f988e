/*
 * CustomDialog for an update prompt; setContentText fills the title and body through
 * CustomDialog's own setTitleText and setContentText.
 */
package com.zalnetec.widget;

import android.content.Context;

import com.dormelia.view.CustomDialog;

/**
 * "New version" dialog: the app's CustomDialog with a version / size / notes text.
 */
public class UpgradeDialog extends CustomDialog {

    public UpgradeDialog(Context context) {
        super(context);
    }

    /** Title "发现新版本 V…"; body with the package size and the notes, '%' starting a new line. */
    public CustomDialog setContentText(String version, String size, String description) {
        setTitleText("发现新版本 V" + version);
        // A null description gives empty notes rather than the word "null". "a%b" becomes "a" and
        // "b" on separate lines.
        String notes = description == null ? "" : description.replace("%", "\n");
        return setContentText("新版大小：" + size + "\n更新内容：\n" + notes);
    }
}
