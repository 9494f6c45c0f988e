/*
 * Signs in as the service shop owner, opens the reward list from the Home grid and waits for the
 * count line, which fills only after the server answers. It then checks two rows in newest-first
 * order through the base class's rewardRow and saves a screenshot of the screen.
 */
package com.dormelia.module.reward;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dormelia.module.question.QaTestCase;
import com.dormelia.shop.R;

import org.junit.Test;

/** The shop's rewards, newest first, with their total. */
public class RewardListTest extends QaTestCase {

    @Test
    public void shopSeesItsRewardsFromTheHomeGrid() throws Exception {
        RewardListActivity rewards = openFromHome(signIn("13800000005", "123456"), RewardListActivity.class);
        TextView count = rewards.findViewById(R.id.tv_reward_count);
        waitFor("rewards", () -> count.getText().toString().equals("当前共有2条奖励明细。"));
        // The recharge reward is newer, so it comes before the question-and-answer reward.
        assertEquals("充值奖励 奖励10.00元", rewardRow(rewards, 0));
        assertEquals("问答悬赏奖励 奖励5.00元", rewardRow(rewards, 1));
        screenshot(rewards, "rewards.png");
    }
}
