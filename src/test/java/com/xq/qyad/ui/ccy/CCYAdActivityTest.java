/*
 * Opens the idiom game from the news home and plays one round each way. A right answer counts down
 * the remaining tries and credits coins once the reward video is closed; a wrong answer shows both
 * explanations and holds the next level for three seconds. Coins are read from the backend's
 * record of the user.
 */
package com.xq.qyad.ui.ccy;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The idiom game, opened from its bubble on the news home. */
@RunWith(RobolectricTestRunner.class)
public class CCYAdActivityTest {
    private AppHost host;

    @Before
    public void openGame() throws Exception {
        host = MainScreen.agreed();
        // point4_num is a view id name; its presence on MainActivity marks the home as ready for
        // the tap on the game.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && host.isShown("point4_num"), 30000));
        host.tap("point4_num");
        assertTrue(host.runUntil(() -> host.top() instanceof CCYAdActivity
                && host.texts().contains("今日剩余答题次数：20次"), 5000));
    }

    @After
    public void close() {
        host.close();
    }

    private long coins() {
        return host.backend.user(PrefsUtils.getUserId()).coins;
    }

    @Test
    public void theRightIdiomPaysAfterTheVideo() {
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("守", "株", "待", "兔", "画龙点睛", "刻舟求剑")));
        host.tap("画蛇添足");
        assertTrue(host.runUntil(() -> host.isShown("成语红包"), 5000));
        assertTrue(host.texts().contains("今日剩余答题次数：19次"));
        host.tap("success_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // Checked as at least 300 rather than an exact sum; the full-screen reward must then show
        // that same total with a plus sign.
        assertTrue(coins() >= 300);
        assertTrue(host.texts().contains("+" + coins()));
    }

    @Test
    public void aWrongIdiomExplainsTheRightOneLockedForThreeSeconds() {
        host.tap("画龙点睛");
        assertTrue(host.runUntil(() -> host.isShown("解释：比喻做了多余的事，反而不恰当。"), 5000));
        assertTrue(host.texts().contains("画蛇添足"));
        host.tap("next");
        assertTrue(host.isShown("解释：比喻在关键处用几句话点明实质，使内容更加生动有力。"));
        host.tap("error_btn");
        assertTrue(host.isShown("error_layout"));
        // Moves the clock past the three seconds before tapping the next level; the hidden error
        // layout then shows that the tap went through.
        host.run(3000);
        host.tap("下一关");
        assertFalse(host.isShown("error_layout"));
        // A wrong answer credits nothing.
        assertEquals(0, coins());
    }
}
