package com.xq.qyad.ui.task;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import app.ui.ad.NewsTipsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.User;

/**
 * The floating task ball over the news home. Reading an article counts down the ball's
 * cdtime; each round is reported and credited by the backend, and a full cycle turns the ball
 * into a red packet whose video upgrades it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsPointViewTest {
    AppHost host;
    User user;

    @Before
    public void start() throws Exception {
        host = MainScreen.open("点击领取");
        user = host.backend.user("100001");
    }

    @After
    public void close() {
        host.close();
    }

    /** Opens an article of the recommended channel and waits for the ball to count. */
    void read(String item) {
        host.tap("资讯 " + item);
        assertTrue(host.runUntil(() -> host.isShown("count"), 5000));
    }

    void back(String item) {
        host.tap("< 返回    " + item);
        host.run(500);
    }

    @Test
    public void readingFillsTheBallAndItsRedPacketUpgradesIt() {
        read("1022-1-0");
        assertTrue(host.runUntil(() -> user.coins == 10 && host.isShown("+10金币"), 20000));
        assertTrue(host.texts().toString(), host.texts().contains("1/5"));
        assertTrue(host.texts().contains("+10金币"));
        for (int i = 1; i < 5; i++) {
            String item = i % 2 == 1 ? "1022-1-2" : "1022-1-0";
            back(i % 2 == 1 ? "1022-1-0" : "1022-1-2");
            read(item);
            host.run(16000);
        }
        assertEquals(50, user.coins);
        assertTrue(host.texts().contains("5/5"));
        assertTrue(host.isShown("rp"));

        host.tap("rp");
        host.tap("success_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        assertEquals(1, user.vouchers);
        assertTrue(user.coins >= 350);
    }

    @Test
    public void readingOnInOneArticleAsksToSwitchIt() {
        read("1022-1-0");
        host.run(16000);
        scroll("news 1022-1-0");
        host.run(16000);
        assertEquals(20, user.coins);
        scroll("news 1022-1-0");
        assertTrue(host.isShown("点击切换另一篇资讯"));
        host.tap("我知道了");
        host.run(16000);
        assertEquals(20, user.coins);
    }

    @Test
    public void aBallAtTheDaysLimitsNeitherCountsNorPlays() {
        long[] ball = user.ball(1);
        ball[0] = 60; // reads of the day
        ball[1] = 5;  // a full cycle
        ball[3] = 10; // upgrades of the day
        read("1022-1-0");
        assertTrue(host.texts().contains("明日再来"));
        host.tap("rp");
        assertTrue(host.toasts().contains("资讯视频已达上限"));
        assertFalse(host.isShown("success_bg"));
        host.run(16000);
        assertEquals(0, user.coins);
    }

    /** The first ball's tips cover the screen, on a low-density one too. */
    @Test
    @Config(qualifiers = "+mdpi")
    public void theFirstBallsTipsCoverTheScreen() {
        read("1022-1-0");
        View tips = find(host.top().getWindow().getDecorView(), "1、看资讯赚零花，进度条每转满一圈即可获得金币、提现券奖励~");
        while (!(tips instanceof NewsTipsView)) {
            tips = (View) tips.getParent();
        }
        assertEquals(((View) tips.getParent()).getWidth(), tips.getWidth());
    }

    /** Scrolls the landing page that shows the given text, as the reader does. */
    void scroll(String text) {
        View page = find(host.top().getWindow().getDecorView(), text);
        ((View) page.getParent()).scrollBy(0, 200);
        host.run(100);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
