/*
 * Base of the screens that show ads. It plays reward videos through RewardVideoAdManager and
 * interstitials through InterstitialAdManager, shows the screen's native ad slot, opens the dialog
 * before a reward (request 10081) and the reward result page (RewardAdFullActivity, request
 * 10086), and handles both results: a confirmed dialog or "watch again" plays the reward video,
 * and after a reward (adShowing) a closed result page is followed by an interstitial.
 * A reward video reports to the screens through hooks with empty defaults that the screens
 * override under several names; each default hands on to the next, so every name is reached:
 * on play start onAdShown, on the reward (with its AdInfo2) doDoubleReward, on close (also after
 * a failed load) onRewardClosed and then onRewardClosed(scene).
 * "Watch again" plays the video for the scene's double award instead (doubleSceneAward, as
 * TixianActivity does), and its close opens the result page with that award.
 */
package com.xq.qyad.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeAdView;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CDoubleSceneBean;
import com.xq.qyad.bean.task.MAdDoubleSuccess;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.dialog.RewardBeforeDialogActivity;

import ad.manager.AdInfo2;
import ad.manager.InterstitialAdManager;
import ad.manager.NativeAdSelfManager;
import ad.manager.RewardRequestBuilder;
import ad.manager.RewardVideoAdManager;
import ads.AdListener;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.network.ApiService;
import app.network.HttpClient;
import app.util.RetryConfig;

/**
 * 功能描述：广告 Activity 基类
 */
public class BaseAdActivity extends BaseActivity {

    /**
     * 当前广告场景
     */
    public int adScene;

    /**
     * Set by the screens after a reward (and before a follow-up ad); while it is set, closing the
     * reward result page shows an interstitial. Cleared when an interstitial closes.
     */
    public boolean adShowing;

    /**
     * Slot stored by setNativeAdView; showNativeAd(int) does nothing while it is null.
     */
    public ATNativeAdView nativeAdView;
    /**
     * Handed to NativeAdSelfManager as the self-rendered view, together with the slot.
     */
    public View nativeRenderView;
    /**
     * Cached manager; showNativeAd reuses it only while its slot and scene still match, otherwise
     * it builds a new one.
     */
    public NativeAdSelfManager nativeAd;

    /**
     * Set while the reward video plays for the result page's "watch again"; mDoubleSuccess holds
     * the double award the server gave for it.
     */
    public boolean doubleAgain;
    public MAdDoubleSuccess mDoubleSuccess;
    /**
     * True from sending the double request until its answer or error, so showDoubleAward waits
     * instead of falling back to an interstitial.
     */
    private boolean doubleAwardPending;
    /**
     * Set when the double's video closed before the answer came; the request callback then clears
     * it and calls showDoubleAward itself.
     */
    private boolean doubleAwardWaiting;

