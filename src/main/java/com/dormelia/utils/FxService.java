/*
 * Shows an in-app banner at the top of the screen for messages posted on the event bus with tag
 * "e-FxService". onCreate registers for these events. Each event either builds the floating view
 * through createFloatView or, if a banner is already showing, rewrites its title and text. The
 * banner closes on a tap (which also navigates), an upward swipe, or a five-second countdown, all
 * through removePop. A timer repeating every 100 ms hides the banner while the app is not in the
 * foreground and shows it again when the app returns.
 */
package com.dormelia.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.trinea.android.common.util.AppUtils;

import com.zalnetec.R;
import com.dormelia.event.MsgEvent;
import com.dormelia.module.info.activity.SystemMessageListActivity;
import com.dormelia.utils.jumpAci.KuServiceJumpUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FxService extends Service {
    private static final String TAG = "FxService";
    /**
     * The service itself, kept so the timer task can check the app's foreground state.
     */
    Context mContext;
    LinearLayout mFloatLayout;
    WindowManager.LayoutParams wmParams;
    WindowManager mWindowManager;

    TextView mInternalTitle;
    TextView mInternalContent;
    RelativeLayout mRelativeLayout;


    /**
     * Y positions from the last ACTION_MOVE and ACTION_DOWN. Their difference is the upward swipe
     * distance.
     */
    private float mmovePoint;
    private float mdownPoint;
    private Timer timer;

    CountDownTimer countDownTimer;
    /**
     * The most recent message, read by createFloatView and by the tap handler.
     */
    MsgEvent mEvent;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "oncreat");
        mContext = this;

        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }


    /**
     * Requires mEvent to be set, because the title and text come from it; onMsgGet assigns it
     * before calling here.
     */
    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        // A toast-type overlay that is not focusable, so key input and focus stay with the app
        // underneath.
        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        wmParams.format = PixelFormat.RGBA_8888;

        wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.TOP;

        wmParams.width = LayoutParams.MATCH_PARENT;
        wmParams.height = LayoutParams.WRAP_CONTENT;
        wmParams.windowAnimations = R.style.pop_alert_anim;

        LayoutInflater inflater = LayoutInflater.from(getApplication());
        mFloatLayout = (LinearLayout) inflater.inflate(com.dormelia.shop.R.layout.internal_message_popup, null);

        mInternalTitle = (TextView) mFloatLayout.findViewById(com.dormelia.shop.R.id.internal_title);
        mInternalContent = (TextView) mFloatLayout.findViewById(com.dormelia.shop.R.id.internal_content);
        mRelativeLayout = (RelativeLayout) mFloatLayout.findViewById(com.dormelia.shop.R.id.internal_layout);
        mInternalTitle.setText(mEvent.getTitle());
        mInternalContent.setText(mEvent.getAlert());

        // Adding the view shows it; touch handling and the auto-close countdown are attached
        // afterwards.
        mWindowManager.addView(mFloatLayout, wmParams);
        clickOnTarch();
        autoClosePop();
    }


    @Subscriber(tag = "e-FxService")
    private void onMsgGet(MsgEvent event) {
        mEvent = event;
        // When the app is in the foreground, system notifications are cleared because the banner
        // shows the message instead.
        if (AppUtils.isApplicationInCurrent(this)) {
            JPushInterface.clearAllNotifications(this);
        }
        // mFloatLayout is null before the first message and after removePop, and then a fresh
        // window is added. Otherwise the existing banner is reused and its countdown keeps running
        // from its original start.
        if (mFloatLayout == null) {
            createFloatView();
        } else {
            mInternalTitle.setText(mEvent.getTitle());
            mInternalContent.setText(mEvent.getAlert());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the banner and stops the countdown before the repeating timer is cancelled.
        removePop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void clickOnTarch() {
        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // The distance is in pixels. Down at y=400 and up at y=350 gives 50, which is
                    // below 130, so the message opens. Up at y=250 gives 150, which only closes
                    // the banner. Any downward movement gives a negative value and also counts as
                    // a tap.
                    case MotionEvent.ACTION_UP:
                        // a short swipe counts as a tap and opens the message; a long upward swipe just closes it
                        if (mdownPoint - mmovePoint < 130) {
                            // With a message, its action decides the screen. Without one, the
                            // system message list opens, which needs FLAG_ACTIVITY_NEW_TASK
                            // because it starts from a non-activity context.
                            if (mEvent != null) {
                                KuServiceJumpUtil.startActivity(getApplicationContext(), mEvent.getToAction());
                            } else {
                                Intent it = new Intent(getApplicationContext(), SystemMessageListActivity.class);
                                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplicationContext().startActivity(it);

                            }
                            removePop();
                        } else if (mdownPoint - mmovePoint >= 130) {
                            removePop();
                        }


                        break;
                    case MotionEvent.ACTION_DOWN:
                        mdownPoint = event.getY();
                        // Resetting the move point means a tap with no ACTION_MOVE yields a
                        // distance of 0.
                        mmovePoint = mdownPoint;
                        break;

                    case MotionEvent.ACTION_MOVE:

                        mmovePoint = event.getY();
                        break;
                    default:
                        // Other actions are left unhandled; the three cases above are consumed.
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Also cancels the countdown, so a later onFinish cannot run another removal. The banner is
     * dropped with its window, so the next message builds a new one.
     */
    public void removePop() {
        if (mWindowManager != null && mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
            mFloatLayout = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void autoClosePop() {
        // Runs five seconds in total with one-second ticks; only onFinish does anything.
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                removePop();
            }
        };
        countDownTimer.start();

        // The visibility timer is created once and keeps running across banners until onDestroy.
        if (timer == null) {
            timer = new Timer();

            // Starts with no delay and repeats every 100 ms.
            timer.scheduleAtFixedRate(new RefreshTask(), 0, 100);
        }
    }

    class RefreshTask extends TimerTask {

        @Override
        public void run() {


            // TimerTask runs on a background thread, so the view change is posted to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Checked on the main thread, because removePop may have cleared the banner
                    // after this task was posted.
                    if (mFloatLayout != null) {

                        if (AppUtils.isApplicationInCurrent(mContext)) {
                            mFloatLayout.setVisibility(View.VISIBLE);
                        } else {
                            mFloatLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }
}
