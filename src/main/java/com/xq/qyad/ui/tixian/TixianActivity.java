/*
 * Hosts a TixianFragment and runs the reward-video and interstitial ad flow for it.
 * showRewardVideo loads a reward video. When the video is shown, it reports the impression and
 * requests a double award, whose response lands in mDoubleSuccess and is added to the
 * AppRuntimeData balances. When the video closes, mDoubleSuccess decides between opening
 * RewardAdFullActivity or showing an interstitial. Pages launched for a result come back through
 * onActivityResult, keyed by request code 10086 or 10089, which leads either to another reward
 * video or to an interstitial. Network calls go through HttpClient with static callback classes
 * that keep a reference to this activity.
 */
package com.xq.qyad.ui.tixian;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CDoubleSceneBean;
import com.xq.qyad.bean.task.CAdreportError;
import com.xq.qyad.bean.task.CAdreportReward;
import com.xq.qyad.bean.task.MAdDoubleSuccess;
import com.xq.qyad.databinding.ActivityTixianBinding;
import com.xq.qyad.ui.BaseActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import ads.AdListener;
import ads.InterstitialCloseListener;
import ad.manager.AdInfo2;
import ad.manager.InterstitialAdManager;
import ad.manager.RewardRequestBuilder;
import ad.manager.RewardVideoAdManager;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;
import app.util.RetryConfig;
import core.display.common.util.ActivityUtil;
import app.network.ApiService;
import app.network.HttpClient;

