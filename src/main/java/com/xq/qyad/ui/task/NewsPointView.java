/*
 * Runs a circular reading countdown over a news page, reports each finished countdown to the
 * server, and shows the coin or voucher reward it returns. Server data (MTaskBall) arrives through
 * setTaskBallData or a callback and drives refreshCount, which updates the counter text and the
 * red-packet icons and may start the timer. When the timer ends, onProgressOver posts the count,
 * and NewsCountCallback stores the returned ball and bumps readCounter. Once enough rounds pass on
 * one article, checkClickStatus shows a switch-article tip instead of restarting. A red-packet
 * click is handed to the listener, and a later sendTaskFloatBallUpgrade stores the reward and
 * opens a full-screen reward screen.
 */
package com.xq.qyad.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.google.gson.Gson;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.CTaskBallUpgrade;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.widget.CircularProgressView;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.HttpClient;
import app.network.api.JsonRequestBody;
import ad.manager.RewardRequestBuilder;
import ui.widgets.LoadingDialog;
import app.util.RetryConfig;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;
import ui.widgets.CommonDialog;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import okhttp3.RequestBody;

/**
 * 首页新闻计数View
 */
public class NewsPointView extends RelativeLayout {

    public ImageView coinIcon;
    public ImageView redPacketIcon;
    public ImageView redPacketGetIcon;
    public TextView numText;
    public TextView countText;
    public CircularProgressView progressView;

    public Handler handler;
    public SoundPool soundPool;
    public int soundStreamId;
    // 计数时长，单位毫秒
    public long countdownMillis = 14 * 1000;
    public CountDownTimer countDownTimer;
    /**
     * True from startCountDown until onProgressOver or release; it blocks a second timer and makes
     * checkClickStatus and onNewsSwitched return early.
     */
    public boolean isCounting;

    public WeakReference<Activity> activityRef;
    public TaskBallListener listener;
    public int scene;
    public int cycleReadNum;
    public int cycle = 1;
    /**
     * -1 means no reward is waiting; TaskUpgradeCallback fills this and pendingTxq, and
     * showRewardDialog consumes them and sets them back to -1.
     */
    public int pendingCoin = -1;
    public int pendingTxq = -1;
    public MTaskBall taskBall;
    public LoadingDialog loadingDialog;

    // 切换新闻后完成计数的次数，切换新闻后清零
    public int readCounter;
    // 计数达到该次数后弹出需要切换新闻的提示
    public int changeThreshold = 2;
    /**
     * Lets showChangeNewsTip show its dialog once; it becomes true again each time
     * checkClickStatus or onNewsSwitched restarts counting.
     */
    public boolean showChangeTip = true;

    public TextView needChangeText;

    public NewsPointView(Activity context) {
        super(context);
        activityRef = new WeakReference(context);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(activityRef.get()).inflate(R.layout.view_home_news_count, this);
        coinIcon = findViewById(R.id.coin);
        redPacketIcon = findViewById(R.id.rp);
        redPacketGetIcon = findViewById(R.id.rp_get);
        progressView = findViewById(R.id.progress);
        numText = findViewById(R.id.num);
        countText = findViewById(R.id.count);
        needChangeText = findViewById(R.id.need_change);

        redPacketIcon.setOnClickListener(this::onRedPacketViewClick);
        redPacketGetIcon.setOnClickListener(this::onRedPacketGetViewClick);
        readCounter = 0;
    }

    /**
     * 更新服务器数据
     *
     * @param data 服务器数据
     */
    public void setTaskBallData(int scene, MTaskBall data) {
        taskBall = data;
        // For example a cdtime of 10 gives a countdown of 10000 ms.
        countdownMillis = data.getCdtime() * 1000;
        this.scene = scene;
        cycleReadNum = data.getCycle_read_num();
        cycle = data.getCycle();
        // Passing true lets this call start a countdown if the ball allows reading.
        refreshCount(true);

    }

