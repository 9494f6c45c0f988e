/*
 * Drives one push message through to a voice reply. Signing in starts FxService. A MsgEvent posted
 * under the service's EventBus tag makes it attach a floating banner. A tap on the banner detaches
 * it and opens QuesDetailActivity from the event's toAction JSON, and a held voice button there
 * adds a third row to the thread. The main looper is idled after each post and each touch so that
 * queued main-thread work has run before the next assert.
 */
package com.dormelia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.event.MsgEvent;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.question.Microphone;
import com.dormelia.module.question.QaTestCase;
import com.dormelia.module.question.QuesDetailActivity;
import com.dormelia.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

/**
 * The push banner. A car owner's follow-up arrives as a push; the banner opens the
 * question thread, where the shop answers by voice (the recording is the host's stand-in
 * microphone; the upload and the answer are real).
 */
@Config(shadows = Microphone.class)
public class PushBannerTest extends QaTestCase {

    @Test
    public void bannerOfAFollowUpOpensTheThreadAndTheShopAnswersByVoice() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        // The service started by signing in is read back from the application's record of started
        // services. It is then built from that same intent, and only its onCreate is run, so the
        // test can reach its banner through the controller.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FxService.class.getName(), started.getComponent().getClassName());
        ServiceController<FxService> service = Robolectric.buildService(FxService.class, started).create();

        // The push SDK hands its message to the banner service.
        MsgEvent push = new MsgEvent();
        push.setTitle("车主追问");
        push.setAlert("陈先生：到店检测大概要多少钱？");
        // toAction is JSON: page names the screen class the banner opens, and property holds the
        // question and reply ids that screen receives.
        push.setToAction("{\"page\":\"com.dormelia.module.question.QuesDetailActivity\","
                + "\"property\":{\"ques_id\":\"5003\",\"reply_from_id\":\"3001\"}}");
        // The second argument is the EventBus tag: only a subscriber registered under that exact
        // tag receives this event.
        EventBus.getDefault().post(push, "e-FxService");
        shadowOf(Looper.getMainLooper()).idle();
        // mFloatLayout is the banner view the service attaches to the window, so attachment here
        // means the banner is showing.
        View banner = service.get().mFloatLayout;
        assertTrue(banner.isAttachedToWindow());
        assertEquals("车主追问", ((TextView) banner.findViewById(R.id.internal_title)).getText().toString());

        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap with no movement.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the banner closes", banner.isAttachedToWindow());
        QuesDetailActivity thread = follow(main, QuesDetailActivity.class);
        ListView replies = thread.findViewById(R.id.ques_detail_list);
        // Two rows are present for this question before the shop answers, so the voice answer
        // below is counted as the third.
        waitFor("the thread", () -> replies.getAdapter() != null && replies.getAdapter().getCount() == 2);

        tap(thread.findViewById(R.id.ques_detail_Button));
        tap(thread.findViewById(R.id.switch_images));
        // Held for 2100 ms, which the last row then shows as 2''.
        hold(thread.findViewById(R.id.question_details_voice_button), 2100);
        waitFor("the voice answer", () -> replies.getAdapter().getCount() == 3);
        View last = replies.getAdapter().getView(2, null, replies);
        assertEquals("2''\n", ((TextView) last.findViewById(R.id.question_voice_timesa)).getText().toString());
        screenshot(thread, "question-thread.png");
        // Runs the service's onDestroy so it does not outlive this test.
        service.destroy();
    }
}
