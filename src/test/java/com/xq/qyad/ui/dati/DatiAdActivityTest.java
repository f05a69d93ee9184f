/*
 * Drives the quiz screen through an AppHost: setup starts from an agreed home, taps the point3_num
 * bubble and waits for the first question, and the tests then answer by tapping option text.
 * Payouts are checked against the backend's user record for the current PrefsUtils user id, not
 * against the screen. A right answer pays only after the result dialog and its video. A wrong
 * answer, or no answer in time, shows the correct one and pays nothing.
 */
package com.xq.qyad.ui.dati;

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

/** The quiz, opened from its bubble on the news home. */
@RunWith(RobolectricTestRunner.class)
public class DatiAdActivityTest {
    private AppHost host;

    @Before
    public void openQuiz() throws Exception {
        host = MainScreen.agreed();
        // runUntil is asserted true, so a timeout fails setup; the 30000 ms limit covers app
        // start, and the bubble must be shown before it can be tapped.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && host.isShown("point3_num"), 30000));
        host.tap("point3_num");
        assertTrue(host.runUntil(() -> host.top() instanceof DatiAdActivity
                && host.texts().contains("1、中国的首都是哪座城市？"), 5000));
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Asks the backend on every call, so two calls in one test can differ if a payout lands
     * between them.
     */
    private long coins() {
        return host.backend.user(PrefsUtils.getUserId()).coins;
    }

    @Test
    public void aRightAnswerPaysAfterTheVideo() {
        host.tap("北京");
        assertTrue(host.runUntil(() -> host.isShown("答题奖励"), 5000));
        // The next question is already on screen beneath the result dialog, so moving on does not
        // wait for the reward.
        assertTrue(host.texts().contains("2、一年有多少个月？"));
        host.tap("success_bg");
        assertTrue(host.runUntil(() -> host.isShown(VIDEO), 5000));
        host.tap(VIDEO);
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 5000));
        // The amount is only bounded below, but the page must show "+" plus the whole balance,
        // which holds only if the balance was zero before this payout.
        assertTrue(coins() >= 300);
        assertTrue(host.texts().contains("+" + coins()));
    }

    @Test
    public void aWrongOrLateAnswerShowsTheRightOneLockedForThreeSeconds() {
        host.tap("上海");
        assertTrue(host.runUntil(() -> host.isShown("回答错误"), 5000));
        assertTrue(host.texts().contains("正确答案：北京"));
        host.tap("error_btn");
        // error_btn does nothing yet: the dialog stays locked until three seconds have passed.
        assertTrue(host.isShown("回答错误"));
        host.run(3000);
        host.tap("继续答题");
        assertFalse(host.isShown("回答错误"));
        // no answer within the 20 s is a wrong one
        host.run(21000);
        assertTrue(host.isShown("回答错误"));
        assertTrue(host.texts().contains("正确答案：十二个月"));
        // Neither wrong answer paid anything, so the balance is still its starting zero.
        assertEquals(0, coins());
    }
}
