/*
 * Robolectric tests of the ranking page, opened from the question list. They read its day list
 * through the adapter and read the shop's own day rank. The first test checks the adoption and
 * answer rankings and the share popup. The second answers questions and calls Questions.accept,
 * then checks that higher counts rank first and that equal counts keep the order in which shops
 * reached them.
 */
package com.dormelia.module.Ranking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormelia.module.question.QaTestCase;
import com.dormelia.module.question.QuestionNewListActivity;
import com.dormelia.shop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.Questions;

/** The rankings and their order. */
public class RankingTest extends QaTestCase {

    @Test
    public void shopViewsTheRankingsAndSharesThem() throws Exception {
        QuestionNewListActivity list = openQuestions();
        RankingListActivity ranking = openRanking(list, false);
        // The page opens on the adoption list, where the shop's own day rank reads 未上榜.
        assertEquals("1 快捷汽车服务站 采纳数 1", row(ranking, 0));
        assertEquals("未上榜", ((TextView) ranking.findViewById(R.id.tv_day_rank)).getText().toString());

        ranking = openRanking(list, true);
        assertEquals("解答排行榜", ((TextView) ranking.findViewById(R.id.title_text)).getText().toString());
        assertEquals("1 顺达汽修 解答数 2", row(ranking, 0));
        tap(ranking.findViewById(R.id.right_image));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat));
        // The share popup ends in this toast because the test environment has no WeChat.
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        screenshot(ranking, "ranking.png");
    }

    @Test
    public void moreComesFirstAndOfEqualCountsWhoeverReachedItFirst() throws Exception {
        QuestionNewListActivity list = openQuestions();
        answer(list, "大众 帕萨特 2016款 1.8T", "可能是液压挺柱异响");
        RankingListActivity ranking = openRanking(list, true);
        // After one answer the shop is third: 顺达汽修 leads with 2, and of the two shops with 1,
        // 快捷汽车服务站 reached it first and ranks second.
        assertEquals("3", ((TextView) ranking.findViewById(R.id.tv_day_rank)).getText().toString());
        assertEquals("2 快捷汽车服务站 解答数 1", row(ranking, 1));
        assertEquals("3 安驰汽车服务中心 解答数 1", row(ranking, 2));

        answer(list, "丰田 凯美瑞 2018款 2.5L", "更换机油机滤");
        ranking = openRanking(list, true);
        // A second answer brings the shop to 2, level with 顺达汽修, but it ranks below because 顺达汽修
        // reached 2 first.
        assertEquals("1 顺达汽修 解答数 2", row(ranking, 0));
        assertEquals("2 安驰汽车服务中心 解答数 2", row(ranking, 1));
        assertEquals("3 快捷汽车服务站 解答数 1", row(ranking, 2));

        // After Questions.accept the adoption list has the shop level with 快捷汽车服务站 at 1, and the
        // shop that reached 1 first stays on top, so the day rank reads 2.
        Questions.accept("5001", "1001");
        ranking = openRanking(list, false);
        assertEquals("1 快捷汽车服务站 采纳数 1", row(ranking, 0));
        assertEquals("2 安驰汽车服务中心 采纳数 1", row(ranking, 1));
        assertEquals("2", ((TextView) ranking.findViewById(R.id.tv_day_rank)).getText().toString());
    }

    /** Opens the ranking from the question list, on its adoption or (answers) its answer list. */
    private static RankingListActivity openRanking(QuestionNewListActivity list, boolean answers) {
        View rank = list.findViewById(R.id.ac_solve_layout);
        // waitFor polls because the button and the lists are filled by loads that finish later.
        waitFor("rank button", () -> rank.getVisibility() == View.VISIBLE);
        tap(rank);
        RankingListActivity ranking = follow(list, RankingListActivity.class);
        // The adapter must have rows before row() can read position 0.
        waitFor("ranking", () -> dayList(ranking).getAdapter().getCount() > 0);
        if (answers) {
            // The answer list is chosen from a popup opened by tapping the title. The wait checks
            // that the first row's count label reads 解答数, so rows left over from the adoption list
            // are not read.
            tap(ranking.findViewById(R.id.title_text));
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            tap(pop.getContentView().findViewById(R.id.tv_jd));
            waitFor("answer ranking", () -> dayList(ranking).getAdapter().getCount() > 0
                    && row(ranking, 0).contains("解答数"));
        }
        return ranking;
    }

    private static ListView dayList(RankingListActivity ranking) {
        // The day list is taken from the first fragment held by the page's fragment manager.
        return ranking.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_ranking_list);
    }

    /** A row of the day list as shown: place, shop, kind of count, count. */
    private static String row(RankingListActivity ranking, int position) {
        ListView list = dayList(ranking);
        // Builds the row straight from the adapter instead of reading visible children, so
        // positions off screen can be read too.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_index)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_type)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_count)).getText();
    }
}
