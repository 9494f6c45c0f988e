/*
 * Base activity for screens that offer sharing: onCreate builds the ShareToThirdUtils helper,
 * showPop opens the share popup and routes each of its four choices to the matching helper call,
 * onActivityResult forwards results so the QQ SDK can report the outcome, and onDestroy releases
 * the SDK objects. Subclasses call showPop with the title, text and link to share.
 */
package com.dormelia.utils.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.dormelia.app.BasicActivity;

public class ShareToThirdActivity extends BasicActivity {

    private ShareToThirdUtils mUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUtils = new ShareToThirdUtils(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Depends on mUtils from onCreate, so it must only be called once the activity is created.
     */
    protected void showPop(final String title, final String content, final String url) {
        ShareToThirdPopup mPop = new ShareToThirdPopup(this, new ShareToThirdPopup.ShareToThirdListener() {

            @Override
            public void shareToWeChat() {
                // Scene 0 sends to a WeChat chat, while shareToFriend below passes 1 for the
                // WeChat timeline.
                mUtils.shareToWeChat(null, title, content, url, 0);
            }

            @Override
            public void shareToFriend() {
                mUtils.shareToWeChat(null, title, content, url, 1);
            }

            @Override
            public void shareToSina() {
                mUtils.shareToSina(title, content, url);
            }

            @Override
            public void shareToQQ() {
                // Type 0 selects plain QQ sharing; this popup never offers the Qzone path.
                mUtils.shareToQQ(title, content, url, 0);
            }
        });

        // The popup is centred over the activity's content view rather than anchored to a button.
        View parent = getWindow().getDecorView().findViewById(android.R.id.content);
        mPop.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the QQ share listener never receives its cancel, complete or
        // error callback.
        mUtils.QQShareResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // SDK objects are released before the base teardown runs.
        mUtils.cleanWbAndWxApi();
        super.onDestroy();
    }

}
