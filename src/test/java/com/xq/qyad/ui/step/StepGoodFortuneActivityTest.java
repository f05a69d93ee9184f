/*
 * Tests the good-fortune doubling page under Robolectric. start() shifts the JVM's default time
 * zone so the local clock reads about 13:00, opens the main screen, and taps point_layout to reach
 * StepGoodFortuneActivity. stop() closes the host and puts the saved zone back. The tests claim
 * tiers through a reward video and check the coins, vouchers and texts that follow for the
 * backend's record of the logged-in user.
 */
package com.xq.qyad.ui.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dialog.RewardStepRewardDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.TimeZone;

import app.helper.PrefsUtils;
import backend.User;

/** Good-fortune doubling, opened from the main screen's fortune entry. */
@RunWith(RobolectricTestRunner.class)
public class StepGoodFortuneActivityTest {

    /**
     * Saved so stop() can restore the default zone that start() replaces.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private AppHost host;

    @Before
    public void start() throws Exception {
        // The device's time zone puts it in the early afternoon: tiers of 00:00, 09:00 and 12:00 are reached
        int offset = Math.floorMod(13 - LocalTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // At 20:00 UTC: floorMod(13 − 20 + 12, 24) − 12 = 5 − 12 = −7, giving "GMT-7", where it is
        // 13:00. The offset always lies in −12..+11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        host = MainScreen.agreed();
        // The long wait covers the app's startup before the main screen is on top.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
        host.tap("point_layout");
        assertTrue(host.runUntil(() -> host.top() instanceof StepGoodFortuneActivity, 3000));
        host.run(2000);
    }

    @After
    public void stop() {
        host.close();
        TimeZone.setDefault(zone);
    }

    private User user() {
        // Looked up on each call by the stored user id, so it reads the record of whoever is
        // logged in at that moment.
        return host.backend.user(PrefsUtils.getUserId());
    }

    @Test
    public void theReachedTierIsDoubledAfterAVideo() {
        // With the clock near 13:00, the 00:00, 09:00 and 12:00 tiers read as reached, and the
        // 18:00 and 21:00 tiers show as expected later.
        assertTrue(host.texts().containsAll(Arrays.asList("1.5倍奖励", "2倍奖励", "2.5倍奖励", "3倍奖励", "5倍奖励",
                "已达标 可领取翻倍", "预计18:00 达标", "预计21:00 达标")));

        assertTrue(host.tapIn("1.5倍奖励", "get"));
        host.tap("success_bg");
        host.run(3000);
        host.tap("TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID");
        assertTrue(host.runUntil(() -> host.top() instanceof RewardStepRewardDialogActivity, 10000));

        assertTrue(user().coins > 300);
        assertEquals(1, user().vouchers);
        assertTrue(host.isShown("恭喜获得 1.5 倍奖励"));
        // The text joins the user's live coin total with the one voucher, so it only matches the
        // backend's stored balance.
        assertTrue(host.isShown(user().coins + "金币+1提现券"));
        assertTrue(host.isShown("明日继续"));

        // A later tier offers the next one; skipping the offer still claims that next tier
        host.tap("qy_reward_top_close");
        assertTrue(host.runUntil(() -> host.top() instanceof StepGoodFortuneActivity, 5000));
        host.run(2000);
        assertTrue(host.tapIn("2.5倍奖励", "get"));
        assertTrue(host.isShown("是否先领取2倍红包？"));
        host.tap("fq_toast_cancel");
        host.run(3000);
        host.tap("TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID");
        assertTrue(host.runUntil(() -> host.top() instanceof RewardStepRewardDialogActivity, 10000));
        // One voucher per claimed tier: the 1.5× claim and now the 2× claim.
        assertEquals(2, user().vouchers);
        assertTrue(host.isShown("恭喜获得 2 倍奖励"));
    }

    @Test
    public void aLaterTierOffersTheNextOneFirst() {
        assertTrue(host.tapIn("2倍奖励", "get"));
        host.run(1000);
        // Tapping the 2× tier first only asks about the 1.5× tier; nothing is paid and no reward
        // page opens.
        assertTrue(host.isShown("是否先领取1.5倍红包？"));
        assertEquals(0, user().coins);
        assertFalse(host.top() instanceof RewardStepRewardDialogActivity);
    }
}