    /**
     * 激励视频回调
     */
    public final AdListener rewardAdListener = new AdListener() {
        // A failed load ends the flow the way a close does: the dialog is dismissed, the manager's
        // callback is removed, and a pending "watch again" is cancelled.
        @Override
        public void onLoadFailed(int code, String msg, String place) {
            Logger.log("BaseAdActivity", "reward video failed: " + code + " " + msg + " " + place);
            dismissDialog();
            RewardVideoAdManager.getInstance().removeCallBack();
            // Cleared before dispatching, so no later reward or close is taken as the double's;
            // the close hooks then run with adScene.
            doubleAgain = false;
            dispatchRewardClosed();
        }

        // In "watch again" mode the ad id goes to sendDoubleAward and the screen's reward hooks
        // are skipped; otherwise the reward chain starts at doDoubleReward.
        @Override
        public void onAdShown(AdInfo2 adInfo) {
            if (doubleAgain) {
                sendDoubleAward(adScene, String.valueOf(adInfo.getId()), AppRuntimeData.getInstance().getUserId());
            } else {
                doDoubleReward(adInfo);
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            RewardVideoAdManager.getInstance().removeCallBack();
            // Cleared before showDoubleAward, because the result page it may open can return
            // "again" and set the flag anew.
            if (doubleAgain) {
                doubleAgain = false;
                showDoubleAward();
            } else {
                dispatchRewardClosed();
            }
        }

        @Override
        public void onRewardedVideoAdPlayClicked() {
        }

        @Override
        public void onRewardedVideoAdPlayStart() {
            // dismissDialog runs here and on a failed load, so any dialog that is up while loading
            // is closed in either outcome.
            dismissDialog();
            // Qualified because the anonymous listener declares its own onAdShown(AdInfo2); an
            // unqualified onAdShown() would be resolved inside the listener and fail to compile.
            BaseAdActivity.this.onAdShown();
        }
    };

    /**
     * Runs both close chains in order: the no-scene chain ends in openFastApp, the scene chain in
     * onAdProgress logging adScene. It is final, so screens hook chain links instead and both
     * chains are started on every dispatch.
     */
    public final void dispatchRewardClosed() {
        onRewardClosed();
        onRewardClosed(adScene);
    }

    // ---- 激励视频 ----

    /**
     * 播放激励视频
     */
    public void loadRewardVideo(int scene) {
        // The scene is stored before playing so the listener's later callbacks (double request,
        // close dispatch) use this scene.
        adScene = scene;
        RewardVideoAdManager.getInstance().showRewardVideo(this, rewardAdListener, scene);
    }

    /**
     * Overridable entry reached by resumeAfterAd, showDoubleRewardVideo and the confirmed dialog
     * in onActivityResult; an override here changes those paths, while "watch again" calls
     * loadRewardVideo directly.
     */
    public void showRewardVideo(int scene) {
        loadRewardVideo(scene);
    }

    public void requestReward(int scene) {
        loadRewardVideo(scene);
    }

    public void startRewardVideo(int scene) {
        loadRewardVideo(scene);
    }

    public void showVideoAd(int scene) {
        loadRewardVideo(scene);
    }

    public void showRewardAd(int scene) {
        loadRewardVideo(scene);
    }

    public void setAwardType(int scene) {
        loadRewardVideo(scene);
    }

    public void showSceneAd(int scene) {
        loadRewardVideo(scene);
    }

    /**
     * A page's reward video; the result goes back to the page named by tag (MainActivity and
     * MainStepActivity keep the tag, other screens only play the video).
     */
    public void startRewardFlow(int scene, String tag) {
        // tag is not used here; the video's callbacks carry only adScene.
        loadRewardVideo(scene);
    }

    public void showRewardVideo(int scene, String tag) {
        startRewardFlow(scene, tag);
    }

    public void showRewardAdByScene(int scene, String tag) {
        startRewardFlow(scene, tag);
    }

    public void playRewardVideo(int scene, String tag) {
        startRewardFlow(scene, tag);
    }

    public void playTaskVideo(int scene, String tag) {
        startRewardFlow(scene, tag);
    }

    public void resumeAfterAd(int scene) {
        // adShowing is set before playing, so closing the result page after this reward is
        // followed by an interstitial.
        setAdShowing(true);
        showRewardVideo(scene);
    }

    /**
     * again: the reward video for the double, else an interstitial
     */
    public void showDoubleRewardVideo(boolean again, int scene) {
        if (again) {
            showRewardVideo(scene);
        } else {
            // With insert_screen off, showInterstitial calls onInterstitialClose at once, which
            // still clears adShowing.
            showInterstitial(scene);
        }
    }

    public void showInterstitialAfterReward(boolean again, int scene) {
        showDoubleRewardVideo(again, scene);
    }

    // ---- 激励视频回调：开始播放 ----

    public void onAdShown() {
        // The start chain ends at the empty onAdLoaded(), which is separate from the
        // onAdLoaded(AdInfo2) that ends the reward chain.
        onAdLoaded();
    }

    public void onAdLoaded() {
    }

    // ---- 激励视频回调：获得奖励 ----

    public void doDoubleReward(AdInfo2 adInfo) {
        // The reward chain runs doDoubleReward, onDoubleReward, onRewardVerify,
        // onRewardVideoComplete, onAdReward, onAdRewarded, sendAward, onRewardAdVerified and
        // onAdLoaded(AdInfo2); an override that skips super stops every link after it.
        onDoubleReward(adInfo);
    }

    public void onDoubleReward(AdInfo2 adInfo) {
        onRewardVerify(adInfo);
    }

    public void onRewardVerify(AdInfo2 adInfo) {
        onRewardVideoComplete(adInfo);
    }

    public void onRewardVideoComplete(AdInfo2 adInfo) {
        onAdReward(adInfo);
    }

    public void onAdReward(AdInfo2 adInfo) {
        onAdRewarded(adInfo);
    }

    public void onAdRewarded(AdInfo2 adInfo) {
        // sendAward makes no request in this class; it only hands on down the chain.
        sendAward(adInfo);
    }

    public void sendAward(AdInfo2 adInfo) {
        onRewardAdVerified(adInfo);
    }

    public void onRewardAdVerified(AdInfo2 adInfo) {
        onAdLoaded(adInfo);
    }

    public void onAdLoaded(AdInfo2 adInfo) {
    }

    // ---- 激励视频回调：关闭 ----

    public void onRewardClosed() {
        // The close chain runs from onRewardClosed through onAdClosed to openFastApp; an override
        // without super cuts off openFastApp and the links between.
        onRewardAdClosed();
    }

    public void onRewardAdClosed() {
        onRewardVideoClose();
    }

    public void onRewardVideoClose() {
        onRewardVideoClosed();
    }

    public void onRewardVideoClosed() {
        onRewardVideoFinished();
    }

    public void onRewardVideoFinished() {
        onRewardAdFinished();
    }

    public void onRewardAdFinished() {
        releasePendingReward();
    }

    public void releasePendingReward() {
        showPendingReward();
    }

    public void showPendingReward() {
        // This no-argument showRewardAd is only a chain link, unlike showRewardAd(int), which
        // plays a video, and showRewardAd(Activity, String, int), which opens the dialog.
        showRewardAd();
    }

    public void showRewardAd() {
        launchRewardAd();
    }

    public void launchRewardAd() {
        onAdReturn();
    }

    public void onAdReturn() {
        onAdFinished();
    }

    public void onAdFinished() {
        onAdClosed();
    }

    public void onAdClosed() {
        openFastApp();
    }

    /**
     * 激励视频关闭后打开配置的快应用（SignAdActivity）
     */
    public void openFastApp() {
    }

    /**
     * 激励视频关闭（带场景）
     */
    public void onRewardClosed(int scene) {
        // The scene chain passes through onRewardAdClosed to onAdProgress; its default only logs.
        onRewardAdClosed(scene);
    }

    public void onRewardAdClosed(int scene) {
        onAdProgress(scene);
    }

    public void onAdProgress(int scene) {
        Logger.log("BaseAdActivity", "reward video closed, scene = " + scene);
    }

    // ---- 插屏 ----

    /**
     * 显示插屏（后台配置 insert_screen 打开时）
     */
    public void showInterstitial(int scene) {
        // When insert_screen is off, no ad is shown but onInterstitialClose still runs, so
        // adShowing is reset either way.
        if (!AppRuntimeData.getInstance().isInsertScreen()) {
            onInterstitialClose();
            return;
        }
        // The close callback removes the manager's callback before resetting state, in the same
        // order as the reward video's close.
        InterstitialAdManager.getInstance().showAd(this, scene, () -> {
            InterstitialAdManager.getInstance().removeCallBack();
            onInterstitialClose();
        });
    }

    public void onInterstitialClose() {
        // Resets adShowing, so later result-page closes show no interstitial until a screen sets
        // the flag again.
        resetAdState();
    }

    public void handleAdDismiss() {
        resetAdState();
    }

    public void resetAdState() {
        adShowing = false;
    }

    public void setAdShowing(boolean adShowing) {
        this.adShowing = adShowing;
    }

    /**
     * These setters are aliases of setAdShowing and write the one shared flag, so a call through
     * any of them overwrites the others.
     */
    public void setRewarded(boolean rewarded) {
        setAdShowing(rewarded);
    }

    public void setAdHandled(boolean handled) {
        setAdShowing(handled);
    }

    public void updateRewardState(boolean rewarded) {
        setAdShowing(rewarded);
    }

    public void setAutoShowAd(boolean autoShow) {
        setAdShowing(autoShow);
    }

    public void setAdEnabled(boolean enabled) {
        setAdShowing(enabled);
    }

    /**
     * Only records the scene; nothing is played.
     */
    public void setAdScene(int scene) {
        adScene = scene;
    }

    // ---- 激励前的弹窗 ----

    /**
     * 激励弹窗：确认后播放 scene 的激励视频
     */
    public void gotoRewardDialogAd(String title, int scene) {
        // The scene is stored before opening the dialog, so onActivityResult falls back to it when
        // the result has no "scene" extra.
        adScene = scene;
        Intent intent = new Intent();
        intent.setClass(this, RewardDialogAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("scene", scene);
        intent.putExtra("onlyShow", false);
        startActivityForResult(intent, 10081);
    }

    public void handleTaskScene(String title, int scene) {
        gotoRewardDialogAd(title, scene);
    }

    /**
     * The activity argument is ignored; the dialog is started from this activity.
     */
    public void showRewardDialog(Activity activity, String title, int scene) {
        gotoRewardDialogAd(title, scene);
    }

    public void startRewardAd(Activity activity, String title, int scene) {
        gotoRewardDialogAd(title, scene);
    }

    public void showRewardVideo(Activity activity, String title, int scene) {
        gotoRewardDialogAd(title, scene);
    }

    public void showRewardAd(Activity activity, String title, int scene) {
        gotoRewardDialogAd(title, scene);
    }

    public void playRewardAd(Activity activity, String title, int scene) {
        gotoRewardDialogAd(title, scene);
    }

    /**
     * 激励弹窗（标题、内容、描述）
     */
    public void showRewardInfoDialog(Activity activity, String title, String content, String des, int scene) {
        adScene = scene;
        Intent intent = new Intent();
        // Unlike gotoRewardDialogAd, this opens RewardBeforeDialogActivity with content and des
        // and no onlyShow extra, but with the same request code 10081, so both dialogs share one
        // result branch.
        intent.setClass(this, RewardBeforeDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("des", des);
        intent.putExtra("scene", scene);
        startActivityForResult(intent, 10081);
    }

    public void startTaskRewardAd(Activity activity, String title, String content, String des, int scene) {
        showRewardInfoDialog(activity, title, content, des, scene);
    }

    public void showRewardDialog(Activity activity, String title, String content, String des, int scene) {
        showRewardInfoDialog(activity, title, content, des, scene);
    }

    /**
     * A page's reward dialog; MainActivity overrides this one and MainStepActivity openAdFlow to
     * keep the page's tag.
     */
    public void needShowRewardInfo(int scene, String tag, String title, String content, String des) {
        // tag is dropped, and this activity is passed instead of any caller's.
        showRewardInfoDialog(this, title, content, des, scene);
    }

    public void openAdFlow(int scene, String tag, String title, String content, String des) {
        needShowRewardInfo(scene, tag, title, content, des);
    }

    /**
     * These aliases go through openAdFlow and then needShowRewardInfo, so an override of either
     * one catches all of them.
     */
    public void showRewardDialog(int scene, String tag, String title, String content, String des) {
        openAdFlow(scene, tag, title, content, des);
    }

    public void showAwardDialog(int scene, String tag, String title, String content, String des) {
        openAdFlow(scene, tag, title, content, des);
    }

    public void showRewardFullPage(int scene, String tag, String title, String content, String des) {
        openAdFlow(scene, tag, title, content, des);
    }

    // ---- 奖励结果页 ----

    /**
     * 奖励结果页
     */
    public void startFullRewardPage(int scene, String coin, String txq, String appName, String phoneFragmentNum, boolean isRewardVideo) {
        // coin and txq travel as strings; request 10086 lets onActivityResult handle "again" or a
        // close.
        Intent intent = new Intent();
        intent.setClass(this, RewardAdFullActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("txq", txq);
        intent.putExtra("scene", scene);
        intent.putExtra("appName", appName);
        intent.putExtra("isRewardVideo", isRewardVideo);
        intent.putExtra("phoneFragmentNum", phoneFragmentNum);
        startActivityForResult(intent, 10086);
    }

    public void showTaskReward(int scene, String coin, String txq, String appName, String phoneFragmentNum, boolean isRewardVideo) {
        startFullRewardPage(scene, coin, txq, appName, phoneFragmentNum, isRewardVideo);
    }

    public void showRewardPage(int scene, String coin, String txq, boolean isRewardVideo) {
        // Pages without an app name or phone fragment count pass empty strings for them.
        startFullRewardPage(scene, coin, txq, "", "", isRewardVideo);
    }

    public void showVideoReward(int scene, String coin, String txq, boolean isRewardVideo) {
        showRewardPage(scene, coin, txq, isRewardVideo);
    }

    public void startRewardPage(int scene, String coin, String txq, boolean isRewardVideo) {
        showRewardPage(scene, coin, txq, isRewardVideo);
    }

    public void openStepDetail(int scene, String coin, String txq, boolean isRewardVideo) {
        showRewardPage(scene, coin, txq, isRewardVideo);
    }

    /**
     * 奖励结果页（提现）
     */
    public void gotoRewardFullActivity(String title, String des, String rp, int rewardTxq, int rewardGold, int scene, boolean isRewardVideo, boolean isCoinTx) {
        // Sends int rewardTxq and rewardGold in place of the coin and txq strings; the result uses
        // the same 10086 branch.
        Intent intent = new Intent();
        intent.setClass(this, RewardAdFullActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        intent.putExtra("rp", rp);
        intent.putExtra("scene", scene);
        intent.putExtra("rewardTxq", rewardTxq);
        intent.putExtra("rewardGold", rewardGold);
        intent.putExtra("isCoinTx", isCoinTx);
        intent.putExtra("isRewardVideo", isRewardVideo);
        startActivityForResult(intent, 10086);
    }

    public void gotoRewardFullActivity(String title, String des, String rp, int rewardTxq, int rewardGold, int scene) {
        // Both isRewardVideo and isCoinTx default to false.
        gotoRewardFullActivity(title, des, rp, rewardTxq, rewardGold, scene, false, false);
    }

    public void showWithdrawSuccess(String title, String des, String rp, int rewardTxq, int rewardGold, int scene, boolean isRewardVideo, boolean isCoinTx) {
        gotoRewardFullActivity(title, des, rp, rewardTxq, rewardGold, scene, isRewardVideo, isCoinTx);
    }

    public void showWithdrawSuccess(String title, String des, String rp, int rewardTxq, int rewardGold, int scene) {
        gotoRewardFullActivity(title, des, rp, rewardTxq, rewardGold, scene);
    }

    /**
     * 10081: the reward dialog was confirmed (a closed dialog ends the flow like a closed video);
     * 10086: the result page asked to watch again, or, after a reward, closed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 10081 dialog that is not confirmed runs the close hooks with adScene, even when data
        // is null, so screens end their flow as after a closed video.
        if (requestCode == 10081 && resultCode != RESULT_OK) {
            dispatchRewardClosed();
        }
        // Everything below needs RESULT_OK and a data intent; a confirmed result without data
        // plays nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Uses the result's scene, else the stored one: a dialog opened for scene 5 whose result
        // carries no "scene" plays scene 5.
        int scene = data.getIntExtra("scene", adScene);
        if (requestCode == 10081) {
            showRewardVideo(scene);
        } else if (requestCode == 10086) {
            if (data.getBooleanExtra("again", false)) {
                // 再来一次
                doubleAgain = true;
                // The stale award is cleared so showDoubleAward only shows the answer to this
                // round's request.
                mDoubleSuccess = null;
                // Calls loadRewardVideo directly, so showRewardVideo overrides are bypassed for
                // "watch again".
                loadRewardVideo(scene);
            } else if (adShowing) {
                showInterstitial(scene);
            }
        }
    }

    /**
     * 再来一次：请求场景的翻倍奖励
     */
    public final void sendDoubleAward(int scene, String id, String platformId) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // One timestamp goes both into the signed params and into the bean, so both carry the same
        // value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        CDoubleSceneBean sceneBean = new CDoubleSceneBean(RewardRequestBuilder.getInstance().buildRequestParams(timestamp, id, RetryConfig.getInstance().getName(), RewardRequestBuilder.getInstance().buildSignCode(id, timestamp), platformId), timestamp, scene);
        // Marked pending before the call, so a video that closes meanwhile waits for the answer.
        doubleAwardPending = true;
        HttpClient.getInstance().execute(apiService.doubleSceneAward(getRequestBody(sceneBean)), new LoadingObserver<BaseResultBean<MAdDoubleSuccess>>(false) {
            @Override
            public void onSuccess(BaseResultBean<MAdDoubleSuccess> result) {
                // Cleared on success and on error, so showDoubleAward does not go on waiting for a
                // finished request.
                doubleAwardPending = false;
                if (result.doesSuccess()) {
                    mDoubleSuccess = result.getData();
                    // Balances are raised by the returned award and txq_num before the result page
                    // shows them.
                    AppRuntimeData.getInstance().addCoinBalance(mDoubleSuccess.getAward());
                    AppRuntimeData.getInstance().addTxMoney(mDoubleSuccess.getTxq_num());
                    AppRuntimeData.getInstance().notifyDataChanged();
                } else {
                    Logger.log("BaseAdActivity", "sendDoubleAward 失败");
                }
                // If the video already closed, the page is shown now; when the result is not a
                // success, mDoubleSuccess stays null and showDoubleAward falls back to an
                // interstitial.
                if (doubleAwardWaiting) {
                    doubleAwardWaiting = false;
                    showDoubleAward();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Error takes the same path as a failed result: the waiting close is released and
                // ends in an interstitial.
                doubleAwardPending = false;
                if (doubleAwardWaiting) {
                    doubleAwardWaiting = false;
                    showDoubleAward();
                }
            }
        });
    }

    /**
     * The double's video closed: the result page with the double award (offering no second
     * "again"), else an interstitial.
     */
    public void showDoubleAward() {
        // Three outcomes. With the award in, the result page opens. With the request still out, it
        // marks waiting and returns. Otherwise an interstitial shows. Example: the video closes
        // first, waiting becomes true; the answer arrives, sets mDoubleSuccess, clears waiting and
        // opens the page.
        if (mDoubleSuccess == null) {
            if (doubleAwardPending) {
                doubleAwardWaiting = true;
                return;
            }
            showInterstitial(adScene);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, RewardAdFullActivity.class);
        intent.putExtra("coin", String.valueOf(mDoubleSuccess.getAward()));
        intent.putExtra("txq", String.valueOf(mDoubleSuccess.getTxq_num()));
        intent.putExtra("scene", adScene);
        intent.putExtra("isRewardVideo", true);
        intent.putExtra("notShowAgain", true);
        // Same request code 10086, so closing this page also passes through onActivityResult,
        // where an interstitial follows only if adShowing is set.
        startActivityForResult(intent, 10086);
    }

    // ---- 原生广告 ----

    /**
     * 原生广告位
     */
    public void setNativeAdView(ATNativeAdView adView, View selfRenderView) {
        // Only stores the views; nothing shows until showNativeAd(int) is called.
        nativeAdView = adView;
        nativeRenderView = selfRenderView;
    }

    public void bindNativeAdView(ATNativeAdView adView, View selfRenderView) {
        setNativeAdView(adView, selfRenderView);
    }

    public void loadNativeAd(ATNativeAdView adView, View selfRenderView) {
        setNativeAdView(adView, selfRenderView);
    }

    public void initNativeAd(ATNativeAdView adView, View selfRenderView) {
        setNativeAdView(adView, selfRenderView);
    }

    public void bindTopFeedContainer(ATNativeAdView adView, View selfRenderView) {
        setNativeAdView(adView, selfRenderView);
    }

    public void showNativeAd(ATNativeAdView adView, View selfRenderView) {
        setNativeAdView(adView, selfRenderView);
    }

    /**
     * 在原生广告位展示 scene 的原生广告
     */
    public void showNativeAd(int scene) {
        // With no slot registered this returns silently.
        if (nativeAdView == null) {
            return;
        }
        // The slot is compared by reference. For example, the same slot with scene 3 and then
        // scene 4 builds a new manager, while repeating scene 4 reuses it and only calls show
        // again.
        if (nativeAd == null || nativeAd.adView != nativeAdView || nativeAd.scene != scene) {
            nativeAd = new NativeAdSelfManager(nativeAdView, scene, nativeRenderView);
        }
        nativeAd.show();
    }

    public void loadNativeAd(int scene) {
        showNativeAd(scene);
    }

    public void setNativeAdScene(int scene) {
        showNativeAd(scene);
    }

    public void setBackgroundAd(int scene) {
        showNativeAd(scene);
    }

    public void prepareAd(int scene) {
        showNativeAd(scene);
    }

    public void showFeedAd(int scene) {
        showNativeAd(scene);
    }

    public void showTopFeedAd(int scene) {
        showNativeAd(scene);
    }

    // ---- 子类页面初始化 ----

    public void initView() {
    }

    /**
     * Empty hooks for subclasses; nothing in this class calls initView or initData.
     */
    public void initData() {
    }
}
