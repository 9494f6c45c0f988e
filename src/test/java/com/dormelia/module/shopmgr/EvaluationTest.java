/*
 * Checks the shop owner's evaluation screen by rebuilding each list row through the adapter and
 * reducing it to a one-line summary, so assertions compare plain strings. open signs in and waits
 * until all three evaluations are listed. reply finds a row by the content of its adapter item,
 * taps that row's reply button and waits for the reply screen's templates. After a reply, the
 * tests reload by tapping the "all" or "not replied" filter and read the rows again. Each call to
 * rows builds fresh views from the current adapter data, not from what is laid out on screen.
 */
package com.dormelia.module.shopmgr;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.activity.EvaluationDataActivity;
import com.dormelia.module.shopmgr.activity.ReplyEvaluateActivity;
import com.dormelia.module.shopmgr.bean.EvaluationDataListBean;
import com.dormelia.shop.R;
import com.zalnetec.widget.LabelFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The shop's score and customers' evaluations, and the shop's replies to them. */
public class EvaluationTest extends ShopToolsCase {

    /**
     * Both overloads cast the found view to TextView, so an id that is missing or that names
     * another kind of view throws instead of returning text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(EvaluationDataActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static EvaluationDataActivity open() {
        MainActivity main = signIn("13800000005", "123456");
        EvaluationDataActivity screen = openFromHome(main, EvaluationDataActivity.class);
        // Both tests start from all three evaluations, and the filter counts they assert are read
        // against this.
        waitFor("evaluations", () -> rows(screen).size() == 3);
        return screen;
    }

    /** The evaluation rows shown, each as "content | reply line (or -) | reply button shown". */
    private static java.util.List<String> rows(EvaluationDataActivity screen) {
        ListView list = screen.findViewById(R.id.evaulate_list);
        ListAdapter adapter = list.getAdapter();
        java.util.List<String> out = new java.util.ArrayList<>();
        // The index skips the ListView's header and footer views, which the adapter counts. A null
        // adapter gives an empty list, so a waiting caller keeps polling instead of failing.
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            // For example, an unanswered row reads "content | - | true": the reply line is hidden
            // and the reply button is shown.
            out.add(text(row, R.id.evaluate_tv) + " | "
                    + (row.findViewById(R.id.reply_tv).getVisibility() == View.VISIBLE ? text(row, R.id.reply_tv) : "-") + " | "
                    + (row.findViewById(R.id.tv_goreply).getVisibility() == View.VISIBLE));
        }
        return out;
    }

    /** Taps "reply" on the row showing the content. */
    private static ReplyEvaluateActivity reply(EvaluationDataActivity screen, String content) {
        ListView list = screen.findViewById(R.id.evaulate_list);
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            EvaluationDataListBean.ListBean item = (EvaluationDataListBean.ListBean) list.getAdapter().getItem(i);
            // The first row whose bean content equals the text is used; its view is rebuilt so
            // that its reply button can be tapped.
            if (item.getContent().equals(content)) {
                tap(list.getAdapter().getView(i, null, list).findViewById(R.id.tv_goreply));
                ReplyEvaluateActivity reply = follow(screen, ReplyEvaluateActivity.class);
                RecyclerView templates = reply.findViewById(R.id.rv_template);
                // Callers tap template 0 right away, so all three templates must be loaded first.
                waitFor("templates", () -> templates.getAdapter().getItemCount() == 3);
                return reply;
            }
        }
        // When no row carries the content, the test fails with that content in the message.
        throw new AssertionError("no evaluation " + content);
    }

    @Test
    public void shopReadsItsScoreAndRepliesWithATemplate() {
        EvaluationDataActivity screen = open();
        waitFor("score", () -> text(screen, R.id.overall_tv).length() > 0);
        // The score is compared as the exact text shown, one decimal place included.
        assertEquals("7.7", text(screen, R.id.overall_tv));
        LabelFlowLayout tags = screen.findViewById(R.id.lfl_label);
        assertEquals("服务周到(2)", ((TextView) tags.getChildAt(0)).getText().toString());

        ReplyEvaluateActivity reply = reply(screen, "服务很专业，保养很快");
        // The chosen template becomes the reply text, as the first row asserted below shows.
        tap(item(reply.findViewById(R.id.rv_template), 0));
        tap(reply.findViewById(R.id.right_text));
        waitFor("reply sent", reply::isFinishing);

        tap(screen.findViewById(R.id.evaulate_all));
        // Both conditions are awaited: until the reload ends, the rows can still be the old ones,
        // where row 0 ends in true.
        waitFor("reloaded", () -> rows(screen).size() == 3 && rows(screen).get(0).endsWith("false"));
        assertEquals("服务很专业，保养很快 | 商家回复: 感谢您的评价，欢迎再次光临！ | false", rows(screen).get(0));
    }

    /**
     * A reply shows under the evaluation it answers and nowhere else; that evaluation leaves the
     * "not replied" tab; an empty reply is refused.
     */
    @Test
    public void replyShowsUnderItsEvaluation() {
        EvaluationDataActivity screen = open();
        tap(screen.findViewById(R.id.evaulate_none));
        // Two of the three evaluations are unanswered at the start.
        waitFor("not replied", () -> rows(screen).size() == 2);

        ReplyEvaluateActivity reply = reply(screen, "等待时间有点长");
        // Sending with an empty text is refused and the reply screen stays open, so the same
        // screen is typed into and sent again.
        tap(reply.findViewById(R.id.right_text));
        waitFor("refused", () -> "请输入回复内容".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) reply.findViewById(R.id.ev_write)).setText("抱歉让您久等，我们已增加工位");
        tap(reply.findViewById(R.id.right_text));
        waitFor("reply sent", reply::isFinishing);

        tap(screen.findViewById(R.id.evaulate_all));
        // The new reply is looked for on the third row before the whole list is compared.
        waitFor("all", () -> rows(screen).size() == 3 && rows(screen).get(2).contains("抱歉"));
        assertEquals(java.util.Arrays.asList(
                "服务很专业，保养很快 | - | true",
                "环境不错，价格公道 | 商家回复: 感谢您的支持，欢迎再次光临 | false",
                "等待时间有点长 | 商家回复: 抱歉让您久等，我们已增加工位 | false"), rows(screen));
        tap(screen.findViewById(R.id.evaulate_none));
        // With its reply saved, that evaluation leaves the filter, which drops from two rows to
        // one.
        waitFor("not replied", () -> rows(screen).size() == 1);
        assertEquals("服务很专业，保养很快 | - | true", rows(screen).get(0));
    }
}
