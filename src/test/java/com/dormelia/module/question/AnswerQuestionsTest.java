/*
 * Covers two flows on the owner-question screens, both built on the steps `QaTestCase` shares. The
 * first answers an open question by voice, checks the answer count and hourglass before and after,
 * and finds the question on the next tab. The second starts a voice clip in the list and checks
 * that opening the question's video ends it. The `Microphone` shadow is installed through
 * `@Config` for the whole class.
 */
package com.dormelia.module.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dormelia.shop.R;
import com.dormelia.utils.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Answering a car owner's question by voice (the host's stand-in microphone records; the
 * upload and the answer are real), and listening to one. Text answers are given in the rule tests.
 */
@Config(shadows = Microphone.class)
public class AnswerQuestionsTest extends QaTestCase {

    /**
     * Tab index 1 is where the open question is listed before it is answered.
     */
    @Test
    public void shopAnswersAnOpenQuestionByVoice() throws Exception {
        QuestionNewListActivity list = openQuestions();
        QuestionNewDetailsActivity detail = openQuestion(list, 1, "大众 帕萨特 2016款 1.8T");
        TextView answers = detail.findViewById(R.id.solve_number_question);
        assertEquals("1个解答", answers.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_hourglass).getVisibility());

        tap(detail.findViewById(R.id.solve_question_detail_Continue));
        tap(detail.findViewById(R.id.img_reply_mode));
        // Holding the button for 2100 ms of real time yields an answer whose shown length is
        // "2''".
        hold(detail.findViewById(R.id.question_details_new_voice_images), 2100);
        // The send confirmation is a popup, so it is reached through the application's latest
        // popup window rather than the activity's views.
        View sendNow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.voive_details_true_OK);
        tap(sendNow);
        TextView length = detail.findViewById(R.id.solve_voice_details_times);
        waitFor("the voice answer", () -> length.getText().toString().equals("2''"));
        assertEquals("2个解答", answers.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_hourglass).getVisibility());
        screenshot(detail, "question-answered.png");

        // The list's "answered" tab now holds the question.
        detail.finish();
        // The answered question should now be on tab 2; `openQuestion` throws an `AssertionError`
        // if no row there matches the car.
        openQuestion(list, 2, "大众 帕萨特 2016款 1.8T");
    }

    @Test
    public void openingAQuestionsVideoStopsTheVoiceClipPlayingInTheList() throws Exception {
        List<MediaPlayer> clips = new ArrayList<>();
        // Every `MediaPlayer` created during the test is collected, so the clip started from the
        // list can be checked later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clips.add(player));
        // Each clip reports a duration of 8000 ms and no preparation delay, so the one-second wait
        // below stays well inside the clip.
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        QuestionNewListActivity list = openQuestions();
        View row = questionRow(list, 2, "本田 雅阁 2015款");
        tap(row.findViewById(R.id.solve_voice_images));
        waitFor("the voice clip", () -> clips.size() == 1 && clips.get(0).isPlaying());
        later(1000);

        GridView grid = row.findViewById(R.id.solve_gv);
        // The grid's last cell is built directly through its adapter, and its image is what is
        // tapped to open the video.
        tap(grid.getAdapter().getView(grid.getCount() - 1, null, grid).findViewById(R.id.img_item));
        follow(list, VideoPlayActivity.class);
        // `END` means the voice clip's player was released, not just paused.
        assertEquals("the voice clip", ShadowMediaPlayer.State.END, shadowOf(clips.get(0)).getState());
    }
}
