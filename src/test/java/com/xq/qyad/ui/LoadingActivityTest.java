/*
 * Runs the app from its launcher under AppHost through the first-open agreement and checks where
 * the start ends. It can reach the main tabs with the device ids registered at the backend, show a
 * toast while the backend is stopped, or halt when a listed package is installed. Each test builds
 * its own AppHost, and tearDown closes it after every test.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.xq.qyad.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.PrefsUtils;

/** The start from the launcher, agreement to main screen; a failed login; a black-listed app. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private AppHost host;

    @After
    public void tearDown() {
        host.close();
    }

    /** Agrees to the first-open dialog and runs the start; says whether it reached MainActivity. */
    private boolean agreeAndStart(long millis) {
        host.launchApp();
        // The texts are passed as the message, so a failed check prints what the screen showed.
        assertTrue(host.texts().toString(), host.texts().contains("同意"));
        assertTrue(host.tap("sure"));
        // Returns false if MainActivity is not on top within millis, which the two failure tests
        // rely on.
        return host.runUntil(() -> host.top() instanceof MainActivity, millis);
    }

    @Test
    public void firstOpenLeadsThroughAgreementSplashAndGuestLoginToTheMainTabs() throws Exception {
        host = new AppHost();
        host.launchApp();
        assertTrue(host.texts().stream().anyMatch(t -> t.contains("《服务协议》与《隐私政策》")));
        host.tap("sure");
        assertTrue(host.runUntil(() -> host.texts().stream().anyMatch(t -> t.startsWith("TopOn 开屏")), 5000));
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && host.texts().contains("阅读资讯"), 10000));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("首页", "视频", "赚赚", "我的")));
        // the device's ids (its OAID and ANDROID_ID) reach the backend through the app
        assertEquals(AppHost.ANDROID_ID + "|" + AppHost.ANDROID_ID + "|", host.backend.user(PrefsUtils.getUserId()).device);
        assertFalse(PrefsUtils.isFirstOpen());
    }

    @Test
    public void failedLoginToastsAndStays() throws Exception {
        host = new AppHost();
        // Stopping the backend before launch makes the login request fail.
        host.backend.stop();
        assertFalse(agreeAndStart(8000));
        assertEquals("系统异常，请稍后再试", host.toasts().get(0));
        assertTrue(host.top() instanceof LoadingActivity);
    }

    @Test
    public void aBlackListedAppIsReportedAndBlocksTheJump() throws Exception {
        host = new AppHost();
        PackageInfo xposed = new PackageInfo();
        xposed.packageName = "de.robv.android.xposed.installer";
        xposed.applicationInfo = new ApplicationInfo();
        xposed.applicationInfo.packageName = xposed.packageName;
        // Installs that package into Robolectric's package manager before the start, so it is
        // present when the start runs.
        shadowOf(host.app.getPackageManager()).installPackage(xposed);
        assertFalse(agreeAndStart(10000));
        assertTrue(host.backend.user(PrefsUtils.getUserId()).black);
    }
}
