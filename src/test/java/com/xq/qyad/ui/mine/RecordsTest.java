package com.xq.qyad.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.rslkj.ssld.R;
import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.tixian.TixianActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.AppRuntimeData;
import backend.User;

/** The withdraw, coin and voucher records, each a list the backend pages ten at a time. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private AppHost host;
    private User user;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        host.launchApp();
        host.runUntil(() -> host.isShown("sure"), 10_000);
        host.tap("sure");
        host.runUntil(() -> host.top() instanceof MainActivity, 20_000);
        user = host.backend.user(AppRuntimeData.getInstance().getLoginInfo().getUserid());
    }

    @After
    public void stop() {
        host.close();
    }

    /** Taps the Mine tab's entry and waits for the screen it opens. */
    private Activity openFromMine(String entry, Class<? extends Activity> screen) {
        host.tap("我的");
        host.run(1000);
        host.tap(entry);
        assertTrue(host.runUntil(() -> screen.isInstance(host.top()), 3000));
        host.run(500);
        return host.top();
    }

    /** The user swipes the list to its end. */
    private void swipeToEnd(Activity screen, int list) {
        RecyclerView recycler = screen.findViewById(list);
        recycler.scrollBy(0, 100_000);
        host.run(500);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        host.run(500);
    }

    /** The reward page after a withdrawal, closed once it can be. */
    private void closeRewardPage() {
        assertTrue(host.runUntil(() -> host.top() instanceof RewardAdFullActivity, 10_000));
        host.run(5500);
        host.tap("close");
        assertTrue(host.runUntil(() -> host.top() instanceof TixianActivity, 3000));
    }

    @Test
    public void withdrawalsAreListedFromTheWithdrawPage() {
        user.coins = 20_000;
        user.vouchers = 20;
        user.unionid = "wx-union-1";
        host.tap("我的");
        assertTrue(host.runUntil(() -> host.isShown("当前金币20000"), 10_000));
        host.tap("coin_all_layout");
        assertTrue(host.runUntil(() -> host.top() instanceof TixianActivity && host.isShown("0.30元"), 10_000));
        // The first withdrawal of the day asks for the video first.
        host.tap("0.30元");
        host.tap("tx_bottom_money_btn");
        host.tap("success_bg");
        host.run(2500);
        host.tap("TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID");
        closeRewardPage();
        host.tap("1.00元");
        host.tap("tx_bottom_money_btn");
        closeRewardPage();

        host.tap("tx_record");
        assertTrue(host.runUntil(() -> host.top() instanceof TxRecordActivity, 3000));
        assertTrue(host.isShown("¥1.00"));
        assertTrue(host.isShown("¥0.30"));
        assertTrue(host.isShown("审核中"));
    }

    @Test
    public void coinRecordsLoadTheNextPageAtTheEnd() {
        // Twenty-five earlier earnings, credited (and recorded) by the backend. The first page fits
        // the screen, so the list asks for the second at once; the two fill more than the screen.
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 25; i++) {
            user.earn(i * 10, 0, "视频奖励", now);
        }
        Activity coins = openFromMine("my_jb_layout", CoinMyActivity.class);
        assertTrue(host.isShown("3250"));
        assertTrue(host.isShown("+250金币"));
        assertFalse(host.isShown("+10金币"));
        swipeToEnd(coins, R.id.recyclerview);
        assertTrue(host.isShown("+10金币"));
    }

    @Test
    public void voucherRecordsLoadTheNextPageAtTheEnd() {
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 25; i++) {
            user.earn(0, i, "视频奖励", now);
        }
        Activity vouchers = openFromMine("my_txj_layout", TxqMyActivity.class);
        assertTrue(host.isShown("325"));
        assertTrue(host.isShown("+25张"));
        assertFalse(host.isShown("+1张"));
        swipeToEnd(vouchers, R.id.recyclerview);
        assertTrue(host.isShown("+1张"));
    }
}
