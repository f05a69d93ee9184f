/*
 * Tests two task screens that count reading toward a daily target. ZixunActivity is opened from
 * the "get" card on MainActivity, and ZixunVideoCountActivity from the "去完成" button in a task row
 * of the 赚赚 tab. For each screen, one test finishes a single item and checks that the progress
 * text rises and coins arrive. The other test checks that the first back press shows the
 * "阅读任务还未完成" dialog. In that dialog "继续阅读" keeps the screen open, and a second back press followed
 * by "我不看了" returns to MainActivity. The field host is assigned before each test and closed after
 * it.
 */
package com.xq.qyad.ui.zixun;

import static org.junit.Assert.assertEquals;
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

/** Article reading, from the news home's task card; the video count, from the task centre. */
@RunWith(RobolectricTestRunner.class)
public class ZixunActivityTest {
    private AppHost host;

    @Before
    public void openMain() throws Exception {
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && host.isShown("point2_num"), 30000));
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Reads the logged-in user's coins from the backend on every call, not a cached value.
     */
    private long coins() {
        return host.backend.user(PrefsUtils.getUserId()).coins;
    }

    @Test
    public void anArticleReadForItsTimeCounts() {
        host.tap("get");
        assertTrue(host.runUntil(() -> host.top() instanceof ZixunActivity
                && host.texts().contains("看3篇可完成任务，已看0篇，加油！") && host.isShown("资讯 1022-1-2"), 5000));
        host.tap("资讯 1022-1-2");
        // Nothing may be paid during this span, so the article counts only if it stays open longer
        // than this.
        host.run(29000);
        assertEquals(0, coins());
        assertTrue(host.runUntil(() -> host.texts().contains("看3篇可完成任务，已看1篇，加油！"), 10000));
        // The backend's reading task pays 100 coins a step plus an eCPM bonus, so only a lower
        // bound is checked.
        assertTrue(coins() >= 100);
    }

    @Test
    public void leavingTheReadingEarlyAsksFirst() {
        host.tap("get");
        assertTrue(host.runUntil(() -> host.top() instanceof ZixunActivity, 5000));
        host.back();
        assertTrue(host.isShown("阅读任务还未完成"));
        host.tap("继续阅读");
        host.run(500);
        assertTrue(host.top() instanceof ZixunActivity);
        // The first back press only showed the dialog, so a second press is needed to bring it up
        // again.
        host.back();
        host.tap("我不看了");
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 2000));
    }

    private void openVideoCount() {
        MainScreen.tab(host, "赚赚");
        assertTrue(host.runUntil(() -> host.isShown("看资讯视频(0/5)"), 5000));
        // tapIn presses the "去完成" button inside the row whose text is given, not a button of some
        // other task.
        host.tapIn("看资讯视频(0/5)", "去完成");
        assertTrue(host.runUntil(() -> host.top() instanceof ZixunVideoCountActivity && host.isShown("视频 1057-1-3"), 5000));
    }

    @Test
    public void aVideoPlayedToTheEndCounts() {
        openVideoCount();
        assertTrue(host.texts().contains("看5个可完成任务，已看0个，加油！"));
        host.tap("视频 1057-1-3");
        assertTrue(host.runUntil(() -> host.texts().contains("看5个可完成任务，已看1个，加油！"), 20000));
        // The backend's information-video task pays 50 coins a step plus a bonus, hence this lower
        // bound.
        assertTrue(coins() >= 50);
    }

    @Test
    public void leavingTheVideosEarlyAsksFirst() {
        openVideoCount();
        host.back();
        assertTrue(host.isShown("阅读任务还未完成"));
        host.tap("继续阅读");
        host.run(500);
        assertTrue(host.top() instanceof ZixunVideoCountActivity);
        host.back();
        host.tap("我不看了");
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 2000));
    }
}