    /**
     * 更新计数显示
     *
     * @param canStartTimer 是否开始计时
     */
    public void refreshCount(boolean canStartTimer) {
        Log.d("VewsPointView", "showCountChanged");

        final boolean canRead;
        if (taskBall != null) {
            canRead = taskBall.isCanRead();
        } else {
            canRead = true;
        }

        // Shows rounds read in the current cycle over the cycle total, for example "3/5".
        countText.setText(cycleReadNum + "/" + cycle);
        if (canRead) {
            // 刷新进度
            progressView.setProgress(0);
            // 开始计时
            if (canStartTimer) {
                // Within this class this is the only place a countdown starts, so only
                // refreshCount(true) callers (setTaskBallData, checkClickStatus, onNewsSwitched)
                // begin a new round.
                startCountDown(countdownMillis);
            }
        } else {
            progressView.setProgress(0);
            // 显示已达上限
            numText.setText("明日再来");
            numText.setVisibility(View.VISIBLE);
        }

        // 红包图标的处理
        if (taskBall.isCanShowVideo()) {
            coinIcon.setVisibility(View.INVISIBLE);
            redPacketIcon.setVisibility(View.VISIBLE);
            redPacketGetIcon.setVisibility(View.VISIBLE);
            // 开始动画
            Animation anim = AnimationUtils.loadAnimation(activityRef.get(), R.anim.qy_anim_rp_scale);
            redPacketIcon.startAnimation(anim);

        } else {
            coinIcon.setVisibility(View.VISIBLE);
            // 停止动画，隐藏图标
            redPacketIcon.clearAnimation();
            redPacketIcon.setVisibility(View.INVISIBLE);
            redPacketGetIcon.setVisibility(View.INVISIBLE);
        }

    }

    private void onRedPacketViewClick(View v) {
        onRedPacketClicked();
    }

    private void onRedPacketGetViewClick(View v) {
        onRedPacketClicked();
    }

    public final void onRedPacketClicked() {
        Log.d("VewsPointView", "onGetRedPClick");

        // Uses canLookVideo (a different flag from the canShowVideo that controls the icon); with
        // no ball yet the click is treated as allowed.
        final boolean canShowVideo;
        if (taskBall != null) {
            canShowVideo = taskBall.isCanLookVideo();
        } else {
            canShowVideo = true;
        }

        if (canShowVideo) {
            // Clears any leftover reward so that only a reward set by a later upgrade response is
            // shown.
            pendingCoin = -1;
            pendingTxq = -1;
            if (listener != null) {
                listener.onRewardClick();
            }
        } else {
            ToastUtil.showShort("资讯视频已达上限");
        }
    }


    public void setListener(TaskBallListener listener) {
        this.listener = listener;
    }

    /**
     * 检测点击状态
     */
    public void checkClickStatus() {
        // Does nothing while a countdown is still running, so an active round is never
        // interrupted.
        if (isCounting) {
            return;
        }

        // A click_status of 1 with at least changeThreshold finished rounds on this article (2 by
        // default) shows the tip and leaves the timer stopped until the user switches articles.
        if (taskBall.getClick_status() == 1 && readCounter >= changeThreshold) {
            needChangeText.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(activityRef.get(), R.anim.qy_anim_change_scale);
            needChangeText.startAnimation(anim);
            showChangeNewsTip();
        } else {
            showChangeTip = true;
            needChangeText.clearAnimation();
            needChangeText.setVisibility(View.GONE);
            // Otherwise the tip is hidden and the next round starts at once.
            refreshCount(true);
        }
    }

    public void onNewsSwitched(String entityId) {
        if (isCounting) {
            return;
        }
        // Resets the per-article count, so with changeThreshold at 2 the check below goes to the
        // else branch and a new round starts, unless the threshold is set to zero or below.
        readCounter = 0;
        if (taskBall.getClick_status() == 1 && readCounter >= changeThreshold) {
            needChangeText.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(activityRef.get(), R.anim.qy_anim_change_scale);
            needChangeText.startAnimation(anim);
            showChangeNewsTip();
        } else {
            showChangeTip = true;
            needChangeText.clearAnimation();
            needChangeText.setVisibility(View.GONE);
            refreshCount(true);
        }
    }

    /**
     * 显示切换新闻提醒
     */
    public final void showChangeNewsTip() {
        // 每轮只显示一次
        if (showChangeTip) {
            CommonDialog dialog;
            // Prefers the activity returned by the ad SDK's AppActivity.getActivity() when it is
            // non-null, and otherwise uses the view's own activity.
            if (AppActivity.getActivity() != null) {
                dialog = new CommonDialog(AppActivity.getActivity(),
                        "点击切换另一篇资讯", "即可继续转圈领取奖励", "我知道了", 15);
            } else {
                dialog = new CommonDialog(activityRef.get(),
                        "点击切换另一篇资讯", "即可继续转圈领取奖励", "我知道了", 15);
            }
            dialog.show();

            // Blocks repeat dialogs until a new round resets the flag.
            showChangeTip = false;
        }
    }


