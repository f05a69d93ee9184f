/*
 * Covers the new-user bonus dialog, which only the step build opens on first start. Setup switches
 * the build with two static AppConfig flags before the host starts, and teardown restores them.
 * One test pays the bonus through a rewarded video and then follows withdrawing to the WeChat
 * login screen. The other shows that the dialog cannot be skipped or backed out of.
 */
package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.helper.PrefsUtils;
import app.util.AppConfig;
import backend.User;

/**
 * New-user bonus. The step build (MainStepActivity, AppConfig.isMainMode/useMainActivity
 * false) opens the dialog from its news page on the first start; the default news home does not.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogActivityTest {

    private AppHost host;

    @Before
    public void start() throws Exception {
        // These static flags must be set before MainScreen.agreed starts the app. stop sets them
        // back to true so that later tests in the same JVM get the default build.
        AppConfig.isMainMode = false;
        AppConfig.useMainActivity = false;
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof LoginDialogActivity, 30000));
        host.run(1000);
    }

    @After
    public void stop() {
        host.close();
        AppConfig.isMainMode = true;
        AppConfig.useMainActivity = true;
    }

    private User user() {
        return host.backend.user(PrefsUtils.getUserId());
    }

    @Test
    public void theBonusIsPaidAfterAVideoAndWithdrawingAsksForWeChat() {
        assertTrue(host.isShown("0.30"));
        // Opening the red packet brings up an ad chooser, and the rewarded entry is picked by its
        // label.
        host.tap("rp_bg");
        host.run(1000);
        host.tap("TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID");
        assertTrue(host.runUntil(() -> host.isShown("微信登录提现"), 10000));
        // The dialog showed 0.30, but the backend records 3000 coins and 5 vouchers, and the page
        // shows the same amounts.
        assertEquals(3000, user().coins);
        assertEquals(5, user().vouchers);
        assertTrue(host.texts().containsAll(Arrays.asList("+3000", "+5", "微信登录提现")));

        host.tap("微信登录提现");
        assertTrue(host.runUntil(() -> host.top() instanceof LoginActivity, 3000));
    }

    @Test
    public void aPromotedUserCanNeitherSkipTheVideoNorBackOut() {
        // After 3500 ms there is still no close button, and back leaves the dialog on top, so
        // nothing has been paid.
        host.run(3500);
        assertFalse(host.isShown("rp_close"));
        host.back();
        assertTrue(host.top() instanceof LoginDialogActivity);
        assertEquals(0, user().coins);
    }
}
