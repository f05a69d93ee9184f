package com.xq.qyad.ui.sign;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.dialog.SignDialogV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import app.helper.Navigator;
import app.helper.PrefsUtils;
import backend.User;

/** The sign-in page, from the news home's entry; the sign popup that leads to it. */
@RunWith(RobolectricTestRunner.class)
public class SignAdActivityTest {
    private static final String INTERSTITIAL = "TopOn 插屏\nTOPON_INTERSTITIAL_PLACEMENT_ID";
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

    private User user() {
        return host.backend.user(PrefsUtils.getUserId());
    }

    /**
     * The news home's sign entry. The day's first open plays the sign-in video at once; once it
     * has played and the day is signed, the user closes it and then the reward page.
     */
    private void openAndSign() {
        host.tap("sign");
        assertTrue(host.runUntil(() -> host.top() instanceof SignAdActivity && host.isShown(VIDEO), 5000));
        // the video's end, then the sign and the page's reload: under Robolectric the loading dots
        // of each request move the clock by about 2 s
        assertTrue(host.runUntil(() -> host.texts().contains("已完成"), 10000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
    }

    private void closeRewardPage() {
        assertTrue(host.runUntil(() -> host.isShown("close"), 10000));
        host.tap("close");
        assertTrue(host.runUntil(() -> host.top() instanceof SignAdActivity, 5000));
        host.runUntil(() -> host.isShown(INTERSTITIAL), 1000);
        host.tap(INTERSTITIAL);
    }

    @Test
    public void signingPaysTheDayAndThenTheStreakReward() {
        User u = user();
        u.signDays = 2;
        u.weekDays = 2;
        u.lastSign = LocalDate.now().minusDays(1);
        openAndSign();
        // day 3 of the calendar pays 5 vouchers
        assertTrue(host.texts().contains("+5"));
        assertEquals(3, u.signDays);
        assertEquals(5, u.vouchers);
        closeRewardPage();
        host.tap("取消");
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("连续签到3天", "连续签到7天", "差4天", "连续签到15天")));
        host.tapIn("连续签到3天", "领取");
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        assertEquals(3000, u.cash);
    }

    @Test
    public void aStreakRewardThatNeedsVideosAsksForTheMissingOnes() {
        User u = user();
        u.signDays = 7;
        u.weekDays = 7;
        u.lastSign = LocalDate.now().minusDays(1);
        u.signVideos = 1;
        openAndSign();
        closeRewardPage();
        host.tap("取消");
        host.tapIn("连续签到7天", "领取");
        assertTrue(host.isShown("当前还差 1 次视频"));
        assertEquals(0, u.cash);
        host.tap("num_un_do");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        assertTrue(host.runUntil(() -> u.signVideos == 2, 5000));
        host.run(1000);
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        closeRewardPage();
        assertEquals(2, u.signVideos);
        host.tapIn("连续签到7天", "领取");
        assertTrue(host.isShown("视频红包"));
        host.tap("success_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        assertEquals(10000, u.cash);
        assertEquals(0, u.signVideos);
    }

    @Test
    public void theSignPopupOpensTheSignPage() {
        // the homes' call; without their sign data the popup fetches it
        Navigator.openSignDialog(host.top(), null);
        assertTrue(host.runUntil(() -> host.top() instanceof SignDialogV2Activity && host.isShown("第15天"), 5000));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("第1天", "第7天", "0.30元现金", "3.00元现金")));
        Activity popup = host.top();
        host.tap("sign");
        assertTrue(host.runUntil(() -> host.top() instanceof SignAdActivity, 5000));
        assertTrue(popup.isFinishing() || popup.isDestroyed());
    }
}
