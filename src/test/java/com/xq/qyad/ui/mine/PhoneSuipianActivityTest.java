/*
 * Tests the phone-fragments screen opened from the "我的" tab. start waits for MainActivity and
 * switches to that tab, then openScreen taps the entry and waits for the activity. challenge()
 * runs the day's challenge: the confirm dialog, the rewarded video and the reward page. The first
 * test checks the fragments, level and records paid; the second checks that a second challenge the
 * same day is refused with coins unchanged.
 */
package com.xq.qyad.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rslkj.ssld.R;
import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.helper.PrefsUtils;
import backend.User;

/** Phone fragments, opened from the "我的" tab. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSuipianActivityTest {

    private AppHost host;

    @Before
    public void start() throws Exception {
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
        host.tap("我的");
        // Each wait lets the tab load, so the later my_sp_layout tap finds its view.
        host.run(2000);
    }

    @After
    public void stop() {
        host.close();
    }

    private User user() {
        return host.backend.user(PrefsUtils.getUserId());
    }

    private void openScreen() {
        // Asserting the tap fails the test at once if the entry view is not found.
        assertTrue(host.tap("my_sp_layout"));
        assertTrue(host.runUntil(() -> host.top() instanceof PhoneSuipianActivity, 3000));
        host.run(2000);
    }

    /** Today's challenge: the dialog before the video, the video, and the reward page closed. */
    private void challenge() {
        host.tap("phone_chuangguan");
        host.run(500);
        // Confirms the dialog; the 3 s run lets the ad chooser appear before the rewarded-video
        // entry is tapped.
        host.tap("success_bg");
        host.run(3000);
        host.tap("TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID");
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity
                && host.top().findViewById(R.id.close).isShown(), 8000));
    }

    @Test
    public void todaysChallengePaysFragmentsAndTheirRecord() {
        openScreen();
        assertTrue(host.texts().containsAll(Arrays.asList("0/200", "当前", "第2关", "第7关", "碎片", "提现券", "宝箱")));
        challenge();
        assertEquals(5, user().fragments);
        assertEquals(2, user().phoneLevel);
        // The reward page shows "+" and the user's whole coin total, so the coins this run earned
        // equal the total.
        assertTrue(host.texts().containsAll(Arrays.asList("+" + user().coins, "+5")));
        host.tap("close");
        host.run(1000);
        // Closing the reward page brings an interstitial; after it the page shows "过关" in place of
        // "当前".
        host.tap("TopOn 插屏\nTOPON_INTERSTITIAL_PLACEMENT_ID");
        host.run(1000);
        assertTrue(host.isShown("过关"));
        assertFalse(host.isShown("当前"));

        host.tap("back");
        host.run(1000);
        openScreen();
        // After the reopen the page shows 5 of 200: 5/200 is 2.5 %, which the page shows as
        // "进度2%".
        assertTrue(host.texts().containsAll(Arrays.asList("5/200", "进度2%", "闯关第1关", "5")));
    }

    @Test
    public void aSecondChallengeTheSameDayIsRefused() {
        openScreen();
        challenge();
        host.tap("close");
        host.run(1000);
        host.tap("TopOn 插屏\nTOPON_INTERSTITIAL_PLACEMENT_ID");
        host.run(1000);
        // Coins are recorded before the refused tap, so the check below proves nothing was paid.
        long coins = user().coins;

        host.tap("phone_chuangguan");
        host.run(1000);
        assertTrue(host.toasts().contains("请明天继续闯关换手机"));
        assertTrue(host.top() instanceof PhoneSuipianActivity);
        assertEquals(coins, user().coins);
    }
}
