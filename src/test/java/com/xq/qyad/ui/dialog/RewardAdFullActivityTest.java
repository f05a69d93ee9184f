package com.xq.qyad.ui.dialog;

import static com.xq.qyad.ui.MainScreen.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.dati.DatiAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.PrefsUtils;

/** J36: the reward page after a task's reward video, and the dialog before a reward (RewardBeforeDialogActivity). */
@RunWith(RobolectricTestRunner.class)
public class RewardAdFullActivityTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && host.isShown("point3_num"), 30000));
    }

    @After
    public void close() {
        host.close();
    }

    private long coins() {
        return host.backend.user(PrefsUtils.getUserId()).coins;
    }

    @Test
    public void showsTheAwardAndLetsTheUserCloseOnlyAfterFiveSeconds() {
        host.tap("赚赚");
        assertTrue(host.runUntil(() -> host.isShown("看视频领金币(0/10)"), 5000));
        host.tapIn("看视频领金币(0/10)", "去完成");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        assertTrue(coins() > 0);
        assertTrue(host.texts().contains("+" + coins()));
        assertFalse(host.isShown("close"));
        host.run(3000);
        host.back();
        assertTrue(host.top() instanceof RewardAdFullActivity);
        assertFalse(host.isShown("close"));
        host.run(2500);
        host.tap("close");
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 2000));
    }

    @Test
    public void closingTheDialogBeforeARewardPlaysNoVideo() {
        host.tap("point3_num");
        assertTrue(host.runUntil(() -> host.top() instanceof DatiAdActivity && host.isShown("北京"), 5000));
        host.tap("北京");
        assertTrue(host.runUntil(() -> host.top() instanceof RewardBeforeDialogActivity, 5000));
        host.tap("success_close");
        assertTrue(host.runUntil(() -> host.top() instanceof DatiAdActivity, 2000));
        host.run(3000);
        assertFalse(host.isShown(VIDEO));
        assertEquals(0, coins());
    }
}