    public final void startCountDown(long millis) {
        if (isCounting) {
            return;
        }
        isCounting = true;

        // Ticks every 100 ms; progress is the elapsed fraction in percent, for example millis
        // 14000 with 7000 left gives 100 - 7000*100/14000 = 50.
        countDownTimer = new CountDownTimer(millis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressView.setProgress(100 - (int) (millisUntilFinished * 100 / millis));
            }

            @Override
            public void onFinish() {
                onProgressOver();
            }
        }.start();
    }

    public final void onProgressOver() {
        Log.d("VewsPointView", "onProgressOver");
        // Cleared before the network call so that the success callback's refreshCount(false) and
        // later checks see the timer as idle.
        isCounting = false;
        progressView.setProgress(100);

        // 给服务端发送计数
        sendNewsCountToServer();
    }

    // 给服务端发送计数
    public final void sendNewsCountToServer() {
        Log.d("VewsPointView", "sendNewsCountToServer");
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        CTaskBall param = new CTaskBall(scene, "");
        // Passes false, so no loading dialog blocks the screen during the background count report.
        HttpClient.getInstance().execute(apiService.reportNewsCount(buildRequestBody(param)),
                new NewsCountCallback(false));
    }

    /**
     * Posted three seconds after each reward text is shown, to hide it again.
     */
    public Runnable hideNumRunnable = new Runnable() {
        @Override
        public void run() {
            numText.clearAnimation();
            numText.setVisibility(INVISIBLE);
        }
    };

    /**
     * 显示奖励
     */
    public final void showRewardText(int type, int amount) {
        Log.d("VewsPointView", "onGetNewsCountFromServer");
        // 显示金币数量
        numText.clearAnimation();

        Animation anim = AnimationUtils.loadAnimation(activityRef.get(),
                R.anim.qy_anim_bounce);
        // A credit type of 2 is labeled as withdrawal vouchers and any other type as coins, for
        // example type 2 with amount 5 gives "+5提现券".
        if (type == 2) {
            numText.setText("+" + amount + "提现券");
        } else {
            numText.setText("+" + amount + "金币");
        }

        numText.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                numText.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                numText.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (handler == null) {
            handler = new Handler();
        }
        // The handler is created on first use, so it binds to the looper of the thread that first
        // shows a reward.
        handler.postDelayed(hideNumRunnable, 3 * 1000);
    }

    /**
     * Stops the timer, animations, pending hide callback and sound, and drops the listener so that
     * later callbacks do not reach it.
     */
    public void release() {
        numText.clearAnimation();
        redPacketIcon.clearAnimation();
        needChangeText.clearAnimation();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isCounting = false;
            countDownTimer = null;
        }
        listener = null;
        if (handler != null) {
            handler.removeCallbacks(hideNumRunnable);
            handler = null;
        }

        if (soundPool != null) {
            soundPool.stop(soundStreamId);
            soundPool = null;
        }
    }

    /**
     * Base for this view's request callbacks, which shows the shared loading dialog on subscribe
     * when showLoading is true and hides it on error or completion.
     */
    public class LoadingSubscriber<T> extends BaseObserver<T> {
        public boolean showLoading;

        public LoadingSubscriber() {
            // The no-argument form shows the loading dialog; TaskUpgradeCallback uses it through
            // its implicit super() call.
            this.showLoading = true;
        }

        public LoadingSubscriber(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);

            if (showLoading) {
                showLoading();
            }

        }

        @Override
        public void onNext(T t) {
            super.onNext(t);

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            dismissLoading();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            dismissLoading();
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Created lazily once and reused for every request that shows loading.
            loadingDialog = new LoadingDialog(activityRef.get(), R.style.CustomDialog);
        }
        loadingDialog.show();

    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }


    public RequestBody buildRequestBody(Object obj) {
        return JsonRequestBody.create(new Gson().toJson(obj));
    }

    /**
     * 请求任务球升级，成功后显示奖励
     */
    public void sendTaskFloatBallUpgrade(String ecpm, int scene1) {
        Logger.log("VewsPointView", "sendTaskFloatBallUpgrade scene = " + scene1);
        Logger.log("BaseAdActivity", "sendTaskFloatBallUpgrade ecpm = " + ecpm);
        Logger.log("VewsPointView", "sendTaskFloatBallUpgrade ecpm = " + ecpm);
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // One timestamp feeds both the built payload and its signature so the two match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        CTaskBallUpgrade param = new CTaskBallUpgrade(
                RewardRequestBuilder.getInstance().build(timestamp, ecpm, RetryConfig.getInstance().getValue(),
                        RewardRequestBuilder.getInstance().sign(ecpm, timestamp), ""),
                timestamp, scene);
        HttpClient.getInstance().execute(apiService.upgradeTaskBall(buildRequestBody(param)),
                new TaskUpgradeCallback(scene1));
    }

    /**
     * 显示奖励
     */
    public void showRewardDialog(int scene1) {

        Logger.log("VewsPointView", "showRewardDialog scene = " + scene1);

        // Only acts when an upgrade response has set a reward, so repeated calls do not open the
        // screen twice.
        if (pendingCoin != -1) {
            // 显示全屏广告
            Intent intent = new Intent();
            // Coin and voucher amounts are sent as strings along with the scene and fixed flags
            // for the reward screen.
            intent.setClass(activityRef.get(), RewardAdFullActivity.class);
            intent.putExtra("coin", String.valueOf(pendingCoin));
            intent.putExtra("txq", String.valueOf(pendingTxq));
            intent.putExtra("scene", scene1);
            intent.putExtra("isRewardVideo", true);
            intent.putExtra("message", true);
            activityRef.get().startActivity(intent);

            // The local balances are credited here, right when the reward screen opens, and the
            // pending values are then cleared so each reward is counted once.
            AppRuntimeData.getInstance().addCoinBalance(pendingCoin);
            AppRuntimeData.getInstance().addTxMoney(pendingTxq);
            pendingCoin = -1;
            pendingTxq = -1;
        }
    }

    // 任务球升级请求的回调
    public class TaskUpgradeCallback extends LoadingSubscriber<BaseResultBean<MTaskBall>> {
        /**
         * The scene forwarded to showRewardDialog, which can differ from the view's own scene
         * field.
         */
        private final int scene;

        public TaskUpgradeCallback(int scene) {
            this.scene = scene;
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskBall> resp) {
            if (resp.doesSuccess()) {
                Logger.log("VewsPointView", "sendTaskFloatBallUpgrade 成功");
                // Replaces the local ball and counters with the upgraded state before notifying
                // the listener and refreshing without starting a timer.
                taskBall = resp.getData();
                cycleReadNum = resp.getData().getCycle_read_num();
                cycle = resp.getData().getCycle();
                if (listener != null) {
                    listener.onTaskBallUpgraded(resp.getData());
                }
                refreshCount(false);
                // The reward is stored first and then shown and credited by showRewardDialog.
                pendingCoin = resp.getData().getAmount();
                pendingTxq = resp.getData().getTxq_num();

                showRewardDialog(scene);
            } else {
                Logger.log("VewsPointView", "sendTaskFloatBallUpgrade 失败");
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Logger.log("VewsPointView", "sendTaskFloatBallUpgrade 失败");
        }
    }

    // 新闻计数任务请求奖励服务器的回调
    public class NewsCountCallback extends LoadingSubscriber<BaseResultBean<MTaskBall>> {
        public NewsCountCallback(boolean showLoading) {
            super(showLoading);
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskBall> resp) {
            if (resp.doesSuccess()) {
                Logger.log("VewsPointView", "sendNewsCountToServer 成功");
                // 显示奖励
                showRewardText(resp.getData().getCredit_type(), resp.getData().getCredit());

                if (resp.getData().getCredit_type() == 2) {
                    AppRuntimeData.getInstance().addTxMoney(resp.getData().getCredit());
                } else {
                    AppRuntimeData.getInstance().addCoinBalance(resp.getData().getCredit());
                }

                // 服务端返回了新的数据，需要更新
                taskBall = resp.getData();
                cycleReadNum = resp.getData().getCycle_read_num();
                cycle = resp.getData().getCycle();
                if (listener != null) {
                    listener.onCountChanged(resp.getData());
                }

                // 完成计数次数加一
                readCounter++;

                // False keeps the timer stopped; the next round starts through checkClickStatus or
                // onNewsSwitched.
                refreshCount(false);
            } else {
                Logger.log("VewsPointView", "sendNewsCountToServer 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed report leaves readCounter and the ball unchanged, and the timer stays
            // stopped.
            Logger.log("VewsPointView", "sendNewsCountToServer 失败");
        }
    }

    /**
     * 回调接口
     */
    public interface TaskBallListener {
        /**
         * Called after each successful count report with the server's new ball data.
         */
        void onCountChanged(MTaskBall newData);

        /**
         * Called after a successful upgrade, before the reward screen opens.
         */
        void onTaskBallUpgraded(MTaskBall newData);

        /**
         * 点击红包，请求奖励
         */
        void onRewardClick();
    }
}