public class TixianActivity extends BaseActivity {
    public ActivityTixianBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTixianBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView so the utility works on the inflated layout.
        ActivityUtil.setup(TixianActivity.this);
        if (savedInstanceState == null) {
            addTixianFragment();
        }
    }

    /**
     * Holds the payload of the last successful double award. SendDoubleAwardCallback writes it
     * when the response arrives, and the reward-video close handler reads it.
     */
    public MAdDoubleSuccess mDoubleSuccess;


    /**
     * 添加Fragment
     */
    public final void addTixianFragment() {
        Fragment fragment = new TixianFragment();
        Bundle bundle = new Bundle();
        // Flags handed to the fragment through its arguments Bundle, which must be set before the
        // transaction commits.
        bundle.putBoolean("needBack", true);
        bundle.putBoolean("isTab", false);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        //启动事务使用beginTransaction(开启事务管理)
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The container id comes from the layout inflated in onCreate, so this must run after
        // setContentView.
        transaction.add(R.id.tx_root, fragment);
        transaction.show(fragment);
        transaction.commit();
    }


    public final void showRewardVideo(boolean been) {
        mDoubleSuccess = null;
        // Scene 19 is passed to the manager and also hard-coded in the reports and the double
        // award below. The listener methods are called back by the shared RewardVideoAdManager.
        RewardVideoAdManager.getInstance().initRewardVideo(TixianActivity.this, new AdListener() {
            @Override
            public void onLoadFailed(int errorCode, String errorMessage, String platformId) {
                // On load failure, dismisses any loading dialog and reports error code 9 with the
                // platform id, so the user is not left waiting.
                dismissDialog();
                sendAdReportError(9, errorMessage, platformId);
            }

            @Override
            public void onAdShown(AdInfo2 adInfo) {
                // Reports code 1 on display, while a click reports code 2. Then it asks the server
                // for the double award, using the ad id as a string and the current user id as the
                // third argument.
                sendAdReportReward(1);

                String name = String.valueOf(adInfo.getId());
                sendDoubleAward(19, name, AppRuntimeData.getInstance().getUserId());
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The award arrives asynchronously. If no successful response has been stored by
                // the time the video closes, only an interstitial is shown. Otherwise the
                // full-screen reward page gets the award and txq amounts as strings.
                if (mDoubleSuccess == null) {
                    showInterstitialAd(19);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(TixianActivity.this, RewardAdFullActivity.class);
                    intent.putExtra("coin", String.valueOf(mDoubleSuccess.getAward()));
                    intent.putExtra("txq", String.valueOf(mDoubleSuccess.getTxq_num()));
                    intent.putExtra("scene", 19);
                    intent.putExtra("isRewardVideo", true);
                    intent.putExtra("notShowAgain", true);
                    // Request code 10086 makes onActivityResult show an interstitial for the
                    // returned scene when the page finishes with RESULT_OK.
                    startActivityForResult(intent, 10086);
                }
                // Detaches this listener from the shared manager once the close has been handled.
                RewardVideoAdManager.getInstance().removeCallBack();
            }

            /*视频激励点击*/
            @Override
            public void onRewardedVideoAdPlayClicked() {
                sendAdReportReward(2);
            }

            /*视频播放开始*/
            @Override
            public void onRewardedVideoAdPlayStart() {
                // The loading dialog is dismissed as soon as playback starts rather than when the
                // ad closes.
                dismissDialog();
            }
        }, 19);
    }


    public void showAdForScene(int scene) {
        showInterstitialAd(scene);
    }


    /**
     * getRequestBody comes from BaseActivity and serialises the bean. A false showLoading keeps
     * this background report from showing a loading indicator.
     */
    public final void sendAdReportError(int code, String errMsg, String platformId) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().execute(apiService.adReportError(getRequestBody(new CAdreportError(errMsg, code, platformId))), new SendAdReportErrorCallback(TixianActivity.this, false));
    }

    /**
     * LoadingObserver is an inner class of the activity's base type, so the qualified
     * activity.super call supplies the enclosing instance the Java language requires.
     */
    public static class SendAdReportErrorCallback extends LoadingObserver<BaseResultBean> {
        public final TixianActivity activity;

        public SendAdReportErrorCallback(TixianActivity activity, boolean showLoading) {
            activity.super(showLoading);
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean result) {
            // Only logs the outcome and shows nothing to the user.
            Logger.log("TixianActivity", result.doesSuccess() ? "sendAdReportError 成功" : "sendAdReportError 失败");
        }

        @Override
        public void onError(Throwable t) {
            // Calls the base error handling first, which also covers any loading state it manages,
            // then logs.
            super.onError(t);
            Logger.log("TixianActivity", "sendAdReportError 失败");
        }
    }

    public final void sendAdReportReward(int code) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // The scene is fixed at 19 and only the event code varies.
        HttpClient.getInstance().execute(apiService.adReportReward(getRequestBody(new CAdreportReward(19, code))), new SendAdReportShowCallback(TixianActivity.this));
    }

    public static class SendAdReportShowCallback extends LoadingObserver<BaseResultBean> {
        public final TixianActivity activity;

        public SendAdReportShowCallback(TixianActivity activity) {
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean result) {
            if (result.doesSuccess()) {
                Logger.log("TixianActivity", "sendAdReportShow 成功");
            } else {
                Logger.log("TixianActivity", "sendAdReportShow 失败");
                // A server-side rejection is surfaced to the user as a toast with the server's
                // message, while a transport error is only logged.
                ToastUtil.showShort(result.getMsg());
            }
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            Logger.log("TixianActivity", "sendAdReportShow 失败");
        }
    }


    public final void sendDoubleAward(int scene, String id, String platformId) {
        Logger.log("TixianActivity", "sendDoubleAward ecpm = " + id + ",originalEcpm = " + platformId);
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // A single timestamp is taken once and used both in the request parameters and in the sign
        // code, so both carry the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        CDoubleSceneBean sceneBean = new CDoubleSceneBean(RewardRequestBuilder.getInstance().buildRequestParams(timestamp, id, RetryConfig.getInstance().getName(), RewardRequestBuilder.getInstance().buildSignCode(id, timestamp), platformId), timestamp, scene);
        HttpClient.getInstance().execute(apiService.doubleSceneAward(getRequestBody(sceneBean)), new SendDoubleAwardCallback(TixianActivity.this, false));
    }

    public static class SendDoubleAwardCallback extends LoadingObserver<BaseResultBean<MAdDoubleSuccess>> {
        public final TixianActivity activity;

        public SendDoubleAwardCallback(TixianActivity activity, boolean showLoading) {
            activity.super(showLoading);
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MAdDoubleSuccess> result) {
            if (result.doesSuccess()) {
                // The payload is stored first so the close handler can read it. It is then added
                // to the coin and txq balances, and notifyDataChanged lets observers of
                // AppRuntimeData refresh.
                activity.mDoubleSuccess = result.getData();
                Logger.log("TixianActivity", "sendDoubleAward 成功");
                AppRuntimeData.getInstance().addCoinBalance(activity.mDoubleSuccess.getAward());
                AppRuntimeData.getInstance().addTxMoney(activity.mDoubleSuccess.getTxq_num());
                AppRuntimeData.getInstance().notifyDataChanged();
            } else {
                Logger.log("TixianActivity", "sendDoubleAward 失败");
            }
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            Logger.log("TixianActivity", "sendDoubleAward 失败");
        }
    }

    public void showInterstitialAd(int scene) {
        // Nothing is shown when isInsertScreen is false, so every caller of this method is a no-op
        // in that state.
        if (AppRuntimeData.getInstance().isInsertScreen()) {
            try {
                InterstitialAdManager.getInstance().initInterstitial(TixianActivity.this, scene, new InterstitialCloseListener() {
                    @Override
                    public void onInterstitialAdClose() {
                        InterstitialAdManager.getInstance().removeCallBack();
                    }
                });
            } catch (Exception e) {
                // Any exception from the manager is printed and swallowed, so an ad failure never
                // interrupts the calling flow.
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动激励广告页
     */
    public void startRewardDialogAd(String rp, int scene) {
        Intent intent = new Intent();
        intent.setClass(TixianActivity.this, RewardDialogAdActivity.class);
        intent.putExtra("title", rp);
        intent.putExtra("scene", scene);
        intent.putExtra("onlyShow", false);
        startActivityForResult(intent, 10086);
    }

    /**
     * 启动全屏广告页
     */
    public void startRewardFullAd(String title, String desc, String rp, int txgold, int coin, int scene, boolean isRewardVideo, boolean isCoinTx) {
        Intent intent = new Intent();
        intent.setClass(TixianActivity.this, RewardAdFullActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", desc);
        intent.putExtra("rp", rp);
        intent.putExtra("scene", scene);
        intent.putExtra("rewardTxq", txgold);
        intent.putExtra("rewardGold", coin);
        intent.putExtra("isCoinTx", isCoinTx);
        intent.putExtra("isRewardVideo", isRewardVideo);
        // Uses request code 10089, whose result can ask for another reward video through the
        // "again" extra.
        startActivityForResult(intent, 10089);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            // Falls back to scene 999 when the result Intent carries no scene extra.
            int scene = data.getIntExtra("scene", 999);
            showInterstitialAd(scene);
        }
        if (requestCode == 10089 && resultCode == RESULT_OK) {
            int scene = data.getIntExtra("scene", 999);
            boolean again = data.getBooleanExtra("again", false);
            // When "again" is true, another reward video is played instead of an interstitial. For
            // example, a result with again=false and scene=19 shows the interstitial for scene 19.
            if (again) {
                // 再来一次
                showRewardVideo(true);
            } else {
                showInterstitialAd(scene);
            }
        }
    }
}
