package com.xq.qyad.ui.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

/**
 * The video tab's Baidu channels. A video that starts (or an item still open 3 s after the
 * tap) brings the task ball in video mode, whose round the backend credits to the video task;
 * leaving the video first takes the ball away unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentZixunVideoTest {
    AppHost host;
    User user;

    @After
    public void close() {
        host.close();
    }

    void openVideoTab() throws Exception {
        host = MainScreen.open("点击领取");
        user = host.backend.user("100001");
        host.tap("▶");
        assertTrue(host.runUntil(() -> host.isShown("视频 1057-1-1"), 5000));
    }

    @Test
    public void aVideoBringsTheBallWhoseRoundCountsForTheVideoTask() throws Exception {
        openVideoTab();
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("推荐", "萌萌哒", "社会")));
        host.tap("视频 1057-1-1");
        assertTrue(host.runUntil(() -> host.isShown("count"), 2000));
        host.run(21000);
        assertEquals(10, user.coins);
        assertEquals(1, user.task(118)[0]);
        assertTrue(host.texts().contains("1/5"));
    }

    @Test
    public void anItemStillOpenAfter3sCountsAndLeavingEarlyPaysNothing() throws Exception {
        openVideoTab();
        host.tap("资讯 1057-1-0");
        host.run(2000);
        assertFalse(host.isShown("count"));
        assertTrue(host.runUntil(() -> host.isShown("count"), 2000));
        host.run(10000);
        host.tap("< 返回    1057-1-0");
        host.run(1000);
        assertFalse(host.isShown("count"));
        host.run(15000);
        assertEquals(0, user.coins);
        assertEquals(0, user.task(118)[0]);
    }
}
