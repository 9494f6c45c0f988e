/*
 * Covers the adoption message and the adoption rules from the shop's side. Questions.accept
 * returns the message sent to the shop, or null when an adoption is refused. The first test passes
 * the message's toAction route to KuServiceJumpUtil to reach the adopted screen. The second uses
 * the null results to prove each rule before checking the detail screen and the reward list.
 */
package com.dormelia.module.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.reward.RewardListActivity;
import com.dormelia.shop.R;
import com.dormelia.utils.jumpAci.KuServiceJumpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Questions;

/**
 * Adopting an answer, and the adoption rules. The car owner adopts an answer in the owner app; the server's
 * test hook Questions.accept stands in for it and returns the solve message it sends the shop.
 */
public class AdoptedAnswerTest extends QaTestCase {

    @Test
    public void shopOpensTheAdoptionMessageAndSharesIt() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        JSONObject message = Questions.accept("5003", "1001");
        // toAction is a route string, and KuServiceJumpUtil starts the activity it names, which
        // follow then expects.
        KuServiceJumpUtil.startActivity(main, message.getString("toAction"));
        QuestionAdoptedActivity adopted = follow(main, QuestionAdoptedActivity.class);
        assertEquals("悬赏奖励¥10已发至您的酷配钱包",
                ((TextView) adopted.findViewById(R.id.adopt_hint)).getText().toString());
        // Once the share page has come (the screen's loader has gone), sharing reaches WeChat,
        // which the host does not have. The home screen below may show its own dialog meanwhile.
        waitFor("share page", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == adopted));
        tap(adopted.findViewById(R.id.adopt_share_wechat));
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        screenshot(adopted, "question-adopted.png");
        // The back arrow leads to MainActivity.
        tap(adopted.findViewById(R.id.left_image));
        follow(adopted, MainActivity.class);
    }

    @Test
    public void anAnswerIsAdoptedOnceEndsItsQuestionAndPaysItsMoney() throws Exception {
        QuestionNewListActivity list = openQuestions();
        // Order matters: 5001 is refused because this shop did not answer it, and 5003 is accepted
        // once and refused the second time.
        assertNull("not answered by this shop", Questions.accept("5001", "1001"));
        assertNotNull(Questions.accept("5003", "1001"));
        assertNull("adopted already", Questions.accept("5003", "1001"));
        // A text answer is given between the refusals and the adoption of 5002 that follows, which
        // carries no money.
        answer(list, "丰田 凯美瑞 2018款 2.5L", "更换机油机滤即可");
        assertNotNull("a question without money", Questions.accept("5002", "1001"));

        // Tab index 3, the fourth radio button, holds the ended questions. The adopted question
        // shows its adoption mark and the ended status, and has no answer bar.
        QuestionNewDetailsActivity detail = openQuestion(list, 3, "奥迪 A4L 2017款");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.solve_details_caina).getVisibility());
        assertEquals("已结束", ((TextView) detail.findViewById(R.id.solve_listview_static)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.solve_question_detail_bottom_Lin).getVisibility());

        // Only the question with money paid a reward: 10 on top of the two seeded ones.
        RewardListActivity rewards = Robolectric.buildActivity(RewardListActivity.class).setup().get();
        TextView count = rewards.findViewById(R.id.tv_reward_count);
        // Three rows: the two seeded ones plus the 10 paid for 5003, while 5002 added none. Row 0
        // must be the new reward.
        waitFor("rewards", () -> count.getText().toString().equals("当前共有3条奖励明细。"));
        assertEquals("问答悬赏奖励 奖励10.00元", rewardRow(rewards, 0));
    }
}
