/*
 * Runs an app-trial task inside a dimmed, dialog-style activity: the user watches a rewarded
 * video, installs and opens an app advertised in it, keeps that app open for the required time,
 * then claims a coin and withdrawal-voucher reward. A background task first takes a snapshot of
 * the installed third-party apps. When the ad is shown or closed, the current list is compared
 * with that snapshot, and the first package missing from it becomes the trial target. Launching
 * the target records launchTime, onResume records returnTime, and updateGetButtonState adds the
 * difference to elapsedTime. Once elapsedTime reaches requiredDuration, the claim button sends the
 * request that ClaimCallback handles.
 */
package com.xq.qyad.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.CAppInfo;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.dt.MLXBean;
import com.xq.qyad.bean.task.CAdreportError;
import com.xq.qyad.bean.task.CAdreportReward;
import com.xq.qyad.databinding.ActivityLxBinding;
import com.xq.qyad.ui.BaseActivity;

import ad.manager.AdInfo2;
import ad.manager.BannerAdManager;
import ad.manager.InterstitialAdManager;
import ad.manager.RewardRequestBuilder;
import ad.manager.RewardVideoAdManager;
import ads.AdListener;
import ads.InterstitialCloseListener;
import app.util.RetryConfig;
import app.helper.Logger;
import app.helper.ToastUtil;
import app.network.ApiService;
import app.network.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class LaxinDialogActivity extends BaseActivity {

    public ActivityLxBinding binding;

    /**
     * Snapshot of third-party packages taken once when the dialog opens; later checks treat any
     * package absent from it as newly installed.
     */
    public ArrayList<CAppInfo> installedApps = new ArrayList<>();

    /**
     * Trial target found by checkNextApp; an empty packageName means no new app has been detected
     * yet, which decides whether the fail layout is shown and whether a new video is played.
     */
    public String packageName, appName;

    /**
     * launchTime marks when the target was last opened or last counted up to; returnTime marks
     * when the user came back. Their difference is added to elapsedTime on resume.
     */
    public long launchTime, returnTime;


    /**
     * Set only while the target app is in front, so onResume records a return time just once per
     * launch.
     */
    public boolean appLaunched;

    /**
     * True once the user has clicked the rewarded video; doOpenApp reveals the claim button only
     * after that click.
     */
    public boolean clicked = false;

    public ArrayList<CAppInfo> allApps=new ArrayList<>();


    public BannerAdManager adLoader;

    /**
     * Time of the last reward-flow start, used to reject start taps that come within 5 seconds of
     * it.
     */
    public long clickTime;

    /**
     * Trial time needed before the claim is sent: 30 000 ms, shown as 30s. elapsedTime accumulates
     * the measured play time toward it.
     */
    public long requiredDuration = 30 * 1000;
    public long elapsedTime = 0;


    /**
     * Values from the launching intent: logId is sent back with the claim, while coinValue and
     * txqValue are only displayed.
     */
    public String logId, coinValue, txqValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lx);
        binding = ActivityLxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setFinishOnTouchOutside(false); // 点击外部不关闭Activity
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.7f; // 设置背景蒙层透明度，范围 0.0f(完全透明) 到 1.0f(完全不透明)
        window.setAttributes(layoutParams);

        logId = getIntent().getStringExtra("logId");
        coinValue = getIntent().getStringExtra("coinValue");
        txqValue = getIntent().getStringExtra("txqValue");

        binding.playTime.setText((int) (requiredDuration / 1000) + "s");

        binding.todo.setOnClickListener(this::onStartClick);

        binding.get.setOnClickListener(this::onClaimClick);

        binding.close.setOnClickListener(this::onCloseClick);
        binding.closeSure.setOnClickListener(this::onRetryClick);
        binding.closeCancel.setOnClickListener(this::onCancelClick);


        binding.num.setText(coinValue);
        binding.txq.setText("+" + txqValue + "提现券");


        // The start button stays disabled until CountdownTask has taken the installed-apps
        // snapshot, so a new install cannot be detected against a snapshot that is still being
        // built.
        binding.todo.setClickable(false);
        new CountdownTask().execute(1);

    }

    private void onStartClick(View view) {
        long currClickTime = System.currentTimeMillis();
        // A second tap within 5000 ms of the last start is refused with a load-failure toast; for
        // example, taps at t=0 and t=3000 leave only the first in effect. clickTime is 0 before
        // any start, which lets the first tap through.
        if (clickTime > 0 && currClickTime - clickTime <= 5000) {
            ToastUtil.showLong("广告加载失败，请稍后重试");
        } else {

            startRewardFlow();

        }
    }

    private void onClaimClick(View view) {
        sendToServer();

    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRetryClick(View view) {
        handleAdResult(true);
    }

    private void onCancelClick(View view) {
        handleAdResult(false);
    }

    /**
     * Hides the fail layout shown after an ad closed without a detected install, and drops the
     * banner's callback. Retry restarts the whole reward flow; cancel shows an interstitial
     * instead.
     */
    public final void handleAdResult(boolean success) {
        binding.failLayout.setVisibility(View.INVISIBLE);
        binding.baseLayout.setVisibility(View.VISIBLE);

        if (adLoader != null) {
            adLoader.removeCallBack();
        }

        if (success) {
            startRewardFlow();
        } else {
            showInterstitialAd();
        }
    }

    /**
     * Disables the start button and shows the loading dialog. The installed-app branch of
     * checkAppAndOpen, or the ad's load-failure or play-start callback, later re-enables the
     * button and dismisses the dialog.
     */
    public final void startRewardFlow() {
        clickTime = System.currentTimeMillis();
        binding.todo.setClickable(false);
        showDialog();
        checkAppAndOpen();
    }

    /**
     * Reads every installed package and wraps its icon, label and package name in CAppInfo. With
     * isThreeParty true, only packages without FLAG_SYSTEM are kept; with false, the flag test is
     * skipped and all packages are returned.
     */
    public final ArrayList<CAppInfo> queryInstalledApps(Context context, boolean isThreeParty) {
        ArrayList<CAppInfo> arrayList = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        //获取系统中所有已安装的应用包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            //获取信息封装到自定义的数据bean(AppInfo)
            CAppInfo CAppInfo = new CAppInfo();
            Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);//获取应用图标
            CAppInfo.setIcon(icon);
            String appnames = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();//应用名称
            CAppInfo.setLabel(appnames);
            String pkg = packageInfo.applicationInfo.packageName;//应用包名
            CAppInfo.setPackage_name(pkg);
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || !isThreeParty) {//是第三方应用
                arrayList.add(CAppInfo);
            }
        }
        Logger.log("LaxinDialogActivity", "获取应用列表成功 : size = " + arrayList.size());
        return arrayList;
    }

    /**
     * Fills the snapshot only while it is empty, so repeated calls keep the first list; a device
     * with no third-party apps yields an empty list, which the next call queries again.
     */
    public final void ensureInstalledApps() {
        if (installedApps.isEmpty()) {

            installedApps = queryInstalledApps(this, true);
        }
    }

    /**
     * Exact, case-sensitive match against the snapshot, unlike isPackageInstalled, which ignores
     * case and scans all packages including system ones.
     */
    public final boolean containsInstalledApp(String packageName) {

        for (int i = 0; i < installedApps.size(); i++) {
            if (installedApps.get(i).getPackage_name().equals(packageName)) {
                return true;

            }
        }
        return false;
    }

    public final boolean isPackageInstalled(String targetPackage) {

        PackageManager packageManager = this.getPackageManager();

        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packInfo = packageInfos.get(i);

            if (packInfo.packageName.equalsIgnoreCase(targetPackage)) {

                return true;
            }
        }

        return false;
    }

    /**
     * Swaps the pending-state view for the claim button; the claim itself still waits for the play
     * time in sendToServer.
     */
    public final void showLxSuccess(String packageName, String appName) {

        Logger.log("LaxinDialogActivity", "sendLxSuccessToServer -> packageName = " + packageName + ",appName = " + appName);

        binding.undo.setVisibility(View.INVISIBLE);
        binding.get.setVisibility(View.VISIBLE);


    }


    /**
     * Sets appLaunched and launchTime before launching so that onResume can time the absence. If
     * the package has no launch intent, both are rolled back and launchTime is set to returnTime,
     * so the next updateGetButtonState adds zero.
     */
    public final void startApp() {

        appLaunched = true;
        launchTime = System.currentTimeMillis();

        Intent startAppIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (startAppIntent == null) {
            appLaunched = false;
            launchTime = returnTime;
            return;
        }
        startActivity(startAppIntent);

    }

    /**
     * Called on an ad click. If a new app was already detected, the claim button appears right
     * away; otherwise it appears when checkNextApp later finds one.
     */
    public final void onUserClicked() {
        clicked = true;
        doOpenApp(packageName);

    }

    /**
     * Runs after the ad closes. If no new install was detected, the fail layout with retry and
     * cancel buttons replaces the main layout, and a banner is loaded into adBanner.
     */
    public final void showAdLoading() {


        if (TextUtils.isEmpty(packageName)) {

            binding.failLayout.setVisibility(View.VISIBLE);
            binding.baseLayout.setVisibility(View.INVISIBLE);


            adLoader = new BannerAdManager();

            adLoader.initBanner(this,
                    binding.adBanner, 8
            );

        }

    }

    /**
     * If a target is already known and still installed, it is reopened and play time is counted
     * again without another video. Otherwise, including when the target has been uninstalled, a
     * fresh rewarded video is played.
     */
    public final void checkAppAndOpen() {
        if (!TextUtils.isEmpty(packageName)) {
            boolean installed = isPackageInstalled(packageName);
            if (installed) {
                doOpenApp(packageName);
                startApp();
                binding.todo.setClickable(true);
                dismissDialog();
                return;
            }
        }

        loadRewardedVideo(true);

    }

    /**
     * Does nothing once a target exists. Otherwise it queries the current third-party apps and
     * takes the first one missing from the snapshot; for example, snapshot {a, b} and current {a,
     * b, c} choose c. If several apps are new, list order decides.
     */
    public final void checkNextApp() {
        if (!TextUtils.isEmpty(packageName)) {
            return;
        }
        allApps = queryInstalledApps(this, true);

        // 列表为空说明没有可检测的应用
        if (allApps.isEmpty()) {
            return;
        }
        for (int i = 0; i < allApps.size(); i++) {
            CAppInfo cAppInfo = allApps.get(i);
            if (!containsInstalledApp(cAppInfo.getPackage_name())) {
                packageName = cAppInfo.getPackage_name();
                appName = cAppInfo.getLabel();
                doOpenApp(packageName);
                return;
            }
        }
    }

    /**
     * Clears the previous target, the click flag and all timing, so each video starts a new trial
     * from zero.
     */
    public final void loadRewardedVideo(boolean isAutoClick) {

        clicked = false;
        packageName = "";
        appName = "";
        launchTime = 0;
        returnTime = 0;
        elapsedTime = 0;


        RewardVideoAdManager.getInstance().showRewardVideo(this, new AdListener() {
            @Override
            public void onLoadFailed(int code, String stage, String message) {


                // 广告加载失败/渲染失败
                binding.todo.setClickable(true);
                dismissDialog();

                // The failing stage string goes into the report's key field.
                reportAdError(9, stage, message);
            }


            @Override
            public void onRewardedVideoAdPlayClicked() {
                // 点击广告
                reportRewardShow(2);

                onUserClicked();

            }

            @Override
            public void onAdShown(AdInfo2 info) {

                reportRewardShow(1);


                // The shown ad's id serves as the token for the watched-video report.
                reportVideoLooked(String.valueOf(info.getId()));

                checkNextApp();
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                // 广告已播放
                binding.todo.setClickable(true);

                dismissDialog();
            }


            // On close, detection runs once more before showAdLoading uses packageName to decide
            // whether to show the fail layout.
            @Override
            public void onRewardedVideoAdClosed() {
                // 广告被关闭

                checkNextApp();

                RewardVideoAdManager.getInstance().removeCallBack();


                showAdLoading();

            }
        }, 20);
    }

    public final void reportAdError(int adType, String adKey, String errorMsg) {

        ApiService apiService = HttpClient.getInstance().createApi(ApiService.class);

        CAdreportError mRequestBody = new CAdreportError(adKey, adType, errorMsg);

        HttpClient.getInstance()
                .request(apiService.reportAdError(getRequestBody(mRequestBody)), new ReportErrorCallback(this, false));
    }


    public final void reportRewardShow(int clickOrShow) {

        ApiService apiService = HttpClient.getInstance().createApi(ApiService.class);

        CAdreportReward mRequestBody = new CAdreportReward(8, clickOrShow);


        HttpClient.getInstance()
                .request(apiService.reportAdReward(getRequestBody(mRequestBody)), new ReportShowCallback(this));
    }


    /**
     * Before the required time is reached, the claim button reopens the target so more time can be
     * played; for example, elapsedTime of 12 000 ms against 30 000 ms launches the app again. Once
     * the time is reached, logId, appName and packageName are posted and ClaimCallback handles the
     * reply.
     */
    public final void sendToServer() {

        Logger.log("LaxinDialogActivity", "sendToServer === ");
        if (elapsedTime < requiredDuration) {

            startApp();

        } else {

            ApiService apiService = HttpClient.getInstance().createApi(ApiService.class);
            MLXBean mTaskAdSuccess = new MLXBean(logId, appName, packageName);

            HttpClient.getInstance().request(apiService.claimLxReward(getRequestBody(mTaskAdSuccess)),
                    new ClaimCallback(this));
        }

    }

    /**
     * A single timestamp string feeds the request params, the sign code built over token and
     * timestamp, and the bean, so all three carry the same value.
     */
    public final void reportVideoLooked(String token) {

        ApiService apiService = HttpClient.getInstance().createApi(ApiService.class);
        String timestamp = String.valueOf(System.currentTimeMillis());
        CTaskSceneBean mTaskAdSuccess = new CTaskSceneBean(
                RewardRequestBuilder.getInstance().buildRequestParams(timestamp, token, RetryConfig.getInstance().getUserId(),
                        RewardRequestBuilder.getInstance().buildSignCode(token, timestamp), ""), timestamp, 20
        );
        HttpClient.getInstance().request(apiService.reportVideoLooked(getRequestBody(mTaskAdSuccess)),
                new VideoLookedCallback(this, false));
    }


    /**
     * Adds returnTime − launchTime to elapsedTime and then sets launchTime to returnTime, so a
     * resume without a new launch adds 0. Example: a launch at 1 000 and a return at 13 000 add 12
     * 000; with 30 000 required, the button reads 18 seconds left. Integer division truncates, so
     * 29 500 ms left shows 29.
     */
    public final void updateGetButtonState() {

        // 累加本次离开页面试玩的时长
        long currentExecutionTime = returnTime - launchTime;
        elapsedTime += currentExecutionTime;
        launchTime = returnTime;

        if (elapsedTime >= requiredDuration) {
            binding.get.setText("领取奖励");
        } else {
            binding.get.setText("还需试玩" + (int) ((requiredDuration - elapsedTime) / 1000) + "秒");
        }
    }

    /**
     * Its only work is the installed-apps snapshot; onPostExecute then re-enables the start button
     * on the main thread. Exceptions are printed, and the button is still enabled.
     */
    public class CountdownTask extends AsyncTask<Integer, Integer, String> {


        @Override
        public String doInBackground(Integer... params) {


            try {

                ensureInstalledApps();


            } catch (Exception e) {
                e.printStackTrace();
            }


            return "计时结束";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            binding.todo.setClickable(true);


        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Interstitial shown after cancel; its callback is removed once it closes.
     */
    public final void showInterstitialAd() {

        InterstitialAdManager.getInstance().showInterstitial(this, 20, new InterstitialCloseListener() {


            @Override
            public void onInterstitialAdClose() {
                InterstitialAdManager.getInstance().removeCallBack();
            }
        });
    }

    /**
     * Shows the claim button only after an ad click and once a target package is set; otherwise it
     * only logs.
     */
    public final void doOpenApp(String PackageName) {
        Logger.log("LaxinDialogActivity", "doOpenApp === isClick = " + clicked + ",packageName = " + PackageName);
        if (clicked) {

            if (!TextUtils.isEmpty(packageName)) {

                showLxSuccess(PackageName, appName);
            }
        }
    }

    /**
     * Records the return time only for a launch made by startApp, then updates the accumulated
     * time. Other resumes, including the first, add nothing because launchTime already equals
     * returnTime.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (appLaunched) {
            returnTime = System.currentTimeMillis();
            appLaunched = false;
        }

        Logger.log("LaxinDialogActivity", "openBackAppTime === " + returnTime);

        updateGetButtonState();
    }

    /**
     * Back is ignored, so the dialog is left through the close button or a successful claim.
     */
    @Override
    public void onBackPressed() {


    }


}
