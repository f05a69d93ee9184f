/*
 * Turns named navigation requests into explicit Intents for the app's activities and starts them
 * with the caller's Context. Each method builds a fresh Intent, sets the target class, adds the
 * extras the target reads under fixed string keys, and calls startActivity; no state is kept
 * between calls. Some targets depend on the static AppConfig.isMainMode and AppConfig.adType,
 * which are read at call time, so the same call can land on different screens. The methods at the
 * end are one-line aliases that pass their arguments in order to a core opener. No
 * FLAG_ACTIVITY_NEW_TASK is added, so callers should pass a context that may start activities
 * without it, such as an Activity.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;

import app.network.api.ApiClient;
import app.util.AdType;
import app.util.AppConfig;

import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.LoadingActivity;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.bd.BDZixunActivity;
import com.xq.qyad.ui.bd.VideoActivity;
import com.xq.qyad.ui.ccy.CCYAdActivity;
import com.xq.qyad.ui.dati.DatiAdActivity;
import com.xq.qyad.ui.dialog.LahuoDialogActivity;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;
import com.xq.qyad.ui.dialog.LaxinDialogV2Activity;
import com.xq.qyad.ui.dialog.SignDialogV2Activity;
import com.xq.qyad.ui.dialog.VersionDialogExActivity;
import com.xq.qyad.ui.dp.WechatReadActivity;
import com.xq.qyad.ui.kanzhuan.KanzhuanActivity;
import com.xq.qyad.ui.login.LoginActivity;
import com.xq.qyad.ui.mine.CoinMyActivity;
import com.xq.qyad.ui.mine.KefuActivity;
import com.xq.qyad.ui.mine.PhoneSuipianActivity;
import com.xq.qyad.ui.mine.TxqMyActivity;
import com.xq.qyad.ui.sign.SignAdActivity;
import com.xq.qyad.ui.step.StepGoodFortuneActivity;
import com.xq.qyad.ui.tixian.TixianActivity;
import com.xq.qyad.ui.webview.QYWebActivity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;
import com.xq.qyad.ui.zixun.ZixunActivity;
import com.xq.qyad.ui.zixun.ZixunVideoCountActivity;

import okhttp3.HttpUrl;

public class Navigator {

    public static void openHome(Context context) {
        Intent intent = new Intent();
        // Video ad mode and non-main mode both go to BDZixunActivity; only main mode with a
        // non-video ad type opens MainActivity at tab index 0. For example, isMainMode false opens
        // BDZixunActivity whatever adType is.
        if (!AppConfig.isMainMode || AppConfig.adType == AdType.VIDEO.getType()) {
            intent.setClass(context, BDZixunActivity.class);
        } else {
            intent.setClass(context, MainActivity.class);
            intent.putExtra("index", 0);
        }
        context.startActivity(intent);
    }
 public static void openPlaceholder(Context context, long taskId, int adType, int nPosition, int adTotal, int isLast) {
    }

public static void openZixun(Context context, long taskId, int taskIndex, int pos, int limitNum) {
        Intent intent = new Intent();
        intent.setClass(context, ZixunActivity.class);
        // Extras use keys that differ from the parameter names: taskIndex goes to "allNum", pos to
        // "num" and limitNum to "time", and ZixunActivity must read these exact keys.
        intent.putExtra("taskId", taskId);
        intent.putExtra("allNum", taskIndex);
        intent.putExtra("num", pos);
        intent.putExtra("time", limitNum);
        context.startActivity(intent);
    }
    
    public static void openCCYAd(Context context, long taskId) {
        Intent intent = new Intent();
        intent.setClass(context, CCYAdActivity.class);
        // This opener and the two below use the key "task_id", while openZixun, openWechatRead and
        // openKanzhuan use "taskId". Renaming either key breaks the lookup in the receiving
        // screen.
        intent.putExtra("task_id", taskId);
        context.startActivity(intent);
    }

    public static void openDatiAd(Context context, long taskId) {
        Intent intent = new Intent();
        intent.setClass(context, DatiAdActivity.class);
        intent.putExtra("task_id", taskId);
        context.startActivity(intent);
    }
    
    public static void openZpAd(Context context, long taskId) {
        Intent intent = new Intent();
        intent.setClass(context, ZpAdActivity.class);
        intent.putExtra("task_id", taskId);
        context.startActivity(intent);
    }

    public static void openWebPage(Context context, String url, int isPage) {
        Intent intent = new Intent();
        intent.setClass(context, QYWebActivity.class);
        // isPage travels as the int extra "qy_web_scene" next to the URL under "qy_web_url", the
        // same URL key the agreement and privacy openers use.
        intent.putExtra("qy_web_url", url);
        intent.putExtra("qy_web_scene", isPage);
        context.startActivity(intent);
    }
    
    public static void openWechatRead(Context context, long taskId) {
        Intent intent = new Intent();
        intent.setClass(context, WechatReadActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }
    
    public static void openLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void openLoading(Context context) {
        Intent intent = new Intent();
        if (AppConfig.isMainMode){

        }
        intent.setClass(context, LoadingActivity.class);
        context.startActivity(intent);
    }

    public static void openVersionDialog(Context context, String url, String md5, String updateTitle) {
        Intent intent = new Intent();
        intent.setClass(context, VersionDialogExActivity.class);
        // The md5 argument is sent under "content" and updateTitle under "version", so
        // VersionDialogExActivity reads them by those keys.
        intent.putExtra("url", url);
        intent.putExtra("content", md5);
        intent.putExtra("version", updateTitle);
        context.startActivity(intent);
    }

    public static void openMainHome(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // Unlike openHome, this ignores AppConfig and always shows MainActivity at tab 0.
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    public static void openMainTab(Context context) {
        Intent intent = new Intent();
        // There are three outcomes. Non-main mode opens MainStepActivity at index 1. Main mode
        // with a non-video ad type opens MainActivity at index 2. Main mode with the video type
        // ends on MainActivity at index 1, because the later setClass replaces the VideoActivity
        // target.
        if (!AppConfig.isMainMode) {
            intent.setClass(context, MainStepActivity.class);
            intent.putExtra("index", 1);
        } else {
            if(AppConfig.adType != AdType.VIDEO.getType()){
                intent.setClass(context, MainActivity.class);
                intent.putExtra("index", 2);
            }else{
                intent.setClass(context, VideoActivity.class);
                intent.setClass(context, MainActivity.class);
                intent.putExtra("index", 1);
            }
        }
        context.startActivity(intent);
    }

    public static void openCoinMy(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CoinMyActivity.class);
        context.startActivity(intent);
    }

    public static void openTxqMy(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TxqMyActivity.class);
        context.startActivity(intent);
    }

    public static void openTixian(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TixianActivity.class);
        context.startActivity(intent);
    }

    public static void openKefu(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, KefuActivity.class);
        context.startActivity(intent);
    }

    public static void openUserAgreement(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, QYWebActivity.class);
        // HttpUrl.get parses the string and throws IllegalArgumentException if it is malformed.
        // The result passes through ApiClient.toApiHost and is sent as text, and
        // "qy_web_noToolbar" is sent as false.
        intent.putExtra("qy_web_url", ApiClient.toApiHost(HttpUrl.get("https://api-test.example//Treaty/fwxy?appid=YOUR_APP_ID")).toString());
        intent.putExtra("qy_web_noToolbar", false);
        context.startActivity(intent);
    }

    public static void openPrivacyPolicy(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, QYWebActivity.class);
        // Built the same way as the user agreement; only the path of the parsed URL differs.
        intent.putExtra("qy_web_url", ApiClient.toApiHost(HttpUrl.get("https://api-test.example/Treaty/ystk?appid=YOUR_APP_ID")).toString());
        intent.putExtra("qy_web_noToolbar", false);
        context.startActivity(intent);
    }

    public static void openPhoneSuipian(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneSuipianActivity.class);
        context.startActivity(intent);
    }

    public static void openZixunVideoCount(Context context, long taskId, int taskIndex, int pos, int isLastTask) {
        Intent intent = new Intent();
        intent.setClass(context, ZixunVideoCountActivity.class);
        // Uses the same keys as openZixun, but here isLastTask is the value sent under "time".
        intent.putExtra("taskId", taskId);
        intent.putExtra("allNum", taskIndex);
        intent.putExtra("num", pos);
        intent.putExtra("time", isLastTask);
        context.startActivity(intent);
    }

    public static void openKanzhuan(Context context, long taskId) {
        Intent intent = new Intent();
        intent.setClass(context, KanzhuanActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    public static void openStepGoodFortune(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StepGoodFortuneActivity.class);
        context.startActivity(intent);
    }

    public static void openLaxinDialog(Context context, String tsnumber, String coin, String txq, String coin2, String txq2, String taskName, boolean flag) {
        Intent intent = new Intent();
        // flag selects the V2 dialog, which gets coin2, txq2 and taskName; otherwise the original
        // dialog gets coin and txq under the same two value keys. Only logId is added in both
        // cases.
        if (flag) {
            intent.setClass(context, LaxinDialogV2Activity.class);
            intent.putExtra("coinValue", coin2);
            intent.putExtra("txqValue", txq2);
            intent.putExtra("taskName", taskName);
        } else {
            intent.setClass(context, LaxinDialogActivity.class);
            intent.putExtra("coinValue", coin);
            intent.putExtra("txqValue", txq);
        }
        intent.putExtra("logId", tsnumber);
        context.startActivity(intent);
    }

    public static void openSignAd(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SignAdActivity.class);
        context.startActivity(intent);
    }

    public static void openSignDialog(Context context, MSignData taskName) {
        Intent intent = new Intent();
        intent.setClass(context, SignDialogV2Activity.class);
        // putExtra accepts this object only as a Parcelable or Serializable, so MSignData must
        // remain one of those for this call to compile.
        intent.putExtra("MSignData", taskName);
        context.startActivity(intent);
    }

    public static void openLahuoDialog(Context context, String tsnumber, String coin, String txq, String coin2) {
        Intent intent = new Intent();
        intent.setClass(context, LahuoDialogActivity.class);
        // Argument names do not match the keys: coin is sent as "packageName", txq as "coinValue"
        // and coin2 as "txjValue". openAppTask and openDownloadApp put their packageName in the
        // coin slot to match.
        intent.putExtra("logId", tsnumber);
        intent.putExtra("packageName", coin);
        intent.putExtra("coinValue", txq);
        intent.putExtra("txjValue", coin2);
        context.startActivity(intent);
    }
 public static void openVideoHome(Context context) {
        Intent intent = new Intent();
        // The inverse of openHome's condition: main mode with a non-video ad type shows
        // MainActivity at tab 1, and every other combination opens VideoActivity.
        if(AppConfig.isMainMode && AppConfig.adType != AdType.VIDEO.getType()){
            intent.setClass(context, MainActivity.class);
            intent.putExtra("index", 1);
        }else{
            intent.setClass(context, VideoActivity.class);
        }
        context.startActivity(intent);
    }

    // The names the task lists (TaskFragment, StepFragmentNews) and MineFragment call; by task scene
    // they open the same screens as NewsFragment's list.

    public static void openVideoTask(Context context, long taskId) { openZpAd(context, taskId); }

    /**
     * The aliases from here on add no logic of their own, so changing a core opener changes every
     * alias that forwards to it. For example, both openVideoTask and this method land on
     * ZpAdActivity.
     */
    public static void openReadArticle(Context context, long taskId) { openZpAd(context, taskId); }

    /**
     * Game and video-reading entries share DatiAdActivity through openDatiAd and so send the key
     * "task_id".
     */
    public static void openGameTask(Context context, long taskId) { openDatiAd(context, taskId); }

    public static void openReadVideo(Context context, long taskId) { openDatiAd(context, taskId); }

    public static void openDrawVideoTask(Context context, long taskId) { openCCYAd(context, taskId); }

    public static void openCashSign(Context context, long taskId) { openCCYAd(context, taskId); }

    public static void openMergeTask(Context context, long taskId) { openKanzhuan(context, taskId); }

    public static void openTreasureBox(Context context, long taskId) { openKanzhuan(context, taskId); }

    public static void openTxqTask(Context context, long taskId) { openWechatRead(context, taskId); }

    public static void openVideoBarrage(Context context, long taskId) { openWechatRead(context, taskId); }

    /**
     * times, vtimes and time pass in order as taskIndex, pos and limitNum, and arrive in
     * ZixunActivity as "allNum", "num" and "time".
     */
    public static void openLevelTask(Context context, long taskId, int times, int vtimes, int time) { openZixun(context, taskId, times, vtimes, time); }

    public static void openCoinWelfare(Context context, long taskId, int times, int vtimes, int time) { openZixun(context, taskId, times, vtimes, time); }

    /**
     * Here time fills the isLastTask slot of openZixunVideoCount and still travels under "time".
     */
    public static void openDailyVideoTask(Context context, long taskId, int times, int vtimes, int time) { openZixunVideoCount(context, taskId, times, vtimes, time); }

    public static void openSpeedUpSign(Context context, long taskId, int times, int vtimes, int time) { openZixunVideoCount(context, taskId, times, vtimes, time); }

    public static void openDailyWithdrawTask(Context context, long taskId, int times, int vtimes, int time, int rate) { openPlaceholder(context, taskId, times, vtimes, time, rate); }

    public static void openMiniGame(Context context, long taskId, int times, int vtimes, int time, int rate) { openPlaceholder(context, taskId, times, vtimes, time, rate); }

    /**
     * logId, packageName, coin and txq map in order to tsnumber, coin, txq and coin2, so the
     * extras become "logId", "packageName", "coinValue" and "txjValue".
     */
    public static void openAppTask(Context context, String logId, String packageName, String coin, String txq) { openLahuoDialog(context, logId, packageName, coin, txq); }

    public static void openDownloadApp(Context context, String logId, String packageName, String coin, String txq) { openLahuoDialog(context, logId, packageName, coin, txq); }

    /**
     * All arguments are forwarded in order, so flag still chooses between the two dialog variants.
     */
    public static void openDrawTask(Context context, String logId, String coin, String txq, String coin2, String txq2, String taskName, boolean flag) { openLaxinDialog(context, logId, coin, txq, coin2, txq2, taskName, flag); }

    public static void openRewardVideo(Context context, String logId, String coin, String txq, String coin2, String txq2, String taskName, boolean flag) { openLaxinDialog(context, logId, coin, txq, coin2, txq2, taskName, flag); }

    /**
     * These follow openHome, so their target depends on AppConfig at call time and is not a fixed
     * screen.
     */
    public static void openWithdrawRecord(Context context) { openHome(context); }

    public static void openPointsExchange(Context context) { openHome(context); }

    /**
     * Four aliases share openVideoHome and with it the mode-dependent choice between MainActivity
     * tab 1 and VideoActivity.
     */
    public static void openVideoPage(Context context) { openVideoHome(context); }

    public static void openIdiomGuess(Context context) { openVideoHome(context); }

    public static void openPointVideo(Context context) { openVideoHome(context); }

    public static void openExtraTaskPage(Context context) { openVideoHome(context); }

    /**
     * Follows openMainTab's three-way choice.
     */
    public static void openAppointment(Context context) { openMainTab(context); }

    /**
     * Sign and reward entries all open SignAdActivity with no extras.
     */
    public static void openSign(Context context) { openSignAd(context); }

    public static void openSignPage(Context context) { openSignAd(context); }

    public static void openRewardPage(Context context) { openSignAd(context); }

    /**
     * Passes the MSignData object unchanged as the "MSignData" extra.
     */
    public static void showSignDialog(Context context, MSignData signData) { openSignDialog(context, signData); }

    /**
     * The coin and txq aliases pair up on CoinMyActivity and TxqMyActivity, with no extras.
     */
    public static void openMyCoin(Context context) { openCoinMy(context); }

    public static void openGoldPage(Context context) { openCoinMy(context); }

    public static void openTxq(Context context) { openTxqMy(context); }

    public static void openTxqPage(Context context) { openTxqMy(context); }

    public static void openPhoneShow(Context context) { openPhoneSuipian(context); }

    /**
     * Withdraw, coin-all and award entries all open TixianActivity without extras.
     */
    public static void openWithdraw(Context context) { openTixian(context); }

    public static void openCoinAll(Context context) { openTixian(context); }

    public static void openAwardPage(Context context) { openTixian(context); }
}
