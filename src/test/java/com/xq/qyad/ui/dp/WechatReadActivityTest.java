/*
 * Covers the WeChat reading task from the task centre and the video records screen. For reading, a
 * fake WeChat carrying the SDK's own signature constant and a launcher is installed in the shadow
 * package manager. Tapping status sends an outside intent to WeChat, and a return through leaveFor
 * counts one read. A second read straight after is refused. The records screen is launched
 * directly, and its tier rows lead to the home.
 */
package com.xq.qyad.ui.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;

import com.xq.qyad.ui.MainScreen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** WeChat reading (task centre, scene 32) and video records (DpRecordActivity). */
@RunWith(RobolectricTestRunner.class)
public class WechatReadActivityTest {

    private AppHost host;

    @Before
    public void start() throws Exception {
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
    }

    @After
    public void stop() {
        host.close();
    }

    /** WeChat as a device has it: its package, signed with WeChat's certificate, and its launcher. */
    private void installWeChat() throws Exception {
        // Reads the SDK's private signature constant by reflection, so the fake package carries
        // the signature the SDK checks.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(host.app.getPackageManager()).installPackage(wechat);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter makes the package launchable, which the read needs in order to
        // open WeChat.
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private void openFromTaskCentre() {
        MainScreen.tab(host, "赚赚");
        host.run(3000);
        // The row is matched by its (0/3) counter, so only a fresh user's row is found.
        assertTrue(host.tapIn("微信阅读(0/3)", "去完成"));
        assertTrue(host.runUntil(() -> host.top() instanceof WechatReadActivity, 3000));
        host.run(2000);
    }

    @Test
    public void readingAnArticleOpensWeChatAndCountsOnReturn() throws Exception {
        installWeChat();
        openFromTaskCentre();
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("3", "10", "+800金币+3提现卷", "打开微信 去阅读（0/3）")));

        host.tap("status");
        host.run(2000);
        // The read opens WeChat by explicit component, and only that component's package is
        // checked.
        assertEquals("com.tencent.mm", host.systemIntents().get(0).getComponent().getPackageName());
        // Leaving and returning with no time spent is enough for the count to go from 0/3 to 1/3.
        host.leaveFor(0);
        host.run(2000);
        assertTrue(host.isShown("打开微信 去阅读（1/3）"));
    }

    @Test
    public void theNextArticleBeforeTheIntervalIsRefused() throws Exception {
        installWeChat();
        openFromTaskCentre();
        host.tap("status");
        host.run(2000);
        host.leaveFor(0);
        host.run(2000);

        host.tap("status");
        host.run(2000);
        // The immediate second tap is refused with a toast asking for a wait of one to nine
        // seconds, and no second WeChat intent is sent.
        assertTrue(host.toasts().stream().anyMatch(toast -> toast.matches("请[1-9]秒后再阅读下一篇")));
        assertEquals(1, host.systemIntents().size());
        assertTrue(host.isShown("打开微信 去阅读（1/3）"));
    }

    /** Nothing in the app opens the video records; they are opened as the screen is declared. */
    @Test
    public void videoRecordsListTheServersTiersAndLeadToTheVideos() {
        // The records screen is started on top of the current activity with an explicit intent.
        host.launch(new Intent(host.top(), DpRecordActivity.class));
        host.run(2000);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("上滑视频10次", "上滑视频30次", "上滑视频60次",
                "看视频10分钟", "看视频30分钟", "最高奖励5提现券+1500金币", "今日最高领15张提现券+1500金币")));
        assertTrue(host.tapIn("上滑视频10次", "未领取"));
        host.run(2000);
        // An unclaimed tier leads back to MainActivity and leaves the records list.
        assertTrue(host.top() instanceof MainActivity);
        assertFalse(host.isShown("上滑视频10次"));
    }
}
