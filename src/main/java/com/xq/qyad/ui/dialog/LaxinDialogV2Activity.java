/*
 * Runs a dialog-style task screen where the user earns a reward by installing an app advertised in
 * a reward video and then using it for rewardDuration milliseconds. A background snapshot of
 * installed non-system apps forms a baseline. After the video is shown or closed, a fresh list is
 * compared with the baseline, and the first new package becomes targetPackage. Clicking the ad
 * sets clicked, and together with a target this switches the screen to its second step. Each
 * return from the launched app adds the time away to elapsedTime; once that reaches the duration,
 * the result is submitted with logId, label and package.
 */
package com.xq.qyad.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.CAppInfo;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.dt.MLXBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.bean.task.CAdreportError;
import com.xq.qyad.bean.task.CAdreportReward;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.databinding.ActivityLxV2Binding;
import com.xq.qyad.ui.BaseActivity;

import ad.manager.AdInfo2;
import ad.manager.BannerAdManager;
import ad.manager.InterstitialAdManager;
import ad.manager.RewardRequestBuilder;
import ad.manager.RewardVideoAdManager;
import ads.InterstitialCloseListener;
import ads.AdListener;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;

import base.core.app.event.ShowRewardEvent;
import app.network.ApiService;
import app.network.HttpClient;
import app.util.RetryConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LaxinDialogV2Activity extends BaseActivity {
    public ActivityLxV2Binding binding;
    /**
     * Created only when no new app was found after the video closes, so it stays null until then;
     * handleAdChoice checks for that.
     */
    public BannerAdManager adController;
    public String coinValue;
    public String txqValue;
    public String taskName;
    public String appLabel;
    public String targetPackage;
    /**
     * Milliseconds spent in the target app so far, summed over every trip out and back;
     * loadRewardVideo resets it to 0.
     */
    public long elapsedTime = 0L;
    /**
     * Time the target app was last launched. After each resume it is moved up to returnTime, so a
     * later resume without a new launch adds nothing.
     */
    public long launchTime;
    /**
     * Set only on the first resume after a launch, so on other resumes it stays equal to
     * launchTime.
     */
    public long returnTime;
    /**
     * Time of the last startRewardAd call, used to throttle taps on the load button; 0 means no
     * load has happened yet.
     */
    public long lastLoadTime;
    /**
     * Baseline of non-system apps, filled once while empty; any package absent from it counts as
     * newly installed.
     */
    public ArrayList<CAppInfo> installedApps = new ArrayList<>();
    /**
     * Fresh app list taken when a video is shown or closed, compared against installedApps.
     */
    public ArrayList<CAppInfo> candidateApps = new ArrayList<>();
    /**
     * True between launchTargetApp and the next onResume, so only that resume records returnTime.
     */
    public boolean launchingApp;
    /**
     * Task log id from the intent; TaskListCallback overwrites it when it is empty or "0".
     */
    public String logId;
    /**
     * Set when the video ad is clicked and reset for each new video; doOpenApp advances to the
     * second step only while it is true.
     */
    public boolean clicked = false;
    public boolean successSent = false;
    /**
     * Required trial time in milliseconds; 60000 shows as 60 seconds in the countdown labels.
     */
    public long rewardDuration = 60000L;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityLxV2Binding inflate = ActivityLxV2Binding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // Together with the empty onBackPressed, this leaves the close button as the only way out
        // of the dialog.
        setFinishOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.7f;
        window.setAttributes(attributes);
        // Any of these extras may be null if the caller did not set them; a null, empty or "0"
        // logId makes loadTaskList fetch one below.
        this.logId = getIntent().getStringExtra("logId");
        this.coinValue = getIntent().getStringExtra("coinValue");
        this.txqValue = getIntent().getStringExtra("txqValue");
        this.taskName = getIntent().getStringExtra("taskName");
        showCountdownText();
        this.binding.todo.setOnClickListener(view -> {
            onLoadClick(view);
        });
        this.binding.totry.setOnClickListener(view2 -> {
            onTryClick(view2);
        });
        this.binding.close.setOnClickListener(view3 -> {
            onCloseClick(view3);
        });
        this.binding.closeSure.setOnClickListener(view4 -> {
            onSureClick(view4);
        });
        this.binding.closeCancel.setOnClickListener(view5 -> {
            onCancelClick(view5);
        });
        this.binding.num.setText(this.coinValue);
        this.binding.txq.setText(this.txqValue);
        // Starts the baseline snapshot off the main thread; startRewardAd fills it synchronously
        // if it is still empty when the user taps load.
        new AppLoadTask().execute(1);
        // getRewardPercent falls back to 80 when no laxin task is stored or its rate cannot be
        // parsed.
        this.binding.des.setText("完成大额任务,所有视频奖励提升" + getRewardPercent() + "%");
        loadTaskList();
    }

    /**
     * lastLoadTime is 0 before the first load, so the first tap always loads; for example, a tap
     * 3000 ms after the previous load shows the retry toast, while one at 6000 ms loads again.
     */
    private void onLoadClick(View view) {
        // Ignore repeated taps within 5 seconds of the last load attempt
        if (this.lastLoadTime <= 0 || System.currentTimeMillis() - this.lastLoadTime > 5000) {
            startRewardAd();
        } else {
            ToastUtil.showLong("广告加载失败，请稍后重试");
        }
    }

    /**
     * submitLxReward submits once the trial time is reached; before that it relaunches the target
     * app.
     */
    private void onTryClick(View view) {
        submitLxReward();
    }

    private void onCloseClick(View view) {
        AppRuntimeData.getInstance().setFinishedOpen(true);
        finish();
    }

    private void onSureClick(View view) {
        handleAdChoice(true);
    }

    private void onCancelClick(View view) {
        handleAdChoice(false);
    }

    /**
     * Left empty: the back key does nothing, so it cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the resume right after launchTargetApp takes a new timestamp. For example, a launch
        // at 10000 ms and a return at 40000 ms give returnTime 40000, and 30000 ms is added below.
        if (this.launchingApp) {
            this.returnTime = System.currentTimeMillis();
            this.launchingApp = false;
        }
        Logger.debug("LaxinDialogV2Activity", "openBackAppTime === " + this.returnTime);
        // On the first resume after onCreate both times are 0, so nothing is added.
        updateElapsedTime();
    }

    /**
     * The work happens only in doInBackground. An exception is printed and swallowed, which leaves
     * installedApps empty for startRewardAd to fill again.
     */
    public class AppLoadTask extends AsyncTask<Integer, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Integer... numArr) {
            try {
                LaxinDialogV2Activity.this.ensureInstalledApps();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "计时结束";
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
        }

        @Override
        public void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
        }
    }

    /**
     * Continuing the example, elapsedTime becomes 30000 and the label shows 30 seconds left; a
     * second 30000 ms trip reaches 60000 and submits automatically. Moving launchTime to
     * returnTime keeps the same interval from being counted twice.
     */
    public final void updateElapsedTime() {
        // Add the time spent in the launched app to the accumulated trial time
        this.elapsedTime += this.returnTime - this.launchTime;
        this.launchTime = this.returnTime;
        if (this.elapsedTime >= this.rewardDuration) {
            this.binding.totry.setText("点击试玩");
            submitLxReward();
            return;
        }
        showCountdownText();
        this.binding.totry.setText("点击试玩" + ((int) ((this.rewardDuration - this.elapsedTime) / 1000)) + "秒");
    }

    /**
     * The server call is made only once elapsedTime has reached rewardDuration. Before that, a tap
     * relaunches the target app, which does nothing without a target package or a launch intent.
     * LaxinSuccessCallback handles the reply and closes the dialog through showLotteryReward.
     */
    public final void submitLxReward() {
        Logger.debug("LaxinDialogV2Activity", "sendToServer === ");
        if (this.elapsedTime >= this.rewardDuration) {
            ApiService apiService = HttpClient.getInstance().create(ApiService.class);
            HttpClient.getInstance().request(apiService.submitLaxin(getRequestBody(new MLXBean(this.logId, this.appLabel, this.targetPackage))), new LaxinSuccessCallback(this));
            return;
        }
        launchTargetApp();
    }

    /**
     * Fetches the task list only when no usable logId arrived, meaning a null, empty or "0" value;
     * TaskListCallback then writes the logid of the scene-8 task into this activity.
     */
    public final void loadTaskList() {
        Logger.debug("LaxinDialogV2Activity", "getTaskList logId = " + this.logId);
        if (!TextUtils.isEmpty(this.logId) && !"0".equals(this.logId)) {
            return;
        }
        HttpClient.getInstance().request(HttpClient.getInstance().create(ApiService.class).getTaskList(getRequestBody(new BaseBean<>())), new TaskListCallback(this));
    }

    /**
     * Called by LaxinSuccessCallback after it has updated AppRuntimeData. It hands the amount and
     * txq_num to the default EventBus as a ShowRewardEvent and then closes the dialog.
     */
    public final void showLotteryReward(MTaskLXSuccess mTaskLXSuccess) {
        ShowRewardEvent showRewardEvent = new ShowRewardEvent(20, String.valueOf(mTaskLXSuccess.getAmount()), String.valueOf(mTaskLXSuccess.getTxq_num()));
        showRewardEvent.setTitle("大额奖励任务");
        EventBus.getDefault().post(showRewardEvent);
        finish();
    }

    /**
     * launchingApp and launchTime are set before startActivity so the next onResume can measure
     * the trip; without a target or a launch intent, nothing changes.
     */
    public final void launchTargetApp() {
        if (TextUtils.isEmpty(this.targetPackage)) {
            return;
        }
        PackageManager packageManager = getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(this.targetPackage);
        if (launchIntent == null) {
            return;
        }
        this.launchingApp = true;
        this.launchTime = System.currentTimeMillis();
        startActivity(launchIntent);
    }

    /**
     * The load button stays disabled until the video fails to load, starts playing, or an existing
     * target is relaunched. The baseline is ensured before any video so a later diff can find the
     * newly installed app.
     */
    public final void startRewardAd() {
        this.lastLoadTime = System.currentTimeMillis();
        this.binding.todo.setClickable(false);
        showDialog();
        ensureInstalledApps();
        checkAppAndLaunch();
    }

    /**
     * Called when the video ad is clicked. If no target is known yet, the hint appears later when
     * openNextCandidate finds one, because clicked stays true.
     */
    public final void onAppClickConfirmed() {
        this.clicked = true;
        doOpenApp(this.targetPackage);
    }

    /**
     * Runs after the video closes. If no new app was found, it swaps to the fail layout with a
     * banner, whose sure and cancel buttons lead to handleAdChoice.
     */
    public final void showAdLoadingView() {
        if (TextUtils.isEmpty(this.targetPackage)) {
            this.binding.failLayout.setVisibility(0);
            this.binding.baseLayout.setVisibility(4);
            this.adController = new BannerAdManager();
            this.adController.initBanner(this, this.binding.adBanner, 8);
        }
    }

    /**
     * Runs when the video is shown and again when it closes, and does nothing once a target is
     * set. It takes the first fresh package absent from the baseline; for example, baseline {a, b}
     * and fresh list {a, c, b} pick c and its label.
     */
    public final void openNextCandidate() {
        if (!TextUtils.isEmpty(this.targetPackage)) {
            return;
        }
        // A package missing from the initial snapshot is treated as the newly installed app
        this.candidateApps = getInstalledApps(this, true);
        // Without a baseline snapshot no app can be told apart as newly installed.
        if (this.installedApps.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.candidateApps.size(); i++) {
            CAppInfo cAppInfo = this.candidateApps.get(i);
            if (!isAppInList(cAppInfo.getPackage_name())) {
                this.targetPackage = cAppInfo.getPackage_name();
                this.appLabel = cAppInfo.getLabel();
                doOpenApp(this.targetPackage);
                return;
            }
        }
    }

    /**
     * A target kept from an earlier round that is still installed is relaunched without a new
     * video; otherwise loadRewardVideo clears it and plays a new one.
     */
    public final void checkAppAndLaunch() {
        if (!TextUtils.isEmpty(this.targetPackage) && isPackageInstalled(this.targetPackage)) {
            doOpenApp(this.targetPackage);
            launchTargetApp();
            this.binding.todo.setClickable(true);
            dismissDialog();
            return;
        }
        loadRewardVideo(true);
    }

    public final void doOpenApp(String str) {
        Logger.debug("LaxinDialogV2Activity", "doOpenApp === isClick = " + this.clicked + ",packageName = " + str);
        // Both conditions are needed, in either order: the ad must have been clicked and a new app
        // must have been found.
        if (this.clicked && !TextUtils.isEmpty(this.targetPackage)) {
            showNextStepHint(str, this.appLabel);
        }
    }

    /**
     * Filled only while empty, so the baseline is taken once and apps installed later stay out of
     * it.
     */
    public final void ensureInstalledApps() {
        if (this.installedApps.isEmpty()) {
            this.installedApps = getInstalledApps(this, true);
        }
    }

    public final void showCountdownText() {
        // Shows the full duration, e.g. 60000 / 1000 = 60.
        this.binding.totry.setText("点击试玩" + ((int) (this.rewardDuration / 1000)) + "S");
    }

    /**
     * Clears all per-round state so each video starts a new trial with no target and zero time.
     * The load button is re-enabled on load failure or play start. Shows and clicks are reported
     * as kinds 1 and 2, and load failures as error code 9 with the listener's two strings.
     */
    public final void loadRewardVideo(boolean z) {
        this.clicked = false;
        this.targetPackage = "";
        this.appLabel = "";
        this.launchTime = 0L;
        this.returnTime = 0L;
        this.elapsedTime = 0L;
        RewardVideoAdManager.getInstance().loadAd(this, new AdListener() {
            @Override
            public void onLoadFailed(int i, String str, String str2) {
                LaxinDialogV2Activity.this.binding.todo.setClickable(true);
                LaxinDialogV2Activity.this.dismissDialog();
                LaxinDialogV2Activity.this.sendAdError(9, str, str2);
            }

            @Override
            public void onAdShown(AdInfo2 adInfo2) {
                LaxinDialogV2Activity.this.sendRewardShow(1);
                LaxinDialogV2Activity.this.reportVideoLooked(String.valueOf(adInfo2.getId()));
                LaxinDialogV2Activity.this.openNextCandidate();
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                LaxinDialogV2Activity.this.sendRewardShow(2);
                LaxinDialogV2Activity.this.onAppClickConfirmed();
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                LaxinDialogV2Activity.this.binding.todo.setClickable(true);
                LaxinDialogV2Activity.this.dismissDialog();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                LaxinDialogV2Activity.this.openNextCandidate();
                // After close, the listener is removed from the shared manager; the fail view then
                // appears only if openNextCandidate found nothing.
                RewardVideoAdManager.getInstance().removeCallBack();
                LaxinDialogV2Activity.this.showAdLoadingView();
            }
        }, 20);
    }

    public final boolean isAppInList(String str) {
        for (int i = 0; i < this.installedApps.size(); i++) {
            if (this.installedApps.get(i).getPackage_name().equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isAppInList, this checks the live package list, including system apps, and ignores
     * case.
     */
    public final boolean isPackageInstalled(String str) {
        List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            if (installedPackages.get(i).packageName.equalsIgnoreCase(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Restores the main layout and drops the banner if one was created. true retries the whole
     * reward-video flow; false shows an interstitial instead.
     */
    public final void handleAdChoice(boolean z) {
        this.binding.failLayout.setVisibility(4);
        this.binding.baseLayout.setVisibility(0);
        BannerAdManager bannerAdManager = this.adController;
        if (bannerAdManager != null) {
            bannerAdManager.removeCallBack();
        }
        if (z) {
            startRewardAd();
        } else {
            showInterstitialAd();
        }
    }

    public final void showNextStepHint(String str, String str2) {
        Logger.debug("LaxinDialogV2Activity", "sendLxSuccessToServer -> packageName = " + str + ",appName = " + str2);
        this.successSent = true;
        this.binding.firstLayout.setVisibility(4);
        this.binding.secondLayout.setVisibility(0);
        this.binding.title.setText("还差一步即可领奖");
        this.binding.secondStep1.setText("1、打开" + str2 + "注册并试玩60秒");
    }

    /**
     * Examples: "30_50" gives 50 and "40" gives 40, while a missing task, a null rate or a
     * non-number such as "x_y" all give 80.
     */
    public final int getRewardPercent() {
        try {
            try {
                MTaskItem laxinTask = AppRuntimeData.getInstance().getLaxinTask();
                if (laxinTask == null) {
                    return 80;
                }
                // reward_rate has the form "a_b"; the part after the underscore is used when present
                String[] split = laxinTask.getReward_rate().split("_");
                String str = split[0];
                return Integer.parseInt(split.length > 1 ? split[1] : str);
            } catch (Exception e) {
                e.printStackTrace();
                return 80;
            }
        } catch (Throwable unused) {
            return 80;
        }
    }

    public final void sendRewardShow(int i) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // i is 1 when the video is shown and 2 when it is clicked.
        HttpClient.getInstance().request(apiService.reportAdReward(getRequestBody(new CAdreportReward(8, i))), new AdReportRewardCallback(this));
    }

    public final void sendAdError(int i, String str, String str2) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().request(apiService.reportAdError(getRequestBody(new CAdreportError(str, i, str2))), new AdReportErrorCallback(this, false));
    }

    public final void reportVideoLooked(String str) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        String valueOf = String.valueOf(System.currentTimeMillis());
        // One timestamp string feeds the request params, the sign code and the CTaskSceneBean, so
        // all three carry the same value.
        HttpClient.getInstance().request(apiService.reportVideoLooked(getRequestBody(new CTaskSceneBean(RewardRequestBuilder.getInstance().buildRequestParams(valueOf, str, RetryConfig.getInstance().getValue(), RewardRequestBuilder.getInstance().buildSignCode(str, valueOf), ""), valueOf, 20))), new VideoLookedCallback(this, false));
    }

    public final void showInterstitialAd() {
        InterstitialAdManager.getInstance().showAd(this, 20, new InterstitialCloseListener() {
            @Override
            public void onInterstitialAdClose() {
                // Removes the listener from the shared manager once the interstitial closes.
                InterstitialAdManager.getInstance().removeCallBack();
            }
        });
    }

    /**
     * Queries the PackageManager afresh and loads an icon and a label for each package, which
     * costs time on large lists. It builds both the baseline and the later comparison list; both
     * calls pass true, so system apps never appear as new.
     */
    public final ArrayList<CAppInfo> getInstalledApps(Context context, boolean z) {
        ArrayList<CAppInfo> arrayList = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            CAppInfo cAppInfo = new CAppInfo();
            PackageInfo packageInfo = installedPackages.get(i);
            cAppInfo.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
            cAppInfo.setLabel(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
            cAppInfo.setPackage_name(packageInfo.applicationInfo.packageName);
            // Flag 1 marks a system app; those are skipped when z is set
            if ((packageInfo.applicationInfo.flags & 1) == 0 || !z) {
                arrayList.add(cAppInfo);
            }
        }
        Logger.debug("LaxinDialogV2Activity", "获取应用列表成功 : size = " + arrayList.size());
        return arrayList;
    }
}
