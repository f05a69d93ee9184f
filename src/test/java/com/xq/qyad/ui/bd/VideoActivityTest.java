package com.xq.qyad.ui.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;

import com.xq.qyad.ui.MainScreen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.helper.PrefsUtils;
import app.util.AdType;
import app.util.AppConfig;
import backend.User;

/**
 * The standalone video feed of the video build (AppConfig.adType VIDEO), opened from the
 * task list; a content page it opens shows the task ball, which the backend credits.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private AppHost host;
    private User user;

    @Before
    public void openVideoFeed() throws Exception {
        // The app's wall clock is Robolectric's (the app's classes are instrumented), from now on.
        AppConfig.adType = AdType.VIDEO.getType();
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
        MainScreen.tab(host, "赚赚");
        assertTrue(host.runUntil(() -> host.isShown("看视频赚金币(0/5)"), 5000));
        host.tapIn("看视频赚金币(0/5)", "去完成");
        assertTrue(host.runUntil(() -> host.top() instanceof VideoActivity && host.isShown("视频 1057-1-1"), 5000));
        user = host.backend.user(PrefsUtils.getUserId());
        host.tap("视频 1057-1-1");
        // the ball: reads of this cycle over the cycle
        assertTrue(host.runUntil(() -> host.texts().contains("0/5"), 5000));
    }

    @After
    public void close() {
        host.close();
        AppConfig.adType = AdType.NEWS.getType();
    }

    @Test
    public void watchingAVideoFillsTheTaskBall() {
        host.run(21000);
        assertEquals(10, user.coins);
        assertTrue(host.texts().contains("1/5"));
    }

    @Test
    public void leavingTheVideoTakesTheBallAwayAndStopsIt() {
        host.tap("< 返回    1057-1-1");
        host.run(500);
        assertFalse(host.texts().contains("0/5"));
        host.run(21000);
        assertEquals(0, user.coins);
    }
}
