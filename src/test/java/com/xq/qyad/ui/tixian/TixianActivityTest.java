/*
 * Tests TixianActivity, the withdraw page opened from the Mine tab's coin_all_layout, under
 * Robolectric. start() launches the app, confirms its first dialog and looks up the backend User
 * for the logged-in id. open() seeds that user's coins, vouchers and WeChat binding before the
 * Mine tab loads them. The tests pick an amount tier, tap the withdraw button and check the
 * pre-checks, the reward video and the coins, vouchers and scene counts the backend records.
 * closeRewardPage returns to the withdraw page between steps.
 */
package com.xq.qyad.ui.tixian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rslkj.ssld.R;
import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.AppRuntimeData;
import backend.User;

/** Withdrawing from the Mine tab's balance (Navigator.openCoinAll), its pre-checks and the speed-up. */
@RunWith(RobolectricTestRunner.class)
public class TixianActivityTest {
    private AppHost host;
    private User user;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        host.launchApp();
        host.runUntil(() -> host.isShown("sure"), 10_000);
        host.tap("sure");
        host.runUntil(() -> host.top() instanceof MainActivity, 20_000);
        // The id comes from the login info the app holds once MainActivity is up, so the User is
        // the backend's record for this session.
        user = host.backend.user(AppRuntimeData.getInstance().getLoginInfo().getUserid());
    }

    @After
    public void stop() {
        host.close();
    }

    /** The user, with these balances, opens the withdraw page from the Mine tab. */
    private TixianActivity open(long coins, long vouchers, boolean weChatBound) {
        user.coins = coins;
        user.vouchers = vouchers;
        // A null unionid marks the user as not bound to WeChat.
        user.unionid = weChatBound ? "wx-union-1" : null;
        host.tap("我的");
        // Waiting for the seeded coin total shows that the Mine tab loaded the backend's values.
        assertTrue(host.runUntil(() -> host.isShown("当前金币" + coins), 10_000));
        host.tap("coin_all_layout");
        // Also waits for the 0.30元 tier, so the tier list is on screen before tests tap amounts.
        assertTrue(host.runUntil(() -> host.top() instanceof TixianActivity && host.isShown("0.30元"), 10_000));
        return (TixianActivity) host.top();
    }

    /** The reward video plays; the user watches it to its end and taps it away, then the reward page follows. */
    private void watchVideo() {
        // Lets the video play to its end before it is tapped away.
        host.run(10_000);
        host.tap("TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID");
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 10_000));
    }

    private void closeRewardPage() {
        host.run(5500);
        host.tap("close");
        // The caller expects to be back on the withdraw page to choose the next tier.
        assertTrue(host.runUntil(() -> host.top() instanceof TixianActivity, 3000));
        host.run(500);
    }

    @Test
    public void withdrawAsksForTheVideoOnceAndPaysEachTierOnce() {
        open(20_000, 20, true);
        host.tap("0.30元");
        host.tap("tx_bottom_money_btn");
        // The first withdraw of the day asks for a video first, and no coins are taken yet.
        assertTrue(host.isShown("看完视频"));
        assertEquals(20_000, user.coins);

        host.tap("success_bg");
        host.run(2500);
        watchVideo();
        assertTrue(host.isShown("恭喜你，提现成功！"));
        // The 0.30元 tier takes 3000 coins (20_000 → 17_000), and scene 19 is recorded once.
        assertEquals(17_000, user.coins);
        assertEquals(Integer.valueOf(1), user.scenes.get(19));
        // Watching again (the page's video) doubles the reward: coins and 3 vouchers.
        host.tap("again_sure");
        host.run(1000);
        watchVideo();
        assertTrue(user.coins > 17_000);
        // Doubling adds 3 vouchers: 20 + 3 = 23.
        assertEquals(23, user.vouchers);
        closeRewardPage();

        // The video counts for the day: the next tier (coins and vouchers) is paid at once.
        long coins = user.coins;
        host.tap("1.00元");
        host.tap("tx_bottom_money_btn");
        // No video prompt this time: the reward page follows the tap directly.
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 10_000));
        assertEquals(coins - 10_000, user.coins);
        // The 1.00元 tier takes 10_000 coins and 20 vouchers: 23 − 20 = 3.
        assertEquals(3, user.vouchers);
        closeRewardPage();

        // The once-only tier (selected again after a withdrawal) has been used.
        host.tap("tx_bottom_money_btn");
        // The tier stays selected after the withdrawal, so this tap retries it; the toast refuses
        // and the coins stay.
        assertTrue(host.toasts().contains("该金额今日已达上限，换个金额再试试！"));
        assertEquals(coins - 10_000, user.coins);
    }

    @Test
    public void withoutWeChatTheWithdrawOpensLogin() {
        open(20_000, 0, false);
        host.tap("tx_bottom_money_btn");
        // An unbound user is sent to LoginActivity and keeps all coins.
        assertTrue(host.runUntil(() -> host.top() instanceof LoginActivity, 3000));
        assertEquals(20_000, user.coins);
    }

    @Test
    public void tooFewVouchersShowTheTipAndTooFewCoinsDisableTheButton() {
        TixianActivity tixian = open(15_000, 0, true);
        // The tier chosen first, 1.00元, takes 10000 coins and 20 vouchers.
        host.tap("tx_bottom_money_btn");
        // 0 vouchers against the 20 needed: the voucher tip shows and no video prompt opens.
        assertTrue(host.isShown("tx_txq_layout_tip"));
        assertFalse(host.isShown("看完视频"));
        host.tap("tx_txq_layout_tip");

        host.tap("5.00元");
        // The button is read directly, so its text and clickable state can be checked.
        TextView button = tixian.findViewById(R.id.tx_bottom_money_btn);
        assertEquals("金币不足", button.getText().toString());
        // 15_000 coins are too few for 5.00元, so the button reads 金币不足 and cannot be clicked.
        assertFalse(button.isClickable());
        assertEquals(15_000, user.coins);
    }

    @Test
    public void speedUpVideoGivesVouchersThenCoolsDown() {
        TixianActivity tixian = open(0, 0, true);
        host.tap("tx_task_txq_get");
        host.tap("txq_not_do");
        host.run(2500);
        watchVideo();
        // The speed-up video pays 2 vouchers.
        assertEquals(2, user.vouchers);
        closeRewardPage();

        host.tap("tx_task_txq_get");
        TextView label = tixian.findViewById(R.id.txq_not_do_num);
        // On the second try the label still starts with 加速提现（, but no video plays and the vouchers
        // stay at 2.
        assertTrue(label.getText().toString().startsWith("加速提现（"));
        host.tap("txq_not_do");
        host.run(2500);
        assertFalse(host.isShown("TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID"));
        assertEquals(2, user.vouchers);
    }

    @Test
    public void leavingWhileTheSpeedUpVideoWaitsIsSafe() {
        open(0, 0, true);
        host.tap("tx_task_txq_get");
        host.tap("txq_not_do");
        host.back();
        // After leaving during the wait, the timer's time passes with MainActivity on top and no
        // video shown.
        host.run(2500);
        assertTrue(host.top() instanceof MainActivity);
        assertFalse(host.isShown("TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID"));
    }
}
