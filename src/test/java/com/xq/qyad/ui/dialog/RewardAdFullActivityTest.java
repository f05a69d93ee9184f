/*
 * Checks the reward page shown after a task's reward video, and the dialog shown before a reward.
 * Tests reach the page through the task tab's video row or through the quiz. watchToTheEnd waits
 * out the video before the tap, so the award is settled when the page appears. The page's close
 * rule, the double offer that follows the withdraw page's speed-up video, and the case where
 * closing the pre-reward dialog plays no video are each checked against backend balances.
 */
package com.xq.qyad.ui.dialog;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dati.DatiAdActivity;
import com.xq.qyad.ui.tixian.TixianActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.PrefsUtils;
import backend.User;

/** The reward page after a task's reward video, and the dialog before a reward (RewardBeforeDialogActivity). */
@RunWith(RobolectricTestRunner.class)
public class RewardAdFullActivityTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && host.isShown("point3_num"), 30000));
    }

    @After
    public void close() {
        host.close();
    }

    private long coins() {
        return host.backend.user(PrefsUtils.getUserId()).coins;
    }

    /** The task tab's video task plays; its reward page follows. */
    private void watchTaskVideo() {
        MainScreen.tab(host, "赚赚");
        // The row is matched by its (0/10) counter, so this only finds it for a user who has not
        // yet watched that video today.
        assertTrue(host.runUntil(() -> host.isShown("看视频领金币(0/10)"), 5000));
        host.tapIn("看视频领金币(0/10)", "去完成");
        watchToTheEnd();
    }

    @Test
    public void showsTheAwardAndLetsTheUserCloseOnlyAfterFiveSeconds() {
        watchTaskVideo();
        assertTrue(coins() > 0);
        // The amount varies, so it is only checked to be positive. The page must still show "+"
        // plus the whole balance, which holds because this is the new user's first payout.
        assertTrue(host.texts().contains("+" + coins()));
        assertFalse(host.isShown("close"));
        // At 3000 ms neither back nor a close button lets the user leave. By 5500 ms in total the
        // close button can be tapped and leads home.
        host.run(3000);
        host.back();
        assertTrue(host.top() instanceof RewardAdFullActivity);
        assertFalse(host.isShown("close"));
        host.run(2500);
        host.tap("close");
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 2000));
    }

    /** The reward video plays to its end (its award is answered by then); a tap closes it and the reward page follows. */
    private void watchToTheEnd() {
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 10000));
        // The extra 4000 ms lets the video reach its end before the tap, so the award has been
        // answered by the time the reward page shows.
        host.run(4000);
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
    }

    /** After the withdraw page's speed-up video, a task's reward page offers the double; watching again pays it. */
    @Test
    public void watchingAgainPaysTheDoubleAndShowsIt() {
        host.tap("我的");
        assertTrue(host.runUntil(() -> host.isShown("coin_all_layout"), 5000));
        host.tap("coin_all_layout");
        assertTrue(host.runUntil(() -> host.top() instanceof TixianActivity && host.isShown("0.30元"), 10000));
        host.tap("tx_task_txq_get");
        host.tap("txq_not_do");
        watchToTheEnd();
        // finish is called twice, with a wait between, to unwind the reward page and then the
        // withdraw page back to the home.
        host.top().finish();
        assertTrue(host.runUntil(() -> host.top() instanceof TixianActivity, 5000));
        host.run(1000);
        host.top().finish();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 5000));

        watchTaskVideo();
        // The assertions below read this same object after the second video, so they rely on the
        // backend updating it in place.
        User user = host.backend.user(PrefsUtils.getUserId());
        long coins = user.coins;
        long vouchers = user.vouchers;
        host.tap("看视频再领300金币+3提现券");
        watchToTheEnd();
        assertEquals(vouchers + 3, user.vouchers);
        assertTrue(user.coins >= coins + 300);
        // The page shows the actual increase, at least 300, and again_sure is gone, so the double
        // cannot be taken twice.
        assertTrue(host.texts().contains("+" + (user.coins - coins)));
        assertFalse(host.isShown("again_sure"));
    }

    @Test
    public void closingTheDialogBeforeARewardPlaysNoVideo() {
        host.tap("point3_num");
        assertTrue(host.runUntil(() -> host.top() instanceof DatiAdActivity && host.isShown("北京"), 5000));
        host.tap("北京");
        // A right answer opens RewardBeforeDialogActivity. Closing it must return to the quiz,
        // with no video after 3 s and a zero balance.
        assertTrue(host.runUntil(() -> host.top() instanceof RewardBeforeDialogActivity, 5000));
        host.tap("success_close");
        assertTrue(host.runUntil(() -> host.top() instanceof DatiAdActivity, 2000));
        host.run(3000);
        assertFalse(host.isShown(VIDEO));
        assertEquals(0, coins());
    }
}
