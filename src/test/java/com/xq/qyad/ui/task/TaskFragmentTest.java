/*
 * Drives the 赚赚 task centre under Robolectric against the in-process backend. Each test calls
 * openTasks to launch the app and bind user 100001, and may seed that user's task counters,
 * vouchers or binding. It then opens the tab with tapTab and taps a row's button by the row's
 * label. Results are checked on both sides: which activity ends up on top, and the counters,
 * coins, vouchers or phone level the backend stored. closeRewardPage brings MainActivity back
 * between steps of one test.
 */
package com.xq.qyad.ui.task;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.ccy.CCYAdActivity;
import com.xq.qyad.ui.dati.DatiAdActivity;
import com.xq.qyad.ui.dialog.LahuoDialogActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.dp.WechatReadActivity;
import com.xq.qyad.ui.kanzhuan.KanzhuanActivity;
import com.xq.qyad.ui.sign.SignAdActivity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;
import com.xq.qyad.ui.zixun.ZixunActivity;
import com.xq.qyad.ui.zixun.ZixunVideoCountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

/**
 * The task centre 赚赚. Its list is the backend's day of tasks; a video task plays and the
 * backend pays it, a done task is claimed by its scene's call, each task leads where its scene
 * says, and the phone challenge pays once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    /**
     * Set only in openTasks, so each test calls that first, because close() uses host
     * unconditionally.
     */
    AppHost host;
    User user;

    @After
    public void close() {
        host.close();
    }

    void openTasks() throws Exception {
        host = MainScreen.open("点击领取");
        user = host.backend.user("100001");
    }

    void tapTab() {
        host.tap("★");
        // The list counts as loaded once both the phone-challenge button and the sign-in row show.
        assertTrue(host.runUntil(() -> host.isShown("去闯关") && host.isShown("每日签到"), 10000));
        host.run(500);
    }

    /** Leaves the reward page by its close button once it shows. */
    void closeRewardPage() {
        host.run(6000);
        host.tap("close");
        // Waits for MainActivity again, so the next tapIn finds the task list.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 5000));
        host.run(1000);
    }

    @Test
    public void aVideoTaskPlaysAndTheBackendPaysIt() throws Exception {
        openTasks();
        tapTab();
        assertTrue(host.tapIn("看视频领金币(0/10)", "去完成"));
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // Task 104's first counter goes from 0 to 1 after one video.
        assertEquals(1, user.task(104)[0]);
        assertTrue(user.coins >= 100);
    }

    @Test
    public void doneTasksAreClaimedByTheirScenesCallOnce() throws Exception {
        openTasks();
        // Seeded before tapTab, so the list loads with these rows already complete and showing 领取.
        user.task(101)[0] = 5; // the wheel's rounds (scene 1: the new claim)
        user.task(107)[0] = 3; // the articles (scene 14: the old claim)
        tapTab();
        assertTrue(host.tapIn("幸运大转盘(5/5)", "领取"));
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // The wheel claim pays 500 coins from a zero balance.
        assertEquals(500, user.coins);
        closeRewardPage();
        assertTrue(host.tapIn("阅读资讯(3/3)", "领取"));
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // The article claim adds 600: 500 + 600 = 1100.
        assertEquals(1100, user.coins);
        closeRewardPage();

        // A claimed row shows 明天继续; tapping it leaves MainActivity on top and pays nothing.
        assertTrue(host.tapIn("幸运大转盘(5/5)", "明天继续"));
        host.run(1000);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1100, user.coins);
    }

    @Test
    public void eachTaskLeadsWhereItsSceneSays() throws Exception {
        openTasks();
        tapTab();
        // Each row pairs a task's label, with its count at zero for a fresh user, with the
        // activity its scene must open.
        Object[][] rows = {{"幸运大转盘(0/5)", ZpAdActivity.class}, {"答题赚金币(0/5)", DatiAdActivity.class},
                {"成语闯关(0/5)", CCYAdActivity.class}, {"阅读资讯(0/3)", ZixunActivity.class},
                {"看资讯视频(0/5)", ZixunVideoCountActivity.class}, {"看看赚(0/3)", KanzhuanActivity.class},
                {"微信阅读(0/3)", WechatReadActivity.class}, {"唤醒应用", LahuoDialogActivity.class},
                {"每日签到", SignAdActivity.class}};
        for (Object[] row : rows) {
            // The row's label is the failure message, so a failure names the task.
            assertTrue((String) row[0], host.tapIn((String) row[0], "去完成"));
            assertTrue((String) row[0], host.runUntil(() -> ((Class<?>) row[1]).isInstance(host.top()), 5000));
            // Finishing the opened page and waiting for MainActivity keeps the list on screen for
            // the next row.
            host.top().finish();
            assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 5000));
        }
        // scenes 11 and 41: the video tab
        assertTrue(host.tapIn("看视频赚金币(0/5)", "去完成"));
        assertTrue(host.runUntil(() -> host.isShown("萌萌哒"), 5000));
        // Going to the video tab leaves the task list, so the tab is opened again before the next
        // row.
        tapTab();
        assertTrue(host.tapIn("刷短剧领金币(0/10)", "去完成"));
        assertTrue(host.runUntil(() -> host.isShown("萌萌哒"), 5000));
        tapTab();
        // scene 8 is locked until its videos are watched
        assertTrue(host.tapIn("新应用试玩", "去完成"));
        // Only the toast's start is checked; the rest of its text is not.
        assertTrue(host.toasts().stream().anyMatch(t -> t.startsWith("还未解锁，继续看")));
    }

    /** The voice red packet: the claim is paid, and closing the task then opens the reward page. */
    @Test
    public void theVoicePacketPaysItsClaimAndItsCloseShowsTheReward() throws Exception {
        openTasks();
        tapTab();
        assertTrue(host.tapIn("语音红包", "去完成"));
        assertTrue(host.runUntil(() -> host.isShown("我读完了，领取奖励"), 5000));
        host.tap("我读完了，领取奖励");
        host.run(1000);
        // The claim sets task 106's counter to one before the task is closed.
        assertEquals(1, user.task(106)[0]);
        assertTrue(user.coins >= 200);
        host.tap("关闭");
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
    }

    @Test
    public void thePhoneChallengePaysOnceADay() throws Exception {
        openTasks();
        tapTab();
        // The phone-challenge card shows the user's current level.
        assertTrue(host.texts().contains("当前"));
        host.tap("phone_chuangguan");
        assertTrue(host.runUntil(() -> host.isShown("每日闯关换手机"), 5000));
        host.tap("success_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // After the first pass of the day the backend stores level 2 and pays at least 500 coins.
        assertEquals(2, user.phoneLevel);
        assertTrue(user.coins >= 500);
        closeRewardPage();

        // A second attempt on the same day only gives a toast: no dialog opens and the level stays
        // at 2.
        host.tap("phone_chuangguan");
        host.run(1000);
        assertTrue(host.toasts().contains("请明天继续闯关换手机"));
        assertFalse(host.isShown("每日闯关换手机"));
        assertEquals(2, user.phoneLevel);
    }

    /** The cash card: a video adds vouchers; with enough, a video withdraws, which the backend allows a bound user only. */
    @Test
    public void theCashCardWithdrawsForABoundUserOnly() throws Exception {
        openTasks();
        // Seeded before ☺ is tapped, so the user page's load reads 40 vouchers.
        user.vouchers = 40;
        host.tap("☺"); // the user's page loads the centre
        assertTrue(host.runUntil(() -> host.texts().contains("40"), 5000));
        tapTab();
        // The cash card shows 40 of the 50 vouchers.
        assertTrue(host.texts().contains("40/50"));
        host.tap("task_video_tx_amount_btn");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // One video adds 10 vouchers: 40 → 50.
        assertEquals(50, user.vouchers);
        closeRewardPage();
        // At 50 vouchers the card switches to claiming cash.
        assertTrue(host.texts().contains("点击领取现金"));

        withdraw();
        // With no unionid the backend refuses, so the bind prompt shows and the 50 vouchers stay.
        assertTrue(host.runUntil(() -> host.isShown("请先绑定微信"), 5000));
        host.top().finish();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 5000));
        assertEquals(50, user.vouchers);

        // A non-null unionid marks the user as bound; the same withdraw then spends all 50
        // vouchers.
        user.unionid = "wx-openid-9";
        withdraw();
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        assertEquals(0, user.vouchers);
    }

    /**
     * Only taps through the withdraw dialog and video; each caller checks the outcome.
     */
    void withdraw() {
        host.tap("task_video_tx_amount_btn");
        assertTrue(host.runUntil(() -> host.isShown("微信提现"), 5000));
        host.tap("success_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
    }
}
