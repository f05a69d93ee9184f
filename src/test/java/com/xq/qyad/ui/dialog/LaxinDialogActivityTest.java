/*
 * Covers the new-app trial task from the task centre across both of the day's rounds. Helpers
 * build the path each round needs: two reward videos from task rows unlock the trial, then the
 * trial dialog plays its own video. During that video the test installs a fake package into the
 * shadow package manager. The installed app is then launched, and leaveFor stands for the time
 * spent in it. Payouts are compared with balances read from the backend just before the claim,
 * because the unlocking videos have already paid coins.
 */
package com.xq.qyad.ui.dialog;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.rslkj.ssld.R;
import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;

import com.xq.qyad.ui.MainScreen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.helper.PrefsUtils;
import backend.User;

/**
 * New-app trial from the task centre: the day's first round in LaxinDialogActivity (30 s),
 * the next in LaxinDialogV2Activity (60 s). Each is unlocked by two reward videos.
 */
@RunWith(RobolectricTestRunner.class)
public class LaxinDialogActivityTest {

    private AppHost host;

    @Before
    public void start() throws Exception {
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
        MainScreen.tab(host, "赚赚");
        host.run(3000);
    }

    @After
    public void stop() {
        host.close();
    }

    private User user() {
        return host.backend.user(PrefsUtils.getUserId());
    }

