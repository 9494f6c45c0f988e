/*
 * Builds its items in code. Each registerMenuItem call creates a TextView with the icon above the
 * text and appends it to the horizontal row, so items appear in call order. Items are never
 * removed, and registering the same itemId twice adds two items.
 */
package com.dormelia.module.info.chatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of extra actions under the chat input bar (e.g. "picture"): one item per
 * registerMenuItem call, an icon over its name.
 */
public class ChatBottomExtendMenu extends LinearLayout {

    public ChatBottomExtendMenu(Context context) {
        super(context);
        // Both constructors set horizontal orientation so that appended items sit side by side.
        setOrientation(HORIZONTAL);
    }

    public ChatBottomExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds an item; a tap calls listener.onClick(itemId, itemView). */
    public void registerMenuItem(int nameRes, int drawableRes, final int itemId,
                                 final EaseChatExtendMenuItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(nameRes);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setGravity(Gravity.CENTER);
        // Converts 10 dp to pixels; at density 3.0 the padding is 30 px on every side.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The itemId is captured per item, so one listener can serve every item and tell
                // them apart.
                listener.onClick(itemId, v);
            }
        });
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
