/*
 * Popup offering four share targets (WeChat chat, WeChat timeline, Sina Weibo and QQ) that reports
 * the user's choice to a ShareToThirdListener supplied by the caller. getView inflates the layout,
 * keeps a reference to the hint text view, and attaches one OnShareToThirdClick per button, each
 * carrying a code from 0 to 3 that selects the listener method. A tap on the share_view area
 * closes the popup without sharing. A tap on a target is ignored when KuUtils.isFastDoubleClick
 * reports a repeated click; otherwise the listener is called and the popup is dismissed, so the
 * listener's work starts while the popup closes. Callers such as the share activity only build the
 * popup and show it; the listener decides what sharing actually does.
 */
package com.dormelia.utils.Share;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.BasicPopup;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;

/**
 * 分享到第三方弹出
 */
public class ShareToThirdPopup extends BasicPopup {

    private ShareToThirdListener listener;
    private TextView mTvHint;

    public ShareToThirdPopup(Context context, ShareToThirdListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * mTvHint is assigned only inside getView, so this works only after the view has been built.
     */
    public void setShareHint(String hint) {
        mTvHint.setText(hint);
    }

    public interface ShareToThirdListener {
        void shareToWeChat();       //分享到微信

        void shareToFriend();       //分享到朋友圈

        void shareToSina();         //分享到新浪微博

        void shareToQQ();           //分享到QQ
    }

    @Override
    public View getView() {
        View viewPop = View.inflate(getContext(), R.layout.popup_share_to_third, null);
        TextView tvShareToWeChat = (TextView) ButterKnife.findById(viewPop, R.id.share_wechat);  //分享到微信
        TextView tvShareToWeChatFriend = (TextView) ButterKnife.findById(viewPop, R.id.share_friend);  //分享到微信朋友圈
        TextView tvShareToSina = (TextView) ButterKnife.findById(viewPop, R.id.share_weibo);      //分享到新浪微博
        TextView tvShareToDigg = (TextView) ButterKnife.findById(viewPop, R.id.share_qq);      //分享到QQ
        mTvHint = (TextView) ButterKnife.findById(viewPop, R.id.tv_share_hint);

        // Tapping this area closes the popup without calling the listener.
        ButterKnife.findById(viewPop, R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Codes 0 to 3 here must match the cases in OnShareToThirdClick.onClick.
        tvShareToWeChat.setOnClickListener(new OnShareToThirdClick(0));
        tvShareToWeChatFriend.setOnClickListener(new OnShareToThirdClick(1));
        tvShareToSina.setOnClickListener(new OnShareToThirdClick(2));
        tvShareToDigg.setOnClickListener(new OnShareToThirdClick(3));

        return viewPop;
    }

    public class OnShareToThirdClick implements View.OnClickListener {

        private int type;

        public OnShareToThirdClick(int type) {
            super();
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // When a repeated tap is detected the click does nothing and the popup stays open.
            if (!KuUtils.isFastDoubleClick()) {
                switch (type) {
                    case 0://分享微信
                        listener.shareToWeChat();
                        break;
                    case 1://分享微信朋友圈
                        listener.shareToFriend();
                        break;
                    case 2://分享新浪微博
                        listener.shareToSina();
                        break;
                    case 3://分享QQ
                        listener.shareToQQ();
                        break;
                    default:
                        break;
                }
                // Dismissal happens after any accepted tap, including an unknown code that calls
                // no listener method.
                dismiss();
            }
        }
    }
}
