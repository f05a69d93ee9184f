/*
 * Runs the app's startup screen: an agreement dialog and a permission step come first, then device
 * identifiers are gathered, and getConfig starts a 5000 ms fallback timer, loads a splash ad from
 * the platform PlatformHolder selects, fetches a black-app list and logs in as a guest. Ad
 * callbacks, the timer and onResume all call goToMainActivity, which navigates once, and only
 * after the login and black-app flags are set and the activity is in the foreground. The flags
 * inForeBackground, needJump, needShowSplashAd and needMustShow carry state between lifecycle
 * callbacks and ad SDK callbacks, so a loaded ad is shown either on resume or as soon as
 * startShowAd asks for it. Shown ads are reported to the stats tracker and to the server.
 */
package com.xq.qyad.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.rslkj.ssld.R;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CBBean;
import com.xq.qyad.bean.CBlackAppInfo;
import com.xq.qyad.bean.home.CLogin;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.home.MLoginResponse;
import com.xq.qyad.databinding.ActivityLoadingBinding;

import ads.AdLabels;
import ads.ttsdk.TtAdManagerHolder;
import app.ads.topon.AdEcpmManager;
import app.network.api.ApiClient;
import ad.manager.ActivityStack;
import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;
import app.network.ApiService;
import app.network.HttpClient;
import ad.platform.AdPlatform;
import ad.platform.PlatformHolder;
import app.util.AppConfig;
import app.util.StatsReporter;
import app.mobile.core.util.ViewUtils;
import lib.common.core.util.device.DeviceIdUtil;
import app.helper.AppRuntimeData;
import app.helper.DeviceInfo;
import app.helper.JsonUtils;
import app.helper.Logger;
import app.helper.Navigator;
import app.helper.PrefsStore;
import app.helper.PrefsUtils;
import app.helper.ToastUtil;
import lib.skin.core.span.SkinClickableSpan;
import core.display.common.util.ActivityUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity itself receives the OAID callback and the TOPON splash events; the GROMORE and
 * TOBID platforms report through listener fields instead.
 */
public class LoadingActivity extends BaseActivity implements IIdentifierListener, ATSplashExListener {
    private final static String TAG = "LoadingActivity";
    /**
     * TOPON splash instance, created in startLoadAdTopon and released in onDestroy.
     */
    public ATSplashAd splashAd;
    private FrameLayout mSplashContainer;
    /**
     * Holds the rendered GROMORE splash until showSplash attaches its view; startShowAd treats a
     * non-null value as ready to show.
     */
    private CSJSplashAd mCsjSplashAd;
    /**
     * Set true by isAppBlack only when no installed package is on the list; goToMainActivity
     * returns early while it is false.
     */
    boolean isGetBlackappBack = false;
    /**
     * Set only by a successful sendGuestLogin; while it is false, goToMainActivity returns at
     * once, so neither the timer nor the ad callbacks can leave this screen.
     */
    private boolean isLogined = false;

    private ActivityLoadingBinding binding;
    /**
     * Set by startShowAd when no ad was ready yet, so a load callback shows the ad as soon as it
     * arrives while the activity is in the foreground.
     */
    private boolean needMustShow = false;

