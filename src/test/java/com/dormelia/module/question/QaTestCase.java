package com.dormelia.module.question;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.adapter.MyFragmentPagerAdapter;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.reward.RewardListActivity;
import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;

/** Steps shared by the question, chat, ranking and reward tests. */
public abstract class QaTestCase extends AppTestCase {

    /** A tap as a person makes it: butterknife's click debouncing is let go before the next tap. */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a hold-to-talk button down for a while of real time (the recorder counts it), then lets go. */
    protected static void hold(View button, long millis) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainActivity main;

    /** Signs the service shop in and opens the owner questions from its Home grid. */
    protected QuestionNewListActivity openQuestions() {
        main = signIn("13800000005", "123456");
        return openFromHome(main, QuestionNewListActivity.class);
    }

    /** Answers an open question in text from its detail screen, and goes back to the list. */
    protected static void answer(QuestionNewListActivity list, String car, String text) {
        QuestionNewDetailsActivity detail = openQuestion(list, 1, car);
        tap(detail.findViewById(R.id.solve_question_detail_Continue));
        ((EditText) detail.findViewById(R.id.et_sendmessage)).setText(text);
        tap(detail.findViewById(R.id.btn_send));
        TextView answer = detail.findViewById(R.id.text_reply_content);
        waitFor("the answer", () -> answer.getText().toString().equals(text));
        detail.finish();
    }

    /** The title and amount a row of the reward list shows, e.g. "问答悬赏奖励 奖励10.00元". */
    protected static String rewardRow(RewardListActivity rewards, int position) {
        RecyclerView list = rewards.findViewById(R.id.rv_reward);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        String title = ((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString();
        return title.substring(0, title.indexOf('\n')) + " "
                + ((TextView) row.itemView.findViewById(R.id.tv_reward)).getText();
    }

    /** Taps the question about the given car on a tab of the list, and opens its detail. */
    protected static QuestionNewDetailsActivity openQuestion(QuestionNewListActivity list, int tab, String car) {
        tap(questionRow(list, tab, car).findViewById(R.id.item_solve));
        QuestionNewDetailsActivity detail = follow(list, QuestionNewDetailsActivity.class);
        TextView title = detail.findViewById(R.id.solve_listview_car_title);
        waitFor("question " + car, () -> title.getText().length() > 0);
        return detail;
    }

    /** Shows a tab of the list, and returns the row of the question about the given car. */
    protected static View questionRow(QuestionNewListActivity list, int tab, String car) {
        ViewPager pager = list.findViewById(R.id.solve_list_viewPager);
        tap(list.findViewById(new int[]{R.id.radio01, R.id.radio02, R.id.radio03, R.id.radio04}[tab]));
        ListView rows = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView()
                .findViewById(R.id.fragment_volice_listView);
        waitFor("questions of tab " + tab, () -> rows.getAdapter() != null
                && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) == null) {
                continue;
            }
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row.findViewById(R.id.solve_listview_car_title)).getText().toString().equals(car)) {
                return row;
            }
        }
        throw new AssertionError("no question about " + car + " on tab " + tab);
    }
}
