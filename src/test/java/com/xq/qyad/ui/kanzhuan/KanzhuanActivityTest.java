/*
 * Covers watch-and-earn, which opens from the task centre's 看看赚 row. Setup waits for the home to
 * load, switches tabs and opens KanzhuanActivity. One test reads articles inside a reading task
 * until the completion dialog appears, then checks the payout and the reward page. The other
 * checks the confirmation shown when the user leaves with tasks unfinished.
 */
package com.xq.qyad.ui.kanzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.PrefsUtils;
import backend.User;

/** Watch-and-earn, from the task centre. */
@RunWith(RobolectricTestRunner.class)
public class KanzhuanActivityTest {
    private AppHost host;

    @Before
    public void openList() throws Exception {
        host = MainScreen.agreed();
        // Waiting for point2_num ensures the home has loaded before the tab switch.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && host.isShown("point2_num"), 30000));
        MainScreen.tab(host, "赚赚");
        assertTrue(host.runUntil(() -> host.isShown("看看赚(0/3)"), 5000));
        host.tapIn("看看赚(0/3)", "去完成");
        assertTrue(host.runUntil(() -> host.top() instanceof KanzhuanActivity && host.isShown("浏览生活百科"), 5000));
    }

    @After
    public void close() {
        host.close();
    }

    private User user() {
        return host.backend.user(PrefsUtils.getUserId());
    }

    @Test
    public void sixtySecondsOfReadingPayTheTask() {
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("浏览热点资讯", "浏览精选视频", "点击领取")));
        host.tap("浏览热点资讯");
        assertTrue(host.runUntil(() -> host.top() instanceof KanzhuanDetailActivity && host.isShown("资讯 1022-1-0"), 5000));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("浏览热点资讯", "+200金币")));
        // each article opened counts the next 5 s of reading
        for (int i = 0; i < 20 && !host.isShown("恭喜完成阅读任务"); i++) {
            // i % 2 * 2 alternates the article ids: i=0 gives 1022-1-0, i=1 gives 1022-1-2, and so
            // on. Each visit of 5500 ms counts 5 s, so twelve visits reach 60 s, and 20 rounds cap
            // the loop.
            String article = "资讯 1022-1-" + (i % 2 * 2);
            host.tap(article);
            host.run(5500);
            // The back control's text carries the article id, so tapping it closes that article.
            host.tap("< 返回    1022-1-" + (i % 2 * 2));
        }
        assertTrue(host.isShown("恭喜完成阅读任务"));
        // The 200 coins are already paid when the completion dialog shows, before the reward page.
        assertEquals(200, user().coins);
        host.tap("我知道了");
        host.tap("back");
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        assertTrue(host.texts().contains("+200"));
        // The result of this wait is not asserted; the later check that the row reads 已领取 catches
        // a close that never happened.
        host.runUntil(() -> host.isShown("close"), 10000);
        host.tap("close");
        assertTrue(host.runUntil(() -> host.top() instanceof KanzhuanActivity && host.texts().contains("已领取"), 5000));
    }

    @Test
    public void leavingBeforeEveryTaskIsDoneAsksFirst() {
        host.back();
        // Back while tasks are unfinished opens a confirmation: 继续阅读 stays on the list, and 我不看了
        // leaves to the home.
        assertTrue(host.isShown("阅读任务还未完成"));
        host.tap("继续阅读");
        host.run(500);
        assertTrue(host.top() instanceof KanzhuanActivity);
        host.back();
        host.tap("我不看了");
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 2000));
    }
}
