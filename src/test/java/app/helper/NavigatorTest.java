/*
 * Checks that each of Navigator's entry methods starts the screen its task scene expects. Every
 * call gets the same plain activity as its context, and the helper reads the next intent that
 * activity started and compares its component class. The methods are listed two by two with the
 * same arguments, and both methods of a pair expect the same screen, so two names that share one
 * target must stay in agreement. A null screen means the call must start nothing.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.ccy.CCYAdActivity;
import com.xq.qyad.ui.dati.DatiAdActivity;
import com.xq.qyad.ui.dialog.LahuoDialogActivity;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;
import com.xq.qyad.ui.dialog.LaxinDialogV2Activity;
import com.xq.qyad.ui.dialog.SignDialogV2Activity;
import com.xq.qyad.ui.dp.WechatReadActivity;
import com.xq.qyad.ui.kanzhuan.KanzhuanActivity;
import com.xq.qyad.ui.mine.CoinMyActivity;
import com.xq.qyad.ui.mine.PhoneSuipianActivity;
import com.xq.qyad.ui.mine.TxqMyActivity;
import com.xq.qyad.ui.sign.SignAdActivity;
import com.xq.qyad.ui.tixian.TixianActivity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;
import com.xq.qyad.ui.zixun.ZixunActivity;
import com.xq.qyad.ui.zixun.ZixunVideoCountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

/** The Navigator names the task lists and the Mine page call open the screens of their task scenes. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    /**
     * One launched activity serves every call. getNextStartedActivity removes the intent it
     * returns, so each check sees only what the call just before it started.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    private void opens(Consumer<Context> open, Class<?> screen) {
        open.accept(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        // Both sides are reduced to a class name or null. A call that starts nothing therefore
        // passes only where the expected screen is null.
        assertEquals(screen == null ? null : screen.getName(), started == null ? null : started.getComponent().getClassName());
    }

    @Test
    public void joinedMethodsOpenTheirScreens() {
        // The single number is a task id; each pair gets the same one, so only the target screen
        // tells the two methods apart.
        opens(c -> Navigator.openVideoTask(c, 1), ZpAdActivity.class);
        opens(c -> Navigator.openReadArticle(c, 1), ZpAdActivity.class);
        opens(c -> Navigator.openGameTask(c, 2), DatiAdActivity.class);
        opens(c -> Navigator.openReadVideo(c, 2), DatiAdActivity.class);
        opens(c -> Navigator.openDrawVideoTask(c, 3), CCYAdActivity.class);
        opens(c -> Navigator.openCashSign(c, 3), CCYAdActivity.class);
        opens(c -> Navigator.openMergeTask(c, 15), KanzhuanActivity.class);
        opens(c -> Navigator.openTreasureBox(c, 15), KanzhuanActivity.class);
        opens(c -> Navigator.openTxqTask(c, 32), WechatReadActivity.class);
        opens(c -> Navigator.openVideoBarrage(c, 32), WechatReadActivity.class);
        // The four-number forms pass more than the task id, and the same values go to both methods
        // of the pair.
        opens(c -> Navigator.openLevelTask(c, 14, 3, 0, 30), ZixunActivity.class);
        opens(c -> Navigator.openCoinWelfare(c, 14, 3, 0, 30), ZixunActivity.class);
        opens(c -> Navigator.openDailyVideoTask(c, 17, 5, 0, 0), ZixunVideoCountActivity.class);
        opens(c -> Navigator.openSpeedUpSign(c, 17, 5, 0, 0), ZixunVideoCountActivity.class);
        // With these arguments, neither method of this pair is expected to start any screen.
        opens(c -> Navigator.openDailyWithdrawTask(c, 18, 1, 0, 0, 0), null);
        opens(c -> Navigator.openMiniGame(c, 18, 1, 0, 0, 0), null);
        // The string forms take every value as text, a package name among them.
        opens(c -> Navigator.openAppTask(c, "9", "com.tencent.mm", "800", "2"), LahuoDialogActivity.class);
        opens(c -> Navigator.openDownloadApp(c, "9", "com.tencent.mm", "800", "2"), LahuoDialogActivity.class);
        // The final flag picks the screen: false expects LaxinDialogActivity, while true expects
        // LaxinDialogV2Activity.
        opens(c -> Navigator.openDrawTask(c, "8", "1", "2", "3", "4", "试玩", false), LaxinDialogActivity.class);
        opens(c -> Navigator.openRewardVideo(c, "8", "1", "2", "3", "4", "试玩", true), LaxinDialogV2Activity.class);
        // Method references cover the entries that need only a context; the first seven land on
        // MainActivity.
        opens(Navigator::openWithdrawRecord, MainActivity.class);
        opens(Navigator::openPointsExchange, MainActivity.class);
        opens(Navigator::openVideoPage, MainActivity.class);
        opens(Navigator::openIdiomGuess, MainActivity.class);
        opens(Navigator::openPointVideo, MainActivity.class);
        opens(Navigator::openExtraTaskPage, MainActivity.class);
        opens(Navigator::openAppointment, MainActivity.class);
        opens(Navigator::openSign, SignAdActivity.class);
        opens(Navigator::openSignPage, SignAdActivity.class);
        opens(Navigator::openRewardPage, SignAdActivity.class);
        // showSignDialog takes a second argument, null here, and still opens SignDialogV2Activity.
        opens(c -> Navigator.showSignDialog(c, null), SignDialogV2Activity.class);
        opens(Navigator::openMyCoin, CoinMyActivity.class);
        opens(Navigator::openGoldPage, CoinMyActivity.class);
        opens(Navigator::openTxq, TxqMyActivity.class);
        opens(Navigator::openTxqPage, TxqMyActivity.class);
        opens(Navigator::openPhoneShow, PhoneSuipianActivity.class);
        opens(Navigator::openWithdraw, TixianActivity.class);
        opens(Navigator::openCoinAll, TixianActivity.class);
        opens(Navigator::openAwardPage, TixianActivity.class);
    }
}
