/*
 * Runs the step home of MainStepActivity under Robolectric against the in-process backend reached
 * through AppHost. Before each test, AppConfig's static flags are switched to the step layout, and
 * they are set back after it. Each test opens the home with openStep and dismisses the login
 * popup, then the sign-in popup, with closeTop. It then drives taps and checks what the backend's
 * User holds: scene counts, coins, red-rain count or task progress.
 */
package com.xq.qyad.ui.step;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.bd.BDZixunActivity;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.dialog.SignDialogV2Activity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.util.AppConfig;
import backend.User;

/**
 * The step home of MainStepActivity (the app's config without MainActivity). It counts the
 * day's steps, pays a reached step packet once through a video, shows its popups one after the
 * other (new-user award, sign-in, red rain), and the red rain's video is paid by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StepFragmentNewsTest {
    /**
     * Set only in openStep, so every test must call openStep first, because close() calls
     * host.close() unconditionally.
     */
    AppHost host;
    User user;

    @Before
    public void stepConfig() {
        // Set before openStep launches the app, so the app starts with the step home rather than
        // MainActivity.
        AppConfig.useMainActivity = false;
        AppConfig.isMainMode = false;
    }

    @After
    public void close() {
        // Puts the flags back to true for the tests that run after this one.
        AppConfig.useMainActivity = true;
        AppConfig.isMainMode = true;
        host.close();
    }

    void openStep() throws Exception {
        host = MainScreen.open("点击领取");
        // The assertions read this User's fields after taps, so it must be the backend's record
        // for the account the app logs in as.
        user = host.backend.user("100001");
    }

    /** Closes the popup screen on top and waits for the step home to come back. */
    void closeTop(Class<?> popup) {
        // The popup's simple name is the failure message, so a timeout says which popup never
        // came.
        assertTrue(popup.getSimpleName(), host.runUntil(() -> popup.isInstance(host.top()), 5000));
        // Finishing the popup directly closes it without going through its own buttons.
        host.top().finish();
        assertTrue(host.runUntil(() -> host.top() instanceof MainStepActivity, 5000));
        // The extra run gives the next popup in the sequence time to appear before the caller
        // waits for it.
        host.run(1000);
    }

    @Test
    public void aReachedStepPacketIsPaidOnceThroughAVideo() throws Exception {
        openStep();
        closeTop(LoginDialogActivity.class);
        closeTop(SignDialogV2Activity.class);
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // 1100 steps, plus 8 for every minute past 06:00 (minute 360), never fewer than 1100; at
        // 08:30 the minute is 510, so 1100 + 8 × 150 = 2300.
        int steps = 1100 + 8 * Math.max(0, minute - 360);
        // The second form accepts the count one minute later, in case the clock moved on since
        // `steps` was computed.
        assertTrue(host.texts().toString(), host.texts().contains(steps + "步")
                || host.texts().contains((steps + 8) + "步"));

        assertTrue(host.tapIn("1000步", "step_rp_icon"));
        assertTrue(host.runUntil(() -> host.isShown("步数红包"), 5000));
        host.tap("success_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // Scene 30 is recorded exactly once after the first packet's video.
        assertEquals(Integer.valueOf(1), user.scenes.get(30));
        assertTrue(user.coins >= 300);
        host.run(6000);
        host.tap("close");
        assertTrue(host.runUntil(() -> host.top() instanceof MainStepActivity, 5000));
        host.run(1000);

        // A second tap on the already-paid packet must open no popup and leave scene 30 at one.
        assertTrue(host.tapIn("1000步", "step_rp_icon"));
        host.run(1000);
        assertFalse(host.isShown("步数红包"));
        assertEquals(Integer.valueOf(1), user.scenes.get(30));
    }

    @Test
    public void thePopupsComeOneByOneAndTheRedRainIsPaid() throws Exception {
        openStep();
        closeTop(LoginDialogActivity.class);
        closeTop(SignDialogV2Activity.class);
        // With login and sign-in closed, the red rain's rp_bg is the next popup in the sequence.
        assertTrue(host.runUntil(() -> host.isShown("rp_bg"), 5000));
        assertTrue(host.texts().contains("今日剩5个红包"));
        host.tap("rp_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // rains counts red rains the backend has paid; one video makes it one.
        assertEquals(1, user.rains);
        assertTrue(user.coins >= 200);
    }

    @Test
    public void theVideoBubblePaysItsTaskAndTheOthersLeadByScene() throws Exception {
        openStep();
        closeTop(LoginDialogActivity.class);
        closeTop(SignDialogV2Activity.class);
        host.tap("point1_layout");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        // Waits on task 104's counter rather than on a screen, because the payment is what this
        // step proves.
        assertTrue(host.runUntil(() -> user.task(104)[0] == 1, 5000));
        assertTrue(user.coins >= 100);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // The reward page is finished directly, so the home is back on top for the next bubble.
        host.top().finish();
        assertTrue(host.runUntil(() -> host.top() instanceof MainStepActivity, 5000));

        host.tap("point4_layout"); // the second bubble: scene 1, the wheel
        assertTrue(host.runUntil(() -> host.top() instanceof ZpAdActivity, 5000));
    }

    /** In this build the task list's home-reading task (scene 10) opens the standalone news feed. */
    @Test
    public void theHomeReadingTaskOpensTheNewsFeed() throws Exception {
        openStep();
        closeTop(LoginDialogActivity.class);
        closeTop(SignDialogV2Activity.class);
        // Switches to the 赚赚 tab, whose list holds the home-reading row at 0 of 5.
        MainScreen.tab(host, "赚赚");
        assertTrue(host.runUntil(() -> host.isShown("浏览首页资讯(0/5)"), 5000));
        assertTrue(host.tapIn("浏览首页资讯(0/5)", "去完成"));
        assertTrue(host.runUntil(() -> host.top() instanceof BDZixunActivity, 5000));
    }
}
