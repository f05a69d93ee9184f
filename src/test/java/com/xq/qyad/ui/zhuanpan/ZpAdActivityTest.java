/*
 * Tests the lucky wheel screen, which is opened by tapping the point2_num bubble on MainActivity,
 * against the backend's wheel. The field host is the only shared state: it is assigned in openMain
 * before each test and closed in close after it. One test spins and follows the prize through the
 * reward video until the coins are credited. The other test spends all of the day's spins on the
 * backend first, then checks that a spin is refused and pays nothing.
 */
package com.xq.qyad.ui.zhuanpan;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.PrefsUtils;
import backend.User;

/** The lucky wheel, opened from its bubble on the news home. */
@RunWith(RobolectricTestRunner.class)
public class ZpAdActivityTest {
    private AppHost host;

    @Before
    public void openMain() throws Exception {
        host = MainScreen.agreed();
        // Each test may start only after MainActivity is on top and the bubble it taps is shown.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && host.isShown("point2_num"), 30000));
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Each call reads the live backend record of the user id the app stored, so it shows the
     * server's count at that moment.
     */
    private User user() {
        return host.backend.user(PrefsUtils.getUserId());
    }

    private void openWheel() {
        host.tap("point2_num");
        assertTrue(host.runUntil(() -> host.top() instanceof ZpAdActivity, 5000));
    }

    @Test
    public void aSpinPaysItsPrizeAfterTheVideo() {
        openWheel();
        // A fresh user has spun 0 of the backend's 10 daily spins, so the screen shows 10 left.
        assertTrue(host.runUntil(() -> host.texts().contains("每日剩余次数：10次"), 5000));
        host.tap("zp_cj");
        assertTrue(host.runUntil(() -> host.isShown("转盘奖励"), 10000));
        // The spin itself uses up a chance, so the counter drops to 9 before any prize is paid.
        assertTrue(host.texts().contains("每日剩余次数：9次"));
        host.tap("success_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // The coins are read once, so both checks below use the same figure. The backend pays the
        // first spin 300 coins plus an eCPM bonus of 0 to 100, which is why the check is a lower
        // bound and not an exact value.
        long coins = user().coins;
        assertTrue(coins >= 300);
        assertTrue(host.texts().contains("+" + coins));
    }

    @Test
    public void aSpinWithNoChancesLeftShowsTheServersMessage() {
        // Setting spins to the backend's limit of 10 makes its spin handler fail with the message
        // the toast later shows.
        user().spins = 10;
        openWheel();
        assertTrue(host.runUntil(() -> host.texts().contains("每日剩余次数：0次"), 5000));
        host.tap("zp_cj");
        assertTrue(host.runUntil(() -> host.toasts().contains("今日次数已用完"), 10000));
        host.run(2000);
        assertTrue(host.top() instanceof ZpAdActivity);
        // This assumes a new user starts with 0 coins; a refused spin must not change that.
        assertEquals(0, user().coins);
    }
}
