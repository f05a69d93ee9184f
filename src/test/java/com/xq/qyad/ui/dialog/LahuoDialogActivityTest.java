package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;

import com.xq.qyad.ui.MainScreen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.PrefsUtils;
import backend.User;

/** Reactivating an app, opened from the task centre's "唤醒应用" task. */
@RunWith(RobolectricTestRunner.class)
public class LahuoDialogActivityTest {

    /** The first app the backend asks to reactivate. */
    private static final String TARGET = "com.tencent.mm";
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
        // The task list is on the 赚赚 tab, and the waits around the switch give the home and the
        // list time to load before any row is tapped.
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

    /** The app as the device has it installed: its package and its launcher activity. */
    private void installTarget() {
        PackageInfo info = new PackageInfo();
        info.packageName = TARGET;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = TARGET;
        // Three registrations make TARGET launchable: the package, its launcher activity and a
        // MAIN/LAUNCHER filter on it. The last test skips all three, which is the app-not-found
        // path.
        shadowOf(host.app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(TARGET, TARGET + ".ui.LauncherUI");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private void openDialog() {
        // tapIn must find the 唤醒应用 row and its 去完成 button, or the assertion fails.
        assertTrue(host.tapIn("唤醒应用", "去完成"));
        assertTrue(host.runUntil(() -> host.top() instanceof LahuoDialogActivity, 3000));
        // The dialog must show the offered 800 coins and +2 vouchers before anything is done.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("800", "+2")));
    }

    @Test
    public void openingTheAppForFiveSecondsEarnsTheReward() {
        installTarget();
        openDialog();
        host.tap("todo");
        assertEquals(TARGET, host.systemIntents().get(0).getPackage());
        // A 5000 ms stay is enough to unlock the claim button; the next test shows that a 1000 ms
        // stay is not.
        host.leaveFor(5000);
        host.tap("get");
        host.run(3000);

        // These are exact values because the new user had nothing, so the balance is exactly this
        // one reward.
        assertEquals(800, user().coins);
        assertEquals(2, user().vouchers);
        assertTrue(host.top() instanceof RewardAdFullActivity);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("+800", "800", "+2")));
    }

    @Test
    public void comingBackTooSoonKeepsTheClaimHidden() {
        installTarget();
        openDialog();
        host.tap("todo");
        host.leaveFor(1000);
        // After too short a stay get stays hidden and undo is shown in its place.
        assertFalse(host.isShown("get"));
        assertTrue(host.isShown("undo"));
    }

    @Test
    public void anAppThatIsNotInstalledIsReportedAndNothingIsPaid() {
        openDialog();
        host.tap("todo");
        host.run(2000);
        assertTrue(host.toasts().contains("找不到当前应用"));
        // No intent left the app, nothing was paid, and the dialog stays on top instead of
        // closing.
        assertTrue(host.systemIntents().isEmpty());
        assertEquals(0, user().coins);
        assertTrue(host.top() instanceof LahuoDialogActivity);
    }
}
