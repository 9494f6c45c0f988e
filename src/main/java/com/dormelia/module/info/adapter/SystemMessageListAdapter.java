/*
 * Adds no code of its own, so any change to OrderMessageListAdapter changes this list too.
 */
package com.dormelia.module.info.adapter;

import android.content.Context;

/**
 * 系统消息列表适配器: the same rows and rule as the order messages.
 */
public class SystemMessageListAdapter extends OrderMessageListAdapter {

    public SystemMessageListAdapter(Context context) {
        super(context);
    }
}
