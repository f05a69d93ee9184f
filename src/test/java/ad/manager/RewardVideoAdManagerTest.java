/*
 * Picks the ad platform through the static PlatformHolder.currentPlatform, starts the app on its
 * main screen with consent given, and waits for MainActivity. It then opens the video task from
 * the second tab and taps that platform's reward video entry. Finally it checks that the
 * full-screen reward page opened, that the local backend counted one ad video for the user, and
 * that the page shows that user's coin total with a plus sign. The platform field is static, so
 * teardown puts it back to TOPON for the tests that follow.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.platform.AdPlatform;
import ad.platform.PlatformHolder;
import app.helper.PrefsUtils;
import backend.User;

/**
 * The reward video facade on each ad platform: a task's video reaches the app's reward callback
 * (the task step and its reward page) and the platform manager's video-looked report the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdManagerTest {
    private AppHost host;

    @After
    public void close() {
        host.close();
        PlatformHolder.currentPlatform = AdPlatform.TOPON;
    }

    private void taskVideoIsRewardedAndReported(AdPlatform platform, String video) throws Exception {
        PlatformHolder.currentPlatform = platform;
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
        MainScreen.tab(host, "赚赚");
        // The task row is found by its label, (0/10) being its progress before any video, and
        // tapIn then presses the button inside that row.
        assertTrue(host.runUntil(() -> host.isShown("看视频领金币(0/10)"), 5000));
        host.tapIn("看视频领金币(0/10)", "去完成");
        assertTrue(host.runUntil(() -> host.isShown(video), 5000));
        host.tap(video);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // The user is looked up by the id the app saved in its prefs, so the counts are the
        // backend's own record and not the screen's.
        User user = host.backend.user(PrefsUtils.getUserId());
        assertEquals(1, user.adVideos);
        assertTrue(host.texts().contains("+" + user.coins));
    }

    @Test
    public void topOn() throws Exception {
        taskVideoIsRewardedAndReported(AdPlatform.TOPON, "TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID");
    }

    @Test
    public void groMore() throws Exception {
        taskVideoIsRewardedAndReported(AdPlatform.GROMORE, "GroMore 激励视频\nYOUR_REWARD_VIDEO_CODE_ID");
    }

    @Test
    public void toBid() throws Exception {
        taskVideoIsRewardedAndReported(AdPlatform.TOBID, "ToBid 激励视频\nYOUR_REWARD_PLACEMENT_ID");
    }
}
