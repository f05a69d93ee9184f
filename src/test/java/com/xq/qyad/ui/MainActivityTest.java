package com.xq.qyad.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.dialog.SignDialogV2Activity;
import com.xq.qyad.ui.mine.CoinMyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.helper.Navigator;
import app.helper.PrefsUtils;
import app.util.AppConfig;

/** The host screens the start leads to, and their bottom tabs (icons ⌂ ▶ ★ ☺). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppHost host;

    @After
    public void tearDown() {
        AppConfig.useMainActivity = true;
        host.close();
    }

    private void startAndWaitFor(Class<?> screen) throws Exception {
        host = new AppHost();
        host.launchApp();
        host.tap("sure");
        assertTrue(host.runUntil(() -> screen.isInstance(host.top()), 15000));
        host.run(1000);
    }

    private void tapAndWait(String word, String shown) {
        assertTrue(host.tap(word));
        assertTrue(host.texts().toString(), host.runUntil(() -> host.isShown(shown), 5000));
    }

    /** Tabs 首页 视频 赚赚 我的 show the news home, the video channels, the task list and the user's page. */
    @Test
    public void mainActivityTabsSwitchBetweenItsFourPages() throws Exception {
        startAndWaitFor(MainActivity.class);
        assertTrue(host.texts().containsAll(Arrays.asList("首页", "视频", "赚赚", "我的", "阅读资讯")));
        tapAndWait("▶", "萌萌哒");
        assertFalse(host.isShown("阅读资讯"));
        tapAndWait("★", "幸运大转盘(0/5)");
        assertFalse(host.isShown("萌萌哒"));
        tapAndWait("☺", "游客" + PrefsUtils.getUserId());
        assertFalse(host.isShown("幸运大转盘(0/5)"));
        tapAndWait("⌂", "阅读资讯");
        assertFalse(host.isShown("游客" + PrefsUtils.getUserId()));
    }

    /** Navigator's index extra reaches the running main screen, which shows that tab over the screens above it. */
    @Test
    public void navigatorIndexSelectsTheTabOfTheRunningMainScreen() throws Exception {
        startAndWaitFor(MainActivity.class);
        Activity main = host.top();
        Navigator.openMyCoin(main);
        assertTrue(host.runUntil(() -> host.top() instanceof CoinMyActivity, 3000));
        Navigator.openMainTab(host.top());
        assertTrue(host.runUntil(() -> host.top() == main && host.isShown("幸运大转盘(0/5)"), 5000));
        assertFalse(host.isShown("阅读资讯"));
    }

    /** With AppConfig set to the step host, the start leads to MainStepActivity, whose tabs switch the same way. */
    @Test
    public void mainStepActivityHostsTheStepHomeAndSwitchesTabs() throws Exception {
        AppConfig.useMainActivity = false;
        startAndWaitFor(LoginDialogActivity.class);
        // the step home's new-user and sign-in popups, closed as a user does
        tapAndWait("rp_bg", "close");
        assertTrue(host.tap("TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID"));
        host.tap("close");
        assertTrue(host.runUntil(() -> host.top() instanceof SignDialogV2Activity, 3000));
        host.tap("close");
        assertTrue(host.runUntil(() -> host.top() instanceof MainStepActivity, 3000));
        assertTrue(host.texts().containsAll(Arrays.asList("首页", "视频", "赚赚", "我的", "6000步")));
        tapAndWait("▶", "萌萌哒");
        assertFalse(host.isShown("6000步"));
        tapAndWait("★", "幸运大转盘(0/5)");
        tapAndWait("☺", "游客" + PrefsUtils.getUserId());
        tapAndWait("⌂", "6000步");
        assertFalse(host.isShown("幸运大转盘(0/5)"));
    }
}