    /** The user installs the advertised app: its package, label and launcher. */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The label is set because the reward page later shows it, as 试玩应用 in the first test.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(host.app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** A reward video of a task in the list, its reward page closed once it allows it. */
    private void watchVideo(String task) {
        assertTrue(host.tapIn(task, "去完成"));
        host.run(1000);
        assertTrue(host.tap(VIDEO));
        // Waits for the reward page and for its close button to become visible, which can take a
        // while, hence the 20 s limit. After closing, a second ad chooser appears and is answered
        // by tapping its interstitial entry by label.
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity
                && host.top().findViewById(R.id.close).isShown(), 20000));
        host.tap("close");
        host.run(1000);
        host.tap("TopOn 插屏\nTOPON_INTERSTITIAL_PLACEMENT_ID");
        host.run(2000);
    }

    private void openTrial(Class<?> dialog) {
        // This assertion also fails while the task is still locked, because then only a toast
        // appears and no dialog opens.
        assertTrue(host.tapIn("新应用试玩", "去完成"));
        // The caller passes the dialog class because the round decides whether LaxinDialogActivity
        // or LaxinDialogV2Activity opens.
        assertTrue(host.runUntil(() -> dialog.isInstance(host.top()), 3000));
        host.run(1000);
    }

    /** Plays the trial's video; the user installs the app from the ad and clicks it, then closes the video. */
    private void playVideoAndInstall(String pkg, String label) {
        host.tap("todo");
        host.run(500);
        // The package is installed before 立即下载 is tapped and the video is closed, so it is already
        // present when the video ends. The guard test shows what happens when no new app is found.
        install(pkg, label);
        host.tap("立即下载");
        host.tap(VIDEO);
        host.run(2000);
    }

    @Test
    public void twoTrialRoundsArePaid() {
        watchVideo("看视频得奖励(0/3)");
        watchVideo("看视频得奖励(1/3)");
        assertTrue(host.isShown("任务已解锁，可以做该任务了"));
        openTrial(LaxinDialogActivity.class);
        // Round one offers 2000 coins, 10 vouchers and a 30 s trial.
        assertTrue(host.texts().containsAll(Arrays.asList("2000", "+10提现券", "30s")));
        playVideoAndInstall("com.example.trial", "试玩应用");
        assertTrue(host.isShown("还需试玩30秒"));
        host.tap("get");
        // get launches the newly installed app, which is the first outside intent.
        assertEquals("com.example.trial", host.systemIntents().get(0).getPackage());
        host.leaveFor(30000);
        assertTrue(host.isShown("领取奖励"));
        // Coins are read just before the claim because the unlocking videos already paid some.
        // Vouchers are asserted as exactly 10, so those videos must not have paid any.
        long coins = user().coins;
        host.tap("领取奖励");
        host.run(3000);
        assertEquals(coins + 2000, user().coins);
        assertEquals(10, user().vouchers);
        assertTrue(host.top() instanceof RewardAdFullActivity);
        assertTrue(host.texts().containsAll(Arrays.asList("+2000", "试玩应用")));

        // The next round is the big-award trial, hidden again until two more videos
        assertTrue(host.runUntil(() -> host.top().findViewById(R.id.close).isShown(), 8000));
        host.tap("close");
        // When the trial row disappears, the second round has gone back to locked.
        assertTrue(host.runUntil(() -> !host.isShown("新应用试玩"), 10000));
        // This time the two unlocking videos come from two other task rows, each with its own
        // counter.
        watchVideo("看视频领金币(0/10)");
        watchVideo("看视频领提现券(0/5)");
        openTrial(LaxinDialogV2Activity.class);
        playVideoAndInstall("com.example.second", "第二款应用");
        assertTrue(host.texts().containsAll(Arrays.asList("还差一步即可领奖", "1、打开第二款应用注册并试玩60秒")));
        host.tap("totry");
        // Index 1 is used because intent 0 was the first round's app.
        assertEquals("com.example.second", host.systemIntents().get(1).getPackage());
        coins = user().coins;
        long vouchers = user().vouchers;
        // V2 pays on its own once the user has been away 60 s, with no claim tap; the pause after
        // the return gives the payout time to land.
        host.leaveFor(60000);
        host.run(3000);
        assertEquals(coins + 2000, user().coins);
        assertEquals(vouchers + 10, user().vouchers);
        assertTrue(host.top() instanceof RewardAdFullActivity);
        assertTrue(host.texts().contains("+2000"));
    }

    @Test
    public void beforeAnAppIsTriedTheDialogGuardsItsSteps() {
        assertTrue(host.tapIn("新应用试玩", "去完成"));
        // While the task is locked, tapping it only shows a toast and leaves MainActivity on top.
        assertTrue(host.toasts().contains("还未解锁，继续看2个视频进行解锁该任务"));
        assertTrue(host.top() instanceof MainActivity);

        watchVideo("看视频得奖励(0/3)");
        watchVideo("看视频得奖励(1/3)");
        openTrial(LaxinDialogActivity.class);
        host.tap("todo");
        host.tap("todo");
        assertTrue(host.toasts().contains("广告加载失败，请稍后重试"));
        // The video ends without a new app: the dialog offers another try
        host.tap(VIDEO);
        host.run(1000);
        // The video ended without any new app being installed, so the dialog offers 再试一次 instead
        // of a claim.
        assertTrue(host.isShown("再试一次"));
        // Back does not close the dialog at this step.
        host.back();
        assertTrue(host.top() instanceof LaxinDialogActivity);
        host.tap("再试一次");
        assertTrue(host.isShown(VIDEO));
    }

    @Test
    public void comingBackBeforeTheTrialTimeReopensTheApp() {
        watchVideo("看视频得奖励(0/3)");
        watchVideo("看视频得奖励(1/3)");
        openTrial(LaxinDialogActivity.class);
        playVideoAndInstall("com.example.trial", "试玩应用");
        host.tap("get");
        host.leaveFor(5000);
        // About 5 s of the 30 s trial have passed, so the remaining time must read between 20 and
        // 24 seconds, which allows for timing slack.
        assertTrue(host.texts().stream().anyMatch(text -> text.matches("还需试玩2[0-4]秒")));
        // Leaving and coming back without opening the app adds no trial time
        host.leaveFor(5000);
        assertTrue(host.texts().stream().anyMatch(text -> text.matches("还需试玩2[0-4]秒")));
        long coins = user().coins;
        host.tap("get");
        host.run(2000);
        // Because the trial time is not met, get relaunches the app instead of paying: there is
        // now a second outside intent and the balance is unchanged.
        assertEquals(2, host.systemIntents().size());
        assertEquals(coins, user().coins);
        assertTrue(host.top() instanceof LaxinDialogActivity);
    }
}
