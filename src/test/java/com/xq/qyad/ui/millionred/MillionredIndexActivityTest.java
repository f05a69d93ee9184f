/*
 * Tests the million red packet screen under Robolectric through an AppHost that starts the app,
 * taps views by text or id and runs the clock. Each test gets a fresh host in start and closes it
 * in stop. user() reads the same backend record the screen changes, so tests can check it or set
 * it up. assist(n) plays one assist video and waits for the n-th "获得" record before the video may
 * close. One test checks the amounts after two assists; the other sets ten assists and checks that
 * the button refuses with a toast.
 */
package com.xq.qyad.ui.millionred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rslkj.ssld.R;
import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.helper.PrefsUtils;
import backend.User;

/**
 * Million red packet. Nothing in the app opens MillionredIndexActivity (no Navigator method,
 * task scene or view leads to it), so it is opened as the screen is declared.
 */
@RunWith(RobolectricTestRunner.class)
public class MillionredIndexActivityTest {

    private AppHost host;

    @Before
    public void start() throws Exception {
        host = MainScreen.agreed();
        // Waits up to 30 s for MainActivity, then runs 2 s more, so the screen launched later
        // opens over a settled home.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
    }

    @After
    public void stop() {
        host.close();
    }

    private User user() {
        // Tests write through this object as well as read it: setting assists to 10 changes what
        // the page loads when it is reopened.
        return host.backend.user(PrefsUtils.getUserId());
    }

    private void openScreen() {
        host.launch(new Intent(host.top(), MillionredIndexActivity.class));
        // Either text means the page has loaded: the first shows while assists are left, the
        // second once the day's assists are used up.
        assertTrue(host.runUntil(() -> host.isShown("看视频助力领现金") || host.isShown("明天再继续"), 10000));
    }

    /** One assist video; it is closed once the assist shows in the records under it, as a real video lasts that long. */
    private void assist(int assists) {
        host.tap("get");
        // Counts the texts that start with "获得" until they equal assists, so the second call waits
        // for two records. This proves the new assist is listed before the video can be closed.
        assertTrue(host.runUntil(() -> host.texts().stream().filter(text -> text.startsWith("获得")).count() == assists, 10000));
        host.tap("TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID");
        // Done only once the reward page is on top and its close button is visible, so the tests'
        // next tap("close") has a target.
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity
                && host.top().findViewById(R.id.close).isShown(), 8000));
    }

    @Test
    public void assistsBringTheRoundCloserAndAreListed() {
        openScreen();
        assertTrue(host.texts().containsAll(Arrays.asList("95.00", "仅差5.00元", "看视频助力领现金")));
        host.tap("first_get");
        host.run(500);

        assist(1);
        assertTrue(host.isShown("助力红包已到账"));
        host.tap("close");
        host.run(1000);
        assist(2);
        host.tap("close");
        host.run(6000);
        assertEquals(2, user().assists);
        // The gap falls by each listed assist: 5.00 − 1.66 − 1.11 = 2.23.
        assertTrue(host.texts().containsAll(Arrays.asList("仅差2.23元", "获得1.66元", "获得1.11元")));
        assertTrue(host.texts().stream().anyMatch(text -> text.endsWith("后现金失效")));
    }

    @Test
    public void noAssistIsPlayedOnceTheDaysAreUsedUp() {
        openScreen();
        host.tap("first_get");
        host.run(500);
        user().assists = 10;
        // Leaving and reopening makes the page read the ten assists written above.
        host.back();
        host.run(1000);
        openScreen();
        assertTrue(host.isShown("明天再继续"));
        host.tap("明天再继续");
        host.run(1000);
        assertTrue(host.toasts().contains("今日已达上限，明日再来"));
        // The screen stays on top, so no video was started.
        assertTrue(host.top() instanceof MillionredIndexActivity);
    }
}
