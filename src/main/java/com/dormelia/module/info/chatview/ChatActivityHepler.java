/*
 * Turns a SolveDetailsEntity into the question panel of ChatActivity. It passes service name, car
 * type, time and formatted price through showQesBase, then shows the voice and description when
 * present. The voice file is fetched on a new thread. The only state shared across threads is
 * mQesVoiceLocalPath, which that thread writes once when the download returns.
 */
package com.dormelia.module.info.chatview;

import android.text.TextUtils;

import com.dormelia.entity.SolveDetailsEntity;
import com.dormelia.shop.R;
import com.dormelia.utils.DownLoadVoiceUtils;

import java.text.DecimalFormat;

/**
 * Shows the question a chat started from in the panel at the top of ChatActivity, and fetches its
 * voice so the panel can play it.
 */
public class ChatActivityHepler {

    /** The question's voice downloaded to a local file; null until (or unless) that succeeds. */
    public volatile String mQesVoiceLocalPath;

    private final ChatActivity mActivity;

    public ChatActivityHepler(ChatActivity activity) {
        mActivity = activity;
    }

    /**
     * Hands the question's fields to the activity. A null entity (the chat was not opened from a
     * question) leaves the panel as it is.
     */
    public void handQesData(SolveDetailsEntity entity) {
        if (entity == null) {
            return;
        }
        // serviceType indexes the same four names as the question detail screen.
        int[] serviceNames = {R.string.repair, R.string.maintain, R.string.buy_accessories, R.string.buy_supplies};
        int type = entity.getServiceType();
        // An out-of-range type gives an empty name. For example, 1 selects maintain, while 4 or -1
        // gives "".
        String serviceType = type >= 0 && type < serviceNames.length ? mActivity.getString(serviceNames[type]) : "";
        String money = "";
        // Empty or "0" shows no price. Otherwise the value is parsed and given two decimals, so
        // "12.5" becomes "¥12.50".
        if (!TextUtils.isEmpty(entity.getMoney()) && !"0".equals(entity.getMoney())) {
            money = "¥" + new DecimalFormat("0.00").format(Double.valueOf(entity.getMoney()));
        }
        mActivity.showQesBase(serviceType, entity.getQes_CarType(), entity.getQes_AddTime(), money);

        // The voice field is "url,seconds".
        if (!TextUtils.isEmpty(entity.getVoice())) {
            // For example, "u,8" gives the URL "u" at index 0 and "8" seconds. Without a comma the
            // length shows empty, and the whole string is still used as the URL.
            final String[] voice = entity.getVoice().split(",");
            mActivity.showQesVoice(entity.getHeadPic(), voice.length == 2 ? voice[1] : "");
            // The download runs off the main thread. The volatile field makes the path it writes
            // visible to the UI thread without locking.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mQesVoiceLocalPath = DownLoadVoiceUtils.downLoadVoice(voice[0]);
                }
            }).start();
        }
        if (!TextUtils.isEmpty(entity.getQes_Description())) {
            mActivity.showQesTxt(entity.getQes_Description());
        }
    }
}
