/*
 * Wraps a ListView so callers can start its loading state with the app's load animation drawable
 * and no extra argument.
 */
package com.dormelia.app;

import android.content.Context;
import android.widget.ListView;

import com.zalnetec.R;
import com.zalnetec.widget.ListViewDecorator;

public class LswLoader extends ListViewDecorator {
    public LswLoader(ListView view) {
        super(view);
    }

    public void loading() {
        loading(R.drawable.load_animation, null);
    }

    public void loading(Context ctx) {
        loading();
    }
}
