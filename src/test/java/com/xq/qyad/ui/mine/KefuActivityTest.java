/*
 * Tests the customer-service screen reached from the Mine tab: start launches the app, taps the
 * "sure" prompt and waits for MainActivity. The test looks up the logged-in user in the backend,
 * opens the screen, taps copy, and checks the clipboard against the user's invite code and the
 * success toast.
 */
package com.xq.qyad.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.AppRuntimeData;
import backend.User;

/** Customer service, opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class KefuActivityTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        host.launchApp();
        // The results of both waits are not asserted, so setup goes on even if a wait times out.
        host.runUntil(() -> host.isShown("sure"), 10_000);
        host.tap("sure");
        host.runUntil(() -> host.top() instanceof MainActivity, 20_000);
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void showsTheServiceAccountAndCopiesTheInviteCode() {
        // The id comes from the app's login info, so this is the same user the screen shows.
        User user = host.backend.user(AppRuntimeData.getInstance().getLoginInfo().getUserid());
        host.tap("我的");
        host.run(1000);
        host.tap("my_kf_layout");
        assertTrue(host.runUntil(() -> host.top() instanceof KefuActivity, 2000));
        assertTrue(host.isShown("kefu_ssld"));

        host.tap("copy");
        ClipboardManager clipboard = host.app.getSystemService(ClipboardManager.class);
        // Reads the text of the first item of the primary clip.
        assertEquals(user.inviteCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(host.toasts().contains("复制成功"));
    }
}
