package com.xq.qyad.ui.news;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.ccy.CCYAdActivity;
import com.xq.qyad.ui.dati.DatiAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.dialog.SignDialogV2Activity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;
import com.xq.qyad.ui.zixun.ZixunActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

/**
 * The news home. Its four bubbles and its task card come from the backend's task list and
 * lead by scene; the scene-7 bubble plays a video the backend pays; a card or bubble whose task
 * is done claims or refuses; the red-rain entry plays a video the backend pays once per round.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    AppHost host;

    @After
    public void close() {
        host.close();
    }

    User openNews() throws Exception {
        host = MainScreen.open("点击领取");
        return host.backend.user("100001");
    }

    /** Back to the home tab from the video tab, as the user does; the page reloads its bubbles. */
    void reopenHome() {
        host.tap("▶");
        host.run(500);
        host.tap("⌂");
        host.run(2000);
    }

    @Test
    public void theVideoBubblePaysItsTaskAndThenCoolsDown() throws Exception {
        User user = openNews();
        host.tap("point1_layout");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        assertEquals(1, user.task(104)[0]);
        long coins = user.coins;
        assertTrue(coins >= 100);
        host.run(6000);
        host.tap("close");
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 5000));
        host.run(1000);
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.matches("\\d+S")));

        host.tap("point1_layout");
        host.run(2000);
        assertFalse(host.isShown(VIDEO));
        assertEquals(1, user.task(104)[0]);
        assertEquals(coins, user.coins);
    }

    @Test
    public void theBubblesAndTheCardLeadWhereTheirScenesSay() throws Exception {
        openNews();
        Object[][] taps = {{"point2_layout", ZpAdActivity.class}, {"point3_layout", DatiAdActivity.class},
                {"point4_layout", CCYAdActivity.class}, {"get", ZixunActivity.class}};
        for (Object[] tap : taps) {
            host.tap((String) tap[0]);
            assertTrue((String) tap[0], host.runUntil(() -> ((Class<?>) tap[1]).isInstance(host.top()), 5000));
            host.top().finish();
            assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 5000));
        }
    }

    @Test
    public void aDoneCardIsClaimedOnceAndAFullBubbleRefuses() throws Exception {
        User user = openNews();
        user.task(107)[0] = 3; // the articles of the card's task are read
        user.task(101)[0] = 5; // the wheel bubble's rounds are played
        reopenHome();
        assertTrue(host.texts().contains("领取"));
        host.tap("get");
        host.run(1000);
        assertTrue(host.toasts().contains("成功完成任务，奖励已发放"));
        assertEquals(600, user.coins);
        assertTrue(host.runUntil(() -> host.texts().contains("已完成"), 3000));
        host.tap("get");
        host.run(500);
        assertTrue(host.toasts().contains("任务已完成"));

        host.tap("point2_layout");
        host.run(500);
        assertTrue(host.toasts().contains("气泡视频已达上限"));
        assertFalse(host.top() instanceof ZpAdActivity);
        assertEquals(600, user.coins);
    }

    @Test
    public void theRedRainEntryPlaysAVideoThatTheBackendPays() throws Exception {
        User user = openNews();
        host.tap("rp_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        assertEquals(1, user.rains);
        assertEquals(1, user.vouchers);
        assertTrue(user.coins >= 200);
        assertFalse(host.isShown("rp_bg"));
    }

    /** The sign popup waits while a red rain is due; once the day's rains are used it opens on the way home. */
    @Test
    public void theSignPopupOpensOnlyWhenNoRedRainIsDue() throws Exception {
        openNews();
        reopenHome();
        assertFalse(host.top() instanceof SignDialogV2Activity);
        host.close();

        host = new AppHost();
        host.launchApp();
        assertTrue(host.runUntil(() -> host.backend.user("100001") != null, 15000));
        host.backend.user("100001").rains = 5;
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && host.isShown("点击领取"), 30000));
        reopenHome();
        assertTrue(host.runUntil(() -> host.top() instanceof SignDialogV2Activity, 3000));
    }
}
