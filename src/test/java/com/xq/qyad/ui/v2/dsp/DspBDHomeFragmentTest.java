/*
 * Runs MainActivity under Robolectric with AppConfig.homeType set to the VIDEO type, so its first
 * tab is the short-video home; each test resets it to NEWS afterwards. openHome launches the app
 * and binds user 100001. closeTop dismisses the login popup, then the sign-in popup, in that
 * order. The tests then check the ring reward and the red rain through their videos and the
 * counters the backend stored.
 */
package com.xq.qyad.ui.v2.dsp;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.dialog.SignDialogV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AdType;
import app.util.AppConfig;
import backend.User;

/**
 * The short-video home (MainActivity's first tab when the app's home type is VIDEO). A video
 * drives the drama ring for the task ball's cdtime; its end offers the scene-41 video the backend
 * pays; the startup popups come one by one and the red rain's video is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class DspBDHomeFragmentTest {
    AppHost host;
    User user;

    @Before
    public void videoHome() {
        // Set before openHome launches the app, since the home type decides the first tab.
        AppConfig.homeType = AdType.VIDEO.getType();
    }

    @After
    public void close() {
        // Puts back the NEWS home that other tests expect.
        AppConfig.homeType = AdType.NEWS.getType();
        host.close();
    }

    void openHome() throws Exception {
        host = MainScreen.open("视频 1094-1-1");
        user = host.backend.user("100001");
    }

    void closeTop(Class<?> popup) {
        // The popup's simple name is the failure message, so a timeout says which popup never
        // came.
        assertTrue(popup.getSimpleName(), host.runUntil(() -> popup.isInstance(host.top()), 5000));
        host.top().finish();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 5000));
        // The extra run lets the next startup popup appear before the caller waits for it.
        host.run(1000);
    }

    @Test
    public void watchingForTheRingsTimeEarnsTheScene41Reward() throws Exception {
        openHome();
        closeTop(LoginDialogActivity.class);
        closeTop(SignDialogV2Activity.class);
        host.tap("视频 1094-1-1");
        // The long wait covers the video playing until the ring fills and the ring popup opens.
        assertTrue(host.runUntil(() -> host.isShown("短视频转圈红包"), 35000));
        host.tap("success_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // Task 116's counter is one after the ring's video, with at least 50 coins paid.
        assertEquals(1, user.task(116)[0]);
        assertTrue(user.coins >= 50);
    }

    @Test
    public void thePopupsComeOneByOneAndTheRedRainIsPaid() throws Exception {
        openHome();
        closeTop(LoginDialogActivity.class);
        closeTop(SignDialogV2Activity.class);
        // After login and sign-in are closed, the red rain is the next popup.
        assertTrue(host.runUntil(() -> host.isShown("rp_bg"), 5000));
        assertTrue(host.texts().contains("今日剩5个红包"));
        host.tap("rp_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // rains counts the red rains the backend has paid.
        assertEquals(1, user.rains);
        assertTrue(user.coins >= 200);
    }
}
