package com.dormelia.module.info.chatview;

import com.hyphenate.chat.EMMessage;

/**
 * Click callbacks for chat message rows. Only onBubbleClick returns a value, and it decides
 * whether the built-in handling still runs.
 */
public interface MsgItemClickListener {
    /**
     * 点击重新发送消息
     *
     * @param message
     */
    void onResendClick(EMMessage message);

    /**
     * 点击消息图标事件
     *
     * @param username 消息发送方username
     */
    void onUserAvatarClick(String username);


    /**
     * 点击消息框
     *
     * @param message
     *
     * @return true消息框事件已经被处理,不再执行SDK中内置逻辑   false未被处理，执行SDK内部逻辑
     */
    boolean onBubbleClick(EMMessage message);

    /**
     * 长按消息item事件,长按后会弹出dialog
     *
     * @param message
     */
    void onBubbleLongClick(EMMessage message);

}