    /**
     * Created lazily in showTimer and set to null in onDestroy; callbacks that test it for null
     * skip their work after destruction.
     */
    private Handler mHandler;
    /**
     * inForeBackground follows onResume and onPause; needJump is the two-step gate in
     * goToMainActivity; needShowSplashAd marks an ad that loaded while paused; hasHandleJump
     * limits navigation to one start.
     */
    public boolean inForeBackground, needJump, needShowSplashAd, hasHandleJump;

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            onPermissonBack();
        } else {
            //显示动态授权弹窗
            if (PrefsUtils.isShowCheckedPermission()) {
                if (isAfterAugust14_2023()) {
                    // 请求所缺少的权限，结果在onRequestPermissionsResult中处理
                    String[] requestPermissions = new String[lackedPermission.size()];
                    lackedPermission.toArray(requestPermissions);
                    // Request code 1024 is the value onRequestPermissionsResult checks for.
                    requestPermissions(requestPermissions, 1024);
                    // Recording the request lets showShouquanBack bypass this method on later
                    // launches.
                    PrefsUtils.setCheckedPermission(true);
                } else {
                    onPermissonBack();
                }
            } else {
                showQuanxianDialog(lackedPermission);
            }
        }
    }

    @Override
    public void OnSupport(boolean support, IdSupplier idSupplier) {
        if (idSupplier == null) {
            getDeviceIMId();
            return;
        }
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        String idstext = "";
        // idstext only feeds the debug log below.
        idstext += "support: " + (idSupplier.isSupported() ? "true" : "false") + "\n";
        idstext += "OAID: " + oaid + "\n";
        idstext += "VAID: " + vaid + "\n";
        idstext += "AAID: " + aaid + "\n";

        Logger.debug("LoadingActivity", "idstext = " + idstext);

        PrefsUtils.setDeviceOaid(oaid);
        getDeviceIMId();
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 不是本程序所申请的授权，或者没拿到全部权限，都提示用户
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            Toast.makeText(this, "应用缺少必要的权限！请打开所需要的权限以便正常使用。", Toast.LENGTH_LONG).show();
        }

        onPermissonBack();
    }

    /**
     * Returns false at the first PERMISSION_DENIED entry; an empty array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取设备标识码
     */
    private void getDeviceIMId() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String imei = DeviceIdUtil.getImei(LoadingActivity.this);

                // IMEI and ANDROID_ID are stored only when non-empty, so an empty read never
                // overwrites a value saved earlier.
                if (!TextUtils.isEmpty(imei)) {
                    PrefsUtils.setDeviceImei(imei);
                }

                String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(android_id)) {
                    PrefsUtils.setDeviceAndroidId(android_id);
                }
                Logger.info("OKOKOKOK", "OAID = " + PrefsUtils.getDeviceOaid());
                Logger.info("OKOKOKOK", "IMEI = " + PrefsUtils.getDeviceImei());
                Logger.info("OKOKOKOK", "AID = " + PrefsUtils.getDeviceAndroidId());

                getConfig();
            }
        });
    }

    /**
     * Ad callbacks, the timer and onResume can all call this, so the gates below decide whether
     * this call actually leaves the screen.
     */
    private void goToMainActivity() {
        Logger.info("LoadingActivity", "goToMainActivity");
        if (isLogined == false) {
            return;
        }
        if (isGetBlackappBack == false) {
            return;
        }
        // While needJump is false (cleared in onPause), a call only arms the flag. onResume then
        // sees it set and calls back here. Example: an ad dismissal arrives while the screen is
        // paused, so the jump happens on return to the foreground.
        if (!needJump) {
            needJump = true;
            return;
        }
        // hasHandleJump ensures that at most one activity is started and finish runs once, even
        // though several callers can reach this point.
        if (!hasHandleJump) {
            hasHandleJump = true;

            Intent intent = new Intent();
            // Opens USBActivity when AppRuntimeData reports disabled and ADB is enabled; otherwise
            // AppConfig.useMainActivity picks between the two home screens.
            if ((AppRuntimeData.getInstance().isEnabled() == false) && DeviceInfo.isAdbEnabled(this)) {
                intent.setClass(this, USBActivity.class);
            } else {
                intent.setClass(this, AppConfig.useMainActivity ? MainActivity.class : MainStepActivity.class);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.applyFullScreen(this);

        mSplashContainer = binding.splashContainer;
        showTxTips();
        if (!showFirstDialog()) {
            showShouquanBack();
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void showQuanxianDialog(List<String> lackedPermission) {
        String title = getString(com.qq.e.R.string.app_name) + "需要申请访问以下权限：";
        binding.preTitle.setText(title);
        binding.preLayout.setVisibility(View.VISIBLE);
        binding.bgMb.setVisibility(View.VISIBLE);

        binding.preCancel.setOnClickListener(view -> {
            binding.preLayout.setVisibility(View.GONE);
            binding.bgMb.setVisibility(View.GONE);
            onPermissonBack();
            PrefsUtils.setCheckedPermission(true);
        });

        binding.preSure.setOnClickListener(view -> {
            binding.preLayout.setVisibility(View.GONE);
            binding.bgMb.setVisibility(View.GONE);
            if (isAfterAugust14_2023()) {
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                requestPermissions(requestPermissions, 1024);
                PrefsUtils.setCheckedPermission(true);
            } else {
                onPermissonBack();
            }

        });
        PrefsUtils.setShowCheckedPermission(true);
    }

    private void showTxTips() {
    }

    /**
     * Returns true when the first-open agreement dialog is shown. Declining exits the app through
     * ActivityStack. Accepting clears the first-open flag and continues with showShouquanBack, so
     * the dialog reappears on each launch until it is accepted once.
     */
    private boolean showFirstDialog() {
        if (PrefsUtils.isFirstOpen()) {
            //显示首次提示弹窗
            String des1;

            des1 = "亲，感谢对" + getString(com.qq.e.R.string.app_name) + "一直以来的信任！我们依据最新的监管要求更新了《服务协议》与《隐私政策》，特向你说明如下：";


            binding.des1.setMovementMethodDefault();
            binding.des1.setNeedForceEventToParent(true);
            // generateSp turns both document titles in the text into tappable spans.
            binding.des1.setText(generateSp(binding.des1, des1));
            binding.toastLayout.setVisibility(View.VISIBLE);
            binding.bgMb.setVisibility(View.VISIBLE);

            binding.cancel.setOnClickListener(view -> {
                ToastUtil.showLong("请您允许授权，我们才能继续为您提供服务");
                ActivityStack.getInstance().exitApp();
            });

            binding.sure.setOnClickListener(view -> {
                PrefsUtils.setFirstOpen(false);
                binding.toastLayout.setVisibility(View.GONE);
                binding.bgMb.setVisibility(View.GONE);
                showShouquanBack();
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Once CheckedPermission has been set, either by a system request or by the dialog's cancel
     * button, later launches go straight to onPermissonBack.
     */
    private void showShouquanBack() {
        if (PrefsUtils.isCheckedPermission()) {
            onPermissonBack();
        } else {
            checkAndRequestPermission();
        }
    }

    /**
     * Compares the current time with a fixed moment. MILLISECOND is zeroed because
     * Calendar.getInstance carries the current milliseconds. An exactly equal time counts as not
     * after.
     */
    private Boolean isAfterAugust14_2023() {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, 2, 20, 23, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // 获取当前期
        Calendar currentCal = Calendar.getInstance();

        // 比较当前期与指定日期
        if (currentCal.after(cal)) {
            return true;
        } else {
            return false;
        }
    }

    private Boolean isOpenFor6Hours() {
        long currentTime = System.currentTimeMillis();
        long firstOpenTime = PrefsUtils.getFirstOpenTime();
        if (firstOpenTime == 0) {
            PrefsUtils.setFirstOpenTime(currentTime);
            PrefsUtils.setLastPermissionTime(currentTime);
            return false;
        } else {
            long duration = currentTime - firstOpenTime;
            if (duration >= 60 * 60 * 1000) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Finds every occurrence of each title and attaches a SkinClickableSpan that opens the
     * matching page. Moving index past the keyword resumes the search after that occurrence, and
     * indexOf returning -1 ends the loop. Example: a title starting at 30 is six characters long,
     * so it gets the span [30, 36) and the search resumes at 36.
     */
    private SpannableString generateSp(TextView textView, String text) {
        SpannableString sp = new SpannableString(text);
        int index = 0;
        while (index > -1) {
            String keyword = "《服务协议》";
            index = text.indexOf(keyword, index);
            if (index > -1) {
                ClickableSpan clickableSpan = new SkinClickableSpan(textView, R.attr.app_skin_span_normal_text_color, R.attr.app_skin_span_pressed_text_color, R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                        Navigator.openUserAgreement(LoadingActivity.this);
                    }
                };
                sp.setSpan(clickableSpan, index, index + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                index += keyword.length();
            }
        }

        // index is reset so the second keyword is searched from the start of the text.
        index = 0;
        while (index > -1) {
            String keyword = "《隐私政策》";
            index = text.indexOf(keyword, index);
            if (index > -1) {
                ClickableSpan clickableSpan = new SkinClickableSpan(textView, R.attr.app_skin_span_normal_text_color, R.attr.app_skin_span_pressed_text_color, R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                        Navigator.openPrivacyPolicy(LoadingActivity.this);
                    }
                };
                sp.setSpan(clickableSpan, index, index + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                index += keyword.length();
            }
        }
        return sp;
    }

    /**
     * Depending on the stored OAID check, it either starts the identifier SDK, whose OnSupport
     * callback later reaches getConfig through getDeviceIMId, or calls getConfig directly.
     */
    private void onPermissonBack() {
        if (PrefsUtils.getDeviceOaid() == "") {
            MdidSdkHelper.InitSdk(this, true, this);
        } else {
            getConfig();
        }
    }

    /**
     * Any pending run is removed before posting, so only the latest delay applies. run calls
     * goToMainActivity for the case where no ad callback leaves the screen, and the ad show paths
     * cancel it.
     */
    private void showTimer(long discount) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler.removeCallbacks(run);
        }
        mHandler.postDelayed(run, discount);
    }

    private Runnable run = new Runnable() {
        @Override
        public void run() {
            goToMainActivity();
        }
    };


    /**
     * The 5000 ms timer starts before the ad load, so an ad network that is slow or never answers
     * still ends in goToMainActivity. sendGuestLogin returns its result synchronously, so
     * getBaseConfig runs only after a successful login; on failure isLogined stays false and the
     * screen does not navigate.
     */
    private void getConfig() {
        setOpenDay();
        initStepDayCount();
        showTimer(5000);
        startLoadAd();
        sendGetBlackApp();
        if (sendGuestLogin()) {
            getBaseConfig();
        } else {
            ToastUtil.showShort("系统异常，请稍后再试");
        }
    }

    private void getBaseConfig() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().subscribe(
                apiService.baseConfig(getRequestBody(new BaseBean())),
                new BaseConfigCallback(this, true)
        );
    }

    /**
     * Stores only the day of the month, a value from 1 to 31.
     */
    private void setOpenDay() {
        Calendar now = Calendar.getInstance();
        int currentDay = now.get(Calendar.DAY_OF_MONTH);
        PrefsUtils.setOpenDay(currentDay);
    }

    /**
     * Resets qy_open_day_status to 0 whenever the stored day differs from today's day of the
     * month. The default 0 never equals a real day, so the first run always resets. Example:
     * stored 14 and today 15 writes 15 and status 0.
     */
    private void initStepDayCount() {
        PrefsStore prefsStore = new PrefsStore(this);
        int day = prefsStore.getInt("qy_open_day", 0);
        Calendar now = Calendar.getInstance();
        int currentDay = now.get(Calendar.DAY_OF_MONTH);
        if (day != currentDay) {
            prefsStore.putInt2("qy_open_day", currentDay);
            prefsStore.putInt2("qy_open_day_status", 0);
        }
    }

    // 检查已安装的应用是否在黑名单中，命中则上报
    final void isAppBlack(HashMap<String, Boolean> blackApps) {
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                if (blackApps.containsKey(installedPackages.get(i).packageName)) {
                    snedBlackToServer(installedPackages.get(i));
                    return;
                }
            }
        }
        isGetBlackappBack = true;
    }

    /**
     * Dispatches on PlatformHolder.currentPlatform; any other value loads no ad and leaves the
     * jump to the timer.
     */
    private void startLoadAd() {
        AdPlatform currFrom = PlatformHolder.currentPlatform;
        if (currFrom == AdPlatform.TOPON) {
            startLoadAdTopon();
        } else if (currFrom == AdPlatform.GROMORE) {
            startLoadAdGromore();
        } else if (currFrom == AdPlatform.TOBID) {
            startLoadAdTobid();
        }
    }

    private void startLoadAdTopon() {
        // The 5000 argument is the fetch timeout in milliseconds, and this activity is passed as
        // the splash listener.
        splashAd = new ATSplashAd(this, "YOUR_TOPON_SPLASH_PLACEMENT_ID", this, 5000, "");

        Map<String, Object> localExt = new HashMap<>();
        // The screen size in pixels sets how large the SDK renders the splash.
        localExt.put("key_width", getResources().getDisplayMetrics().widthPixels);
        localExt.put("key_height", getResources().getDisplayMetrics().heightPixels);
        localExt.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localExt);

        ATSplashAd.entryAdScenario("YOUR_TOPON_SPLASH_PLACEMENT_ID", "");
        splashAd.loadAd();
    }

    private Runnable gromoreAdrun = new Runnable() {
        @Override
        public void run() {
            startLoadAdGromore();
        }
    };

    /**
     * While the holder reports not ready, it re-posts itself every 1000 ms on mHandler, which
     * showTimer created earlier in getConfig; onDestroy removes this retry. The load itself uses a
     * 3500 ms timeout and the listener built by initListeners.
     */
    private void startLoadAdGromore() {
        if (TtAdManagerHolder.getInstance().isReady()) {
            Logger.info(TAG, "Gromore init success, load splash");
            AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_GROMORE_SPLASH_CODE_ID").setImageAcceptedSize(ViewUtils.getScreenWidth(this), ViewUtils.getScreenHeight(this)).build();
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // Building the listeners here guarantees that mCSJSplashInteractionListener exists
            // before showSplash sets it on the ad.
            initListeners();
            ttAdNative.loadSplashAd(adSlot, this.mCSJSplashAdListener, 3500);
        } else {
            mHandler.removeCallbacks(gromoreAdrun);
            mHandler.postDelayed(gromoreAdrun, 1000);
        }
    }

    private com.windmill.sdk.splash.WMSplashAd mWindSplashAD;

    /**
     * TOBID callbacks. A load failure and a close both go to goToMainActivity. A successful load
     * follows the same show rule as the other platforms: wait for onResume while paused, and show
     * now only when needMustShow is set.
     */
    public WMSplashAdListener splashAdListener = new WMSplashAdListener() {

        @Override
        public void onSplashAdClicked(AdInfo loadInfo) {
            Logger.info(TAG, "onSplashAdClicked = " + loadInfo.toString());
        }

        @Override
        public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
            Logger.error(TAG, "WindMillError:: getErrorCode = " + windMillError.getErrorCode() + ", getMessage = " + windMillError.getMessage() + ", placementId = " + placementId);
            goToMainActivity();
        }

        @Override
        public void onSplashAdSuccessLoad(String placementId) {
            Logger.info(TAG, "onSplashAdSuccessLoad = " + placementId);
            if (!inForeBackground) {
                needShowSplashAd = true;
            } else {
                if (needMustShow) {
                    showTobidSplash();
                }
            }
        }

        @Override
        public void onSplashAdSuccessPresent(AdInfo loadInfo) {
            Logger.info(TAG, "onSplashAdSuccessPresent = " + loadInfo.toString());
        }

        @Override
        public void onSplashClosed(AdInfo loadInfo, IWMSplashEyeAd splashEyeAd) {
            Logger.info(TAG, "onSplashClosed = " + loadInfo.toString());
            goToMainActivity();
        }
    };

    /**
     * getConfig calls this before sendGuestLogin, so user_id comes only from login info that
     * AppRuntimeData already holds; otherwise it is an empty string. loadAdOnly fetches without
     * displaying, and showTobidSplash displays the ad later.
     */
    private void startLoadAdTobid() {
        String test_id = "";
        if (AppRuntimeData.getInstance().getLoginInfo() != null) {
            MLogin loginInfo = AppRuntimeData.getInstance().getLoginInfo();
            test_id = loginInfo.getUserid();
        }
        Map<String, Object> options = new HashMap<>();
        options.put("user_id", test_id);

        //2.构建请求参数对象：1.用户唯一标识，必传；2.其他自定义参数，不需要传null
        WMSplashAdRequest request = new WMSplashAdRequest("YOUR_TOBID_SPLASH_PLACEMENT_ID", test_id, options);
        request.setDisableAutoHideAd(true);
        //3.创建广告实例对象
        mWindSplashAD = new WMSplashAd(this, request, splashAdListener);
        //4.加载广告
        mWindSplashAD.loadAdOnly();

    }

    /**
     * Builds the two GROMORE listeners. The load listener keeps a rendered ad or jumps when
     * rendering fails. The interaction listener reports a shown ad and jumps when it closes. A
     * load failure only logs, leaving the 5000 ms timer to move on.
     */
    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Logger.info(TAG, "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // 加载失败
                Logger.info(TAG, "splash load fail, errCode: " + csjAdError.getCode()
                        + ", errMsg: " + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(final CSJSplashAd csjSplashAd) {
                Logger.info(TAG, "splash render success");
                mCsjSplashAd = csjSplashAd;
                if (!inForeBackground) {
                    needShowSplashAd = true;
                } else {
                    if (needMustShow) {
                        showSplash();
                    }
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Logger.info(TAG, "splash render fail, errCode: " + csjAdError.getCode()
                        + ", errMsg: " + csjAdError.getMsg());
                goToMainActivity();
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Logger.info(TAG, "splash show");
                // Cancelling run stops the timer from jumping away while the ad is visible; a null
                // handler means onDestroy already ran, so nothing is reported.
                if (mHandler != null) {
                    mHandler.removeCallbacks(run);
                    MediationAdEcpmInfo showEcpm = csjSplashAd.getMediationManager().getShowEcpm();
                    int count = TtAdManagerHolder.getInstance().platformCode(showEcpm.getSdkName());
                    String adName = showEcpm.getSlotId();
                    // The eCPM arrives as a string and is divided by 100 before reporting.
                    // Example: "250" becomes 2.5 and is sent as "2.5".
                    String amount = String.valueOf(Float.parseFloat(showEcpm.getEcpm()) / 100);
                    AdInfo2 adInfo = new AdInfo2(amount, 4);
                    adInfo.setName(adName);
                    adInfo.setCount(count);
                    StatsReporter.instance.getTracker().report("Splash", "LoadingActivity", AdLabels.describe(adInfo));
                    sendVideoLooked(adInfo);
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                if (closeType == 1) {
                    final String str = "开屏广告点击跳过";
                    Logger.info(TAG, str);
                } else if (closeType == 2) {
                    final String str = "开屏广告点击倒计时结束";
                    Logger.info(TAG, str);
                } else if (closeType == 3) {
                    final String str = "点击跳转";
                    Logger.info(TAG, str);
                }
                goToMainActivity();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Logger.info(TAG, "splash click");
            }
        };
    }

    /**
     * Does nothing if no ad has rendered. The splash view is detached from any old parent and the
     * container is cleared before adding, because an Android View can have only one parent. The
     * fallback timer is cancelled first.
     */
    private void showSplash() {
        if (mCsjSplashAd != null) {
            mHandler.removeCallbacks(run);
            mCsjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
            View view = mCsjSplashAd.getSplashView();
            ViewUtils.removeFromParent(view);
            mSplashContainer.removeAllViews();
            mSplashContainer.addView(view);
        }
    }

    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;

    /**
     * Shows only when the ad reports ready; the timer is cancelled first so it cannot jump away
     * during display.
     */
    private void showTobidSplash() {
        if (mWindSplashAD != null && mWindSplashAD.isReady()) {
            mHandler.removeCallbacks(run);
            //6.展示广告
            mWindSplashAD.showAd(mSplashContainer);
        }
    }

    /**
     * Shows only a cached, ready ad, then cancels the fallback timer.
     */
    private void showToponSplash() {
        if (splashAd != null && splashAd.isAdReady()) {
            splashAd.show(this, mSplashContainer);
            mHandler.removeCallbacks(run);
        }
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
        Logger.error(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

    @Override
    public void onAdLoaded(boolean isTimeout) { //Called when the ad source and content are successfully loaded.
        Log.i(TAG, "onAdLoaded---------" + "isTimeout:" + isTimeout);
        if (!inForeBackground) {
            needShowSplashAd = true;
        } else {
            if (!splashAd.isAdReady()) {
                Log.e(TAG, "onAdLoaded: no cache");
                goToMainActivity();
                return;
            }
            if (needMustShow) {
                Log.e(TAG, "onAdLoaded: needMustShow");
                showToponSplash();
            }
        }
    }


    @Override
    public void onNoAdError(AdError adError) {
        Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
        goToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {//Called when an ad is shown in a splash
        Log.d(TAG, "onAdShow");
        if (mHandler != null) {
            mHandler.removeCallbacks(run);
            int count = AdEcpmManager.getInstance().platformCode(entity.getNetworkFirmId());
            String adName = entity.getNetworkPlacementId();
            String amount = String.valueOf(entity.getEcpm());
            AdInfo2 adInfo = new AdInfo2(amount, 4);
            adInfo.setName(adName);
            adInfo.setCount(count);
            StatsReporter.instance.getTracker().report("Splash", "LoadingActivity", AdLabels.describe(adInfo));
            sendVideoLooked(adInfo);
        }
    }

    @Override
    public void onAdClick(ATAdInfo entity) {//Called when an ad in a splash is clicked.
        Log.i(TAG, "onAdClick:\n" + entity.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {//Called when the ad is closed.
        Log.i(TAG, "onAdDismiss type:" + splashAdExtraInfo.getDismissType() + "\n" + entity.toString());
        goToMainActivity();
    }

    @Override
    public void onAdLoadTimeout() {
        Log.i(TAG, "onAdLoadTimeout---------");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.onDestory();
        }
        if (null != mHandler) {
            mHandler.removeCallbacks(run);
            mHandler.removeCallbacks(gromoreAdrun);
            mHandler = null;
        }

        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        inForeBackground = false;
        needJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        inForeBackground = true;
        if (needJump) {
            goToMainActivity();
        }
        needJump = true;
        if (needShowSplashAd) {
            needShowSplashAd = false;

            AdPlatform currFrom = PlatformHolder.currentPlatform;
            if (currFrom == AdPlatform.TOPON) {
                showToponSplash();
            } else if (currFrom == AdPlatform.GROMORE) {
                showSplash();
            } else if (currFrom == AdPlatform.TOBID) {
                showTobidSplash();
            }
        }
    }

    /**
     * If the current platform's ad is ready, it is shown: TOPON and TOBID through a 10 ms post on
     * mHandler, GROMORE directly. If it is not ready, needMustShow makes the load callback show it
     * on arrival. An unknown platform returns without setting the flag.
     */
    final void startShowAd() {
        AdPlatform currFrom = PlatformHolder.currentPlatform;
        if (currFrom == AdPlatform.TOPON) {
            if (splashAd.isAdReady()) {
                Log.i(TAG, "SplashAd is ready to show.");

                //Call this method to show an ad on a Splash container.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToponSplash();
                    }
                }, 10);
                return;
            }
        } else if (currFrom == AdPlatform.GROMORE) {
            if (mCsjSplashAd != null) {
                Log.i(TAG, "SplashAd is ready to show.");
                showSplash();
                return;
            }
        } else if (currFrom == AdPlatform.TOBID) {
            if (mWindSplashAD != null && mWindSplashAD.isReady()) {
                Log.i(TAG, "SplashAd is ready to show.");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTobidSplash();
                    }
                }, 10);
                return;
            }
        } else {
            return;
        }

        Log.i(TAG, "SplashAd isn't ready to show, start to request.");
        needMustShow = true;
    }

    /**
     * Sends the app's display label and package name; BlackReportCallback handles the reply.
     */
    private void snedBlackToServer(PackageInfo packageInfo) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().subscribe(
                apiService.reportBlackApp(getRequestBody(new CBlackAppInfo(packageInfo.applicationInfo.loadLabel(getPackageManager()).toString(), packageInfo.packageName))),
                new BlackReportCallback(this, false)
        );
    }

    /**
     * Requested alongside the login; goToMainActivity waits for isGetBlackappBack, which
     * isAppBlack sets.
     */
    private void sendGetBlackApp() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().subscribe(
                apiService.blackAppList(getRequestBody(new BaseBean())),
                new BlackAppCallback(this, false)
        );
    }

    /**
     * Posts CLogin and parses the reply on the calling thread before returning. Status 1 stores
     * the user id in prefs and AppRuntimeData and sets isLogined. Any other status returns false,
     * and so does any exception, which is caught here.
     */
    public boolean sendGuestLogin() {
        try {
            String urlString = "https://api-test.example/Login/guestlogin";
            String result = ApiClient.postJson(urlString, new CLogin());
            Logger.debug(TAG, result);
            MLoginResponse mo = JsonUtils.fromJson2(result, MLoginResponse.class);
            if (mo.status == 1) {
                Logger.info(TAG, "登陆成功");
                MLogin loginInfo = mo.member;
                PrefsUtils.setUserId(loginInfo.getUserid());
                AppRuntimeData.getInstance().setLoginInfo(loginInfo);
                isLogined = true;
                return true;
            } else {
                Logger.info(TAG, "登陆失败");
                return false;
            }
        } catch (Exception e) {
            Logger.info(TAG, "登陆失败 -> " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports a shown splash ad. One millisecond timestamp is used in the payload, in CBBean and
     * in buildSignCode, which signs the ad id together with that same time. The empty observer
     * ignores both the response and any error.
     */
    private void sendVideoLooked(AdInfo2 adInfo) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        String time = String.valueOf(System.currentTimeMillis());
        CBBean cb = new CBBean(
                RewardRequestBuilder.getInstance().reportReward(
                        time,
                        String.valueOf(adInfo.getId()),
                        String.valueOf(4),
                        String.valueOf(22),
                        String.valueOf(adInfo.getCount()),
                        adInfo.getName(),
                        "",
                        RewardRequestBuilder.getInstance().buildSignCode(adInfo.getId(), time)),
                time);
        HttpClient.getInstance().subscribe(
                apiService.reportVideoLooked(getRequestBody(cb)),
                new Observer<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultBean result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

}
