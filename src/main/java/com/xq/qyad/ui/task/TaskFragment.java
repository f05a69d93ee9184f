/*
 * Runs the task tab of the app: it shows the user's balances, a seven-day sign-in calendar, a
 * seven-day withdrawal tracker, a phone challenge row, a rotating tip bar, a withdrawal-progress
 * card and a RecyclerView of daily tasks. onViewCreated wires the views, registers with EventBus
 * and fills the three fixed seven-slot binding lists. onResume re-reads balances from
 * AppRuntimeData, fires the sign, phone and task-info requests, and restarts the tip rotation.
 * Each request hands its response to a callback object built with this fragment; the static
 * access$ methods expose fields and update methods so code outside the instance can write state
 * and trigger redraws. A reward runs from an item or button click through startRewardPrompt, to
 * the host activity's dialog or video, then back through onRewardBack, which posts a signed claim.
 * taskListData, currentTask, countdownMs, syTimePositions and the two watch durations are shared
 * by those callbacks, the countdown timer and the click handlers.
 */
package com.xq.qyad.ui.task;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.entrance.SimpleVoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.CAdAwardCreate;
import com.xq.qyad.bean.CBBean;
import com.xq.qyad.bean.CPhoneCollectionBean;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.dt.CTaskRewardLogidNew;
import com.xq.qyad.bean.home.CTxBean;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.sign.PhoneListItem;
import com.xq.qyad.bean.task.CTaskAward;
import com.xq.qyad.bean.task.CTaskVoiceAward;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.bean.tx.MTXDataCash;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.databinding.ItemTaskChangeBinding;
import com.xq.qyad.databinding.ItemTaskPhoneBinding;
import com.xq.qyad.databinding.ItemTaskSignBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainStepActivity;

import app.core.lib.event.PhoneShowEvent;
import app.core.lib.event.VipReadCancelEvent;
import app.core.lib.event.VoiceShowEvent;
import app.network.ApiService;
import app.network.HttpClient;
import ad.manager.RewardRequestBuilder;
import app.util.AppConfig;
import app.util.RetryConfig;
import app.util.StatsReporter;
import app.helper.AppRuntimeData;
import app.helper.DeviceInfo;
import app.helper.JsonUtils;
import app.helper.Logger;
import app.helper.Navigator;
import app.helper.PrefsUtils;
import app.helper.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by MainActivity when AppConfig.useMainActivity is true and by MainStepActivity
 * otherwise, because every show* and open* helper below casts getActivity() to one of the two; any
 * other host makes those casts throw ClassCastException.
 */
public class TaskFragment extends BaseFragment {

    /**
     * Valid only between onCreateView and onDestroyView. onResume checks it for null, but the
     * update methods and the countdown's onTick use it directly, so they must run only while the
     * view exists.
     */
    public FragmentTaskBinding binding;
    public TaskViewModel viewModel;
    /**
     * Server task data shared by the sign calendar, the withdrawal tracker, the task list, the VIP
     * status pass and the countdown timer. It is written through access$setTaskListData, and the
     * item click listener reads it at click time.
     */
    public MTaskListData taskListData;
    /**
     * Created once by updateTaskList and kept on the fragment when the view is destroyed, so
     * onViewCreated reattaches it to the new RecyclerView instead of building a new one.
     */
    public MyAdapter adapter;

    /**
     * startRewardPrompt sets it to true. The next onResume then skips requestCollectionBean once
     * and clears it, so coming back from a reward dialog or video does not refetch task info.
     */
    public boolean shouldReloadSign = false;
    /**
     * Index into the daily task list. onRewardBack reads it in its default branch to find which
     * item earned the reward.
     */
    public int currentPosition; // 当前点击的任务位置
    /**
     * Read and written only through the access$ pair below.
     */
    public int savedPosition;

    // 签到
    public ArrayList<ItemTaskSignBinding> signItems = new ArrayList<>();
    // 每日提现状态
    public ArrayList<ItemTaskChangeBinding> changeItems = new ArrayList<>();
    // 闯关换手机
    public ArrayList<ItemTaskPhoneBinding> phoneItems = new ArrayList<>();

    /**
     * Sign-in data that updateSignProgress reads. It is assigned only through access$setSignData,
     * so updateSignProgress must not run before that.
     */
    public MSignData signData;
    /**
     * Created lazily by setupTipBar. onPause removes its pending tip callback, and onDestroyView
     * removes it and drops the reference so nothing posts against a released binding.
     */
    public Handler handler;
    /**
     * Tips from AppRuntimeData. rotateTipText reloads the list each time the index wraps, so new
     * tips appear after one full cycle.
     */
    public ArrayList<MTXTips.MTXTipBean> tipList;
    /**
     * Position of the tip whose nickname is shown next. rotateTipText keeps it in range 0 to
     * size-1.
     */
    public int tipIndex = 0;

    /**
     * Reposts itself: rotateTipText schedules this runnable again every 2000 ms for as long as
     * tipList is non-empty.
     */
    public Runnable tipRotateTask = new Runnable() {
        @Override
        public void run() {
            // 切换提示
            rotateTipText();
        }
    };

    /**
     * Possible values of currentTag. updateVipTaskStatus compares currentTag against normalType to
     * decide the scene-34 task state.
     */
    public static String normalType = "normal"; // 正常
    public static String nonExistentType = "non-existent";
    /**
     * Starts as normalType and can be changed only through access$setCurrentTag.
     */
    public String currentTag = normalType;
    /**
     * Phone challenge state. tryChallenge reads it before offering a challenge, and
     * updatePhoneChallenges draws from it. It stays null until written through the accessors.
     */
    public MPhoneData phoneData;
    /**
     * Holds the bundle passed to startVipReading while the web page for scene 34 is open.
     */
    public String pendingTag;

    /**
     * Milliseconds left before the withdrawal-progress button works again. While it is above 0,
     * requestWithdrawReward and requestVideoRewardClaim return at once and updateCashProgress
     * leaves the countdown label in place. Each countdown tick subtracts 1000.
     */
    public int countdownMs;
    /**
     * Written from outside through the accessors. onVideoClosed shows the video-reward popup when
     * either value is above 0, and every reward request path sets both back to 0 first so an old
     * value is never reported twice.
     */
    public long watchDurationA = 0;
    public long watchDurationB = 0;
    /**
     * timerRunning keeps startCountdown to one live timer. cancelCountdown clears it and the timer
     * reference together.
     */
    public CountDownTimer countdownTimer;
    public boolean timerRunning;
    /**
     * Positions in the daily list whose sy_time counts down with the timer. It is created in
     * onViewCreated and emptied when the timer finishes.
     */
    public ArrayList<Integer> syTimePositions;
    /**
     * vipReadCancelFlag records that a cancel event arrived after the last startVipReading, and
     * vipReadCanceled holds that event's value.
     */
    public boolean vipReadCanceled;
    public boolean vipReadCancelFlag;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentTaskBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Undoes onViewCreated. It unregisters from EventBus to match the register call there, and
     * stops the tip loop, because the posted runnable would otherwise touch binding after it was
     * set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        trackPageDestroy("TaskFragment");
        EventBus.getDefault().unregister(this);
        binding = null;

        if (handler != null) {
            handler.removeCallbacks(tipRotateTask);
            handler = null;
        }
    }

    /**
     * Stops the countdown and the tip loop while hidden. countdownMs keeps its remaining value.
     * onResume restarts the tip loop but does not restart the timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        trackPagePause("TaskFragment");

        cancelCountdown();

        if (handler != null) {
            handler.removeCallbacks(tipRotateTask);
        }
    }

    /**
     * Delivered on the main thread, so tryChallenge can open the host's dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneShow(PhoneShowEvent event) {

        tryChallenge();
    }

    /**
     * The three requests below are asynchronous, and their callbacks may arrive in any order. The
     * UI must therefore tolerate any one section being drawn before the others.
     */
    @Override
    public void onResume() {
        super.onResume();
        trackPageResume("TaskFragment");

        if (binding != null) {
            // Both txqCoin and txqMoney display getTxMoney. Only the coin labels and phoneShowNum
            // come from other getters.
            binding.coinTodayShow.setText(String.valueOf(AppRuntimeData.getInstance().getCoinBalance()));
            binding.coinAllCoin.setText("当前金币" + AppRuntimeData.getInstance().getTotalMoney());
            binding.coinAllMoney.setText(AppRuntimeData.getInstance().getTotalMoneyYuan() + "");

            binding.txqCoin.setText(AppRuntimeData.getInstance().getTxMoney() + "");
            binding.txqMoney.setText(AppRuntimeData.getInstance().getTxMoney() + "");

            binding.phoneShowNum.setText(AppRuntimeData.getInstance().getCashMoney() + "");
        }

        // 未打开奖励视频时刷新任务数据
        if (!shouldReloadSign) {
            requestCollectionBean();
        }
        // Runs on every resume, including the first, even though onViewCreated has just issued the
        // same request.
        requestTaskList();
        requestPhoneInfo();
        // Cleared after the check, so only the first resume after a reward prompt is skipped.
        shouldReloadSign = false;

        // 开始轮播
        rotateTipText();
    }

    /**
     * 请求签到信息
     */
    public void requestTaskList() {

        // Fetches sign-in info from getSignInfo and passes the response to SignInfoCallback.
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().request(api.getSignInfo(buildBody(new BaseBean<>())),
                new SignInfoCallback(this));
    }

    /**
     * 请求闯关换手机数据
     */
    public final void requestPhoneInfo() {
        // Fetches phone challenge data and passes the response to PhoneDataCallback.
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().request(api.getPhoneInfo(buildBody(new BaseBean<>())),
                new PhoneDataCallback(this));
    }

    /**
     * 闯关换手机
     */
    public final void updatePhoneChallenges() {
        // Nothing is drawn, and phoneLayout keeps its current visibility, until phoneData has
        // arrived.
        if (phoneData == null) {
            return;
        }

        // Challenge i is drawn into phoneItems slot i. phoneItems holds seven bindings, so the
        // challenge list must have at most seven entries.
        for (int i = 0; i < phoneData.getChallenges().size(); i++) {
            PhoneListItem phoneListItem = phoneData.getChallenges().get(i);
            // The icon follows show_type: 4, 2 and 3 each have their own icon, and any other value
            // gets the coin icon. Each icon is lit when challenges are allowed and the level is at
            // or above the current level, and grey otherwise. With current level 3, levels 1 and 2
            // are grey and levels 3 and up are lit.
            if (phoneListItem.getShow_type() == 4) {
                // 宝箱
                if (phoneData.isCan_challenge() && phoneListItem.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    phoneItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_phone_baoxiang);
                } else {
                    phoneItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_phone_baoxiang_gray);
                }
            } else if (phoneListItem.getShow_type() == 2) {
                if (phoneData.isCan_challenge() && phoneListItem.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    phoneItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_phone_txq);
                } else {
                    phoneItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_phone_txq_gray);
                }
            } else if (phoneListItem.getShow_type() == 3) {
                if (phoneData.isCan_challenge() && phoneListItem.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    phoneItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_phone_suipian);
                } else {
                    phoneItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_phone_suipian_gray);
                }
            } else {
                if (phoneData.isCan_challenge() && phoneListItem.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    phoneItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_phone_coin);
                } else {
                    phoneItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_phone_coin_gray);
                }
            }

            phoneItems.get(i).dayStatusDoText.setVisibility(View.INVISIBLE);
            phoneItems.get(i).dayStatusText.setVisibility(View.VISIBLE);
            // Levels above the current one show a label made from the slot number i+1, not the
            // level value. The current level shows the current label, and earlier levels show the
            // grey passed label. When challenges are not allowed, every slot shows the passed
            // label.
            if (phoneData.isCan_challenge()) {
                // 可挑战
                if (phoneListItem.getLevel() > phoneData.getCurrent_challenge_level()) {
                    phoneItems.get(i).dayStatusText.setText("第" + (i + 1) + "关");
                    phoneItems.get(i).dayStatusText.setTextColor(getResources().getColor(com.rslkj.ssld.R.color.color_phone_can));
                } else if (phoneListItem.getLevel() == phoneData.getCurrent_challenge_level()) {
                    phoneItems.get(i).dayStatusText.setText("当前");
                    phoneItems.get(i).dayStatusText.setTextColor(getResources().getColor(com.rslkj.ssld.R.color.color_phone_can));
                } else {
                    phoneItems.get(i).dayStatusText.setText("过关");
                    phoneItems.get(i).dayStatusText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.ksad_gray_9c));
                }
            } else {
                // 不可挑战
                phoneItems.get(i).dayStatusText.setText("过关");
                phoneItems.get(i).dayStatusText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.ksad_gray_9c));
            }

            // 底部文案
            if (!TextUtils.isEmpty(phoneListItem.getTitle())) {
                phoneItems.get(i).desText.setText(phoneListItem.getTitle());
                // Slot index 6, the seventh and last, uses the larger label background, matching
                // the sign calendar.
                if (i == 6) {
                    phoneItems.get(i).desText.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_sign_bg_more);
                } else {
                    phoneItems.get(i).desText.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_sign_bg_normal);
                }
                phoneItems.get(i).desText.setVisibility(View.VISIBLE);
            } else {
                phoneItems.get(i).desText.setVisibility(View.INVISIBLE);
            }
        }
        // The button is only greyed, not disabled. A click still reaches tryChallenge, which shows
        // a toast when no challenge is allowed.
        if (phoneData.isCan_challenge()) {
            binding.phoneChuangguan.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_phone_chuangguan);
        } else {
            binding.phoneChuangguan.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_phone_chuangguan_gray);
        }
        binding.phoneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 更新七天提现任务的状态
     */
    public final void updateAwardTask() {
        // Requires taskListData to be non-null. A missing award_task hides the whole tracker
        // instead.
        if (taskListData.getAward_task() == null) {
            binding.changeLayout.setVisibility(View.GONE);
        } else {
            binding.changeDays.setText("已完成" + taskListData.getAward_task().getSuccess_count() + "天");
            // 更新每日状态
            for (int j = 0; j < 7; j++) {
                changeItems.get(j).dayText.setText("第" + (j + 1) + "天");
                if (taskListData.getAward_task().getLog_list() != null
                        && taskListData.getAward_task().getLog_list().size() > j &&
                        taskListData.getAward_task().getLog_list().get(j).getSign_status() == 2) {
                    // 已提

                    changeItems.get(j).dayText.setTextColor(getContext().getResources().getColor(com.rslkj.ssld.R.color.color_normal));
                    changeItems.get(j).statusText.setTextColor(getContext().getResources().getColor(com.rslkj.ssld.R.color.color_normal));
                    changeItems.get(j).iconText.setTextColor(getContext().getResources().getColor(com.rslkj.ssld.R.color.color_normal));
                    changeItems.get(j).statusText.setText("已提");
                    changeItems.get(j).iconText.setText(com.rslkj.ssld.R.string.icon_task_do);

                } else {
                    // 未提

                    changeItems.get(j).dayText.setTextColor(getContext().getResources().getColor(com.rslkj.ssld.R.color.c_normal));
                    changeItems.get(j).statusText.setTextColor(getContext().getResources().getColor(com.rslkj.ssld.R.color.c_normal));
                    changeItems.get(j).iconText.setTextColor(getContext().getResources().getColor(com.rslkj.ssld.R.color.color_task_un));
                    changeItems.get(j).statusText.setText("未提");
                    changeItems.get(j).iconText.setText(com.rslkj.ssld.R.string.icon_task_un);
                }
            }
            // Status 1, or any value outside 1 to 4, shows the info image. Status 2 shows the fail
            // image. Statuses 3 and 4 also replace changeGetBg, which the other statuses leave as
            // it was, so a later status change keeps the last background.
            if (taskListData.getAward_task().getStatus() == 1) {
                binding.changeGet.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_task_change_info);
            } else if (taskListData.getAward_task().getStatus() == 2) {
                binding.changeGet.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_task_change_fail);
            } else if (taskListData.getAward_task().getStatus() == 3) {
                binding.changeGetBg.setBackgroundResource(com.rslkj.ssld.R.drawable.dw_task_seven_success_bg);
                binding.changeGet.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_task_change_get);
            } else if (taskListData.getAward_task().getStatus() == 4) {
                binding.changeGetBg.setBackgroundResource(com.rslkj.ssld.R.drawable.dw_task_seven_get_bg);
                binding.changeGet.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_task_change_success);
            } else {
                binding.changeGet.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_task_change_info);
            }
            binding.changeLayout.setVisibility(View.VISIBLE);
            // Listeners are set again on every update. claimAward decides between sending the
            // claim and opening the award page by the status at click time.
            binding.changeGet.setOnClickListener(this::onClaimAwardClick);
            binding.changeDay3.setOnClickListener(this::onVoiceDetailClick);
        }
    }

    /**
     * 开始轮播
     */
    public final void rotateTipText() {
        // Shows the nickname at tipIndex joined to the title of the following tip, wrapping to the
        // first tip. With three tips and tipIndex 2, it shows nickname 2 followed by title 0, and
        // the index then wraps to 0.
        if (tipList != null && tipList.size() > 0) {
            // 更新当前文本
            int currentIndex = tipIndex;
            int nextIndex = tipIndex + 1;
            if (nextIndex >= tipList.size()) {
                nextIndex = 0; // 如果超出范围，从头开始
            }
            String nextText = tipList.get(nextIndex).getTitle();
            String name = tipList.get(currentIndex).getNickname();
            binding.tips.setText(name + nextText);
            // 移动到下一个索引
            tipIndex++;
            if (tipIndex >= tipList.size()) {
                tipIndex = 0; // 重置索引
                // The list is reloaded only on wrap, when tipIndex is already 0, so the index
                // stays valid even if the new list is shorter. If the new list is empty, the next
                // call skips the block and the loop stops.
                this.tipList = AppRuntimeData.getInstance().getTxTipList();
            }
            // Removing first keeps a single pending post. Calls from onResume and from the
            // runnable itself therefore do not stack into faster rotation. handler must already
            // exist, which setupTipBar ensures.
            handler.removeCallbacks(tipRotateTask);
            // 每次切换间隔2秒
            handler.postDelayed(tipRotateTask, 2000);
        }
    }

    /**
     * Resets both watch durations before loading. On success it shows the ad through showYuyin,
     * and on error it shows a toast. Both paths hide the loading indicator.
     */
    public final void initVoiceAd() {
        Logger.debug("TaskFragment", "initYuyin");
        showLoading();
        watchDurationA = 0;
        watchDurationB = 0;
        SpeechVoiceSdk.getAdManger().loadVoiceAd(getContext(), new AdSlot.Builder().resourceId("VOICE_AD_RESOURCE_ID").build(), new VoiceAdLoadListener() {
            @Override
            public void onAdLoadError(int errorCode, String errorMsg) {
                Logger.debug("TaskFragment", "onAdLoadError: errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                ToastUtil.showShort("请稍后再试");
                hideLoading();
            }

            @Override
            public void onAdLoadSuccess(String ecpm) {
                Logger.debug("TaskFragment", "onAdLoadSuccess: eCPM = " + ecpm);
                showYuyin(ecpm);
                hideLoading();
            }
        });
    }

    /**
     * Closing the ad routes through onVideoClosed with scene 13. A verified reward is posted
     * through sendVoiceReward with flag 1. Errors other than code 8011 are only logged.
     */
    public final void showYuyin(String ecpm) {
        Logger.debug("TaskFragment", "showYuyin");
        SpeechVoiceSdk.getAdManger().showVoiceAd(getContext(), new SimpleVoiceAdListener() {
            @Override
            public void onAdClose() {
                Logger.debug("TaskFragment", "onAdClose");
                super.onAdClose();
                onVideoClosed(13);
            }

            @Override
            public void onAdError(int code) {
                Logger.debug("TaskFragment", "onAdError: errorCode = " + code);

                super.onAdError(code);
                // Code 8011 starts a fresh load, which shows the loading indicator again and may
                // show a new ad.
                if (code == 8011) {
                    initVoiceAd();
                }
            }

            @Override
            public void onRewardVerify(String rewardId, String bundle, String ecpm) {
                super.onRewardVerify(rewardId, bundle, ecpm);
                // Float.parseFloat throws NumberFormatException on a non-numeric string. The value
                // is scaled by 1000 here and divided by 100 in sendVoiceReward, so "12.5" becomes
                // 12500 and is sent as "125.0".
                float ecpyDouble = Float.parseFloat(ecpm);
                sendVoiceReward(bundle, ecpyDouble * 1000, 1);
            }
        });
    }


    /**
     * Records the position for onRewardBack and sets shouldReloadSign so the next resume skips the
     * task-info reload. Scenes 26 and 19 first show the host's reward dialog with fixed texts.
     * Every other scene goes straight to the host's reward video.
     */
    public final void startRewardPrompt(int scene, int position) {
        this.currentPosition = position;

        String dialogTitle;
        String dialogSubtitle;
        String dialogDesc;

        shouldReloadSign = true;
        if (scene == 26) {
            dialogTitle = "每日闯关换手机";
            dialogSubtitle = "必得手机碎片";
            dialogDesc = "更有海量金币、提现券";
            showRewardPopup(scene, "fra_task", dialogTitle, dialogSubtitle, dialogDesc);
        } else if (scene == 19) {
            dialogTitle = "微信提现";
            dialogSubtitle = "看完视频";
            dialogDesc = "即可到账微信钱包";
            showRewardPopup(scene, "fra_task", dialogTitle, dialogSubtitle, dialogDesc);
        } else {
            showMainScene(scene, "fra_task");
        }
    }

    /**
     * Scene 26 posts the phone collection and scene 19 starts a withdrawal; both return without a
     * further claim. Scene 44 claims for currentTask. Every other scene uses currentPosition in
     * the daily list, counts one more view and moves the item to status 3 when the view count
     * reaches times. With times 5 and vtimes 4, vtimes becomes 5 and the item turns claimable.
     */
    public void onRewardBack(String bundle, int scene) {
        Logger.debug("XXXXXXXXAAAA", "onRewardBack scene = " + scene);

        MTaskItem item;
        if (scene == 44) {
            item = currentTask;
        } else if (scene == 26) {
            // 提交闯关换手机记录
            sendCollectionPhone(bundle);
            return;
        } else if (scene == 19) {
            // 这里执行提现
            onWithdrawClick();
            return;
        } else {
            // Returns without a request when the task data is missing or the position is past the
            // end of the daily list. Only the upper bound is checked here.
            if (taskListData == null ||
                    taskListData.getTask_list() == null ||
                    currentPosition >= taskListData.getTask_list().getDaily().size()) {
                return;
            }
            item = taskListData.getTask_list().getDaily().get(currentPosition);

            item.setVtimes(item.getVtimes() + 1);
            if (item.getVtimes() >= item.getTimes()) {
                // 任务完成
                item.setTask_status(3);
            }
        }

        // 请求服务器
        dispatchRewardRequest(item.getId(), bundle, scene);
    }


    /**
     * Scene 40 is reported through reportVideoLooked with the item id. All other scenes go through
     * createAdAward. The durations are cleared first so a callback can set fresh values for this
     * reward.
     */
    public final void dispatchRewardRequest(long id, String bundle, int scene) {
        Logger.debug("XXXXXXXXAAAA", "onRewardBack scene = " + scene);

        watchDurationA = 0;
        watchDurationB = 0;
        if (scene == 40) {
            requestTaskReward(id, bundle, scene);
        } else {
            requestAdAward(id, bundle, scene);
        }
    }


    /**
     * Checks two gates before withdrawing: the selected cash option must allow a click, and the
     * video count in AppRuntimeData must be above 0. Either failure is reported to StatsReporter
     * and shown as the same toast. Otherwise it posts the cash_id to withdraw, and
     * WithdrawCallback receives both the fragment and the cash option.
     */
    public final void onWithdrawClick() {
        MTXDataCash cash = AppRuntimeData.getInstance().getTxDataCash();

        if (!cash.isCanClickOld()) {
            StatsReporter.Companion.getInstance().reportEvent("TaskFragment", "onTxClick", "chose is not count");
            ToastUtil.showShort("该金额今日已达上限，换个金额再试试！");
            return;
        }

        if (AppRuntimeData.getInstance().getVidCount() <= 0) {
            StatsReporter.Companion.getInstance().reportEvent("TaskFragment", "onTxClick", "chose is not count flag");
            ToastUtil.showShort("该金额今日已达上限，换个金额再试试！");
            return;
        }

        ApiService api = HttpClient.getInstance().create(ApiService.class);
        CTxBean cTxBean = new CTxBean(cash.getCash_id());
        HttpClient.getInstance().request(api.withdraw(buildBody(cTxBean)),
                new WithdrawCallback(this, cash));
    }


    public void onVideoClosed(int scene) {
        Logger.debug("XXXXXXXXAAAA", "onVideoClosedscene = " + scene);

        // The popup appears only when an outside writer has set a duration above 0 since the last
        // reset. Both values are zeroed afterwards.
        if (watchDurationA > 0 || watchDurationB > 0) {
            showVideoReward(scene, String.valueOf(watchDurationA), String.valueOf(watchDurationB), true);
        }

        watchDurationA = 0;
        watchDurationB = 0;
        // For scene 44, the lock is set to jg_time seconds while the balance is below the target,
        // and to 0 once it is reached. With target 1000, balance 600 and jg_time 30, countdownMs
        // becomes 30000. Only the value is set; the timer starts through access$startCountdown.
        if (scene == 44) {
            countdownMs = AppRuntimeData.getInstance().getTxDataCash().getTxq_task().getNum() > AppRuntimeData.getInstance().getTxMoney()
                    ? currentTask.getJg_time() * 1000 : 0;
        }
    }


    /**
     * 获取任务信息
     */
    public final void requestCollectionBean() {
        // The current time in milliseconds serves both as the bundle and as the input to the
        // timestamp sign, so each request carries a fresh signed value. Pull-to-refresh calls this
        // method as well.
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        String bundle = String.valueOf(System.currentTimeMillis());
        CBBean cBean = new CBBean(RewardRequestBuilder.getInstance().buildTimestampSign(bundle), bundle);
        HttpClient.getInstance().request(api.getTaskInfo(buildBody(cBean)),
                new TaskInfoCallback(this));
    }


    /**
     * The position argument 0 is not used for scene 26, because onRewardBack sends scene 26 to
     * sendCollectionPhone without reading currentPosition.
     */
    public final void tryChallenge() {
        if (phoneData != null && phoneData.isCan_challenge()) {
            startRewardPrompt(26, 0);
        } else {
            ToastUtil.showShort("请明天继续闯关换手机");
        }
    }

    /**
     * Both fields are only recorded here. startVipReading clears the flag, so a true flag means a
     * cancel event arrived after the last VIP page was opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPReadCancle(VipReadCancelEvent event) {
        vipReadCancelFlag = true;
        vipReadCanceled = event.isCanceled();
    }

    /**
     * 打开语音红包任务
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceShow(VoiceShowEvent event) {
        // Acts on the first scene-13 task found. When it is at status 4 a toast is shown,
        // otherwise the voice ad loads. If the list has no scene-13 task, nothing happens at all.
        // The done toast shows only when the task data itself is missing.
        if (taskListData != null && taskListData.getTask_list() != null && taskListData.getTask_list().getDaily() != null) {
            for (int i = 0; i < taskListData.getTask_list().getDaily().size(); i++) {
                MTaskItem item = taskListData.getTask_list().getDaily().get(i);
                if (item.getScene() == 13) {
                    if (item.getTask_status() == 4) {
                        // 任务已完成
                        ToastUtil.showShort("今日语音红包已完成，明天继续哦！");
                        return;
                    }
                    initVoiceAd();
                    return;
                }
            }
        } else {

            ToastUtil.showShort("今日语音红包已完成，明天继续哦！");
        }

    }

    /**
     * 闯关换手机
     *
     * @param view
     */
    private void onChallengeClick(View view) {
        tryChallenge();
    }

    /**
     * 更新签到按钮状态和文本
     */
    public final void updateSignCalendar() {

        // 日历
        int signCount = taskListData.getSigns().getInfo().size();
        // Capped at seven to match signItems. With nine entries in info, only the first seven are
        // drawn.
        if (signCount > 7) {
            signCount = 7;
        }
        taskListData.getSigns().getUser().getIsSignDays();
        // The first doSignDays slots are drawn as signed. With doSignDays 3, slots 0 to 2 get the
        // signed icon and hide their labels, and slots 3 to 6 show their day number and any
        // right_icon text.
        int doSignDays = taskListData.getSigns().getUser().getSevenSignDays();

        for (int i = 0; i < signCount; i++) {
            MSignData.Info item = taskListData.getSigns().getInfo().get(i);
            int coupon_type = item.getType();
            if (i < doSignDays) {
                // 已签到
                if (coupon_type == 3) {
                    signItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.icon_txj_do);
                } else {
                    if (item.getIs_ecpm() == 1) {
                        signItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_task_coin_sign);
                    } else {
                        signItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_task_coin_sign);
                    }
                }
                signItems.get(i).dayStatusDoText.setVisibility(View.VISIBLE);
                signItems.get(i).dayStatusText.setVisibility(View.INVISIBLE);
                signItems.get(i).desText.setVisibility(View.INVISIBLE);
                signItems.get(i).countText.setTextColor(getResources().getColor(com.rslkj.ssld.R.color.color_sign_do));
            } else {
                // 未签到过
                if (coupon_type == 3) {
                    signItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.icon_txj);
                } else {
                    if (item.getIs_ecpm() == 1) {
                        signItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_task_coin_un);
                    } else {
                        signItems.get(i).dayImage.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_task_coin_un);
                    }
                }
                signItems.get(i).dayStatusDoText.setVisibility(View.INVISIBLE);
                signItems.get(i).dayStatusText.setVisibility(View.VISIBLE);
                signItems.get(i).dayStatusText.setText((i + 1) + "天");
                signItems.get(i).countText.setTextColor(getResources().getColor(com.rslkj.ssld.R.color.color_sign_undo));
                // 底部文案
                if (!TextUtils.isEmpty(item.getRight_icon())) {
                    signItems.get(i).desText.setText(item.getRight_icon());
                    if (i == 6) {
                        signItems.get(i).desText.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_sign_bg_more);
                    } else {
                        signItems.get(i).desText.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_sign_bg_normal);
                    }
                    signItems.get(i).desText.setVisibility(View.VISIBLE);
                } else {
                    signItems.get(i).desText.setVisibility(View.INVISIBLE);
                }
            }
        }
        // 是否今天已签到
        int isSignToday = taskListData.getSigns().getUser().getIsSignToday();
        // Only the button's look changes. The click still goes to onBannerClick, which opens the
        // sign page either way.
        if (isSignToday == 1) {
            binding.signBtn.setText("明天继续");
            binding.signBtn.setBackgroundResource(com.rslkj.ssld.R.drawable.dw_home_btn_undo);
        } else {
            binding.signBtn.setText("去签到");
            binding.signBtn.setBackgroundResource(com.rslkj.ssld.R.drawable.dw_home_btn_do);
        }

        binding.signLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 更新任务列表
     */
    public final void updateTaskList() {

        // The listener reads taskListData at click time, so after setItems swaps the list a click
        // resolves against the current data. Later calls replace the adapter's list and redraw
        // every row.
        if (adapter == null) {
            adapter = new MyAdapter(taskListData.getTask_list().getDaily(), getContext(), new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    MTaskItem item = taskListData.getTask_list().getDaily().get(position);
                    // Status 4 rows ignore clicks, status 3 rows claim through dispatchReward, and
                    // rows with sy_time above 0 wait for the countdown. Only the rows left are
                    // reported to StatsReporter and routed by scene.
                    if (item.getTask_status() == 4) {
                        // 任务已完成
                        return;
                    } else if (item.getTask_status() == 3) {
                        // 任务待领取
                        dispatchReward(item.getId(), position, item.getScene());
                        return;
                    }
                    //sy_time 为0 才能点击
                    if (item.getSy_time() > 0) {
                        return;
                    }
                    int scene = item.getScene();

                    StatsReporter.Companion.getInstance().reportClick("TaskFragment", "ITEM_CLICK", "CLICK", position, position + "", JsonUtils.toJson2(item), scene + "");
                    if (scene == 1) {
                        Navigator.openVideoTask(getContext(), item.getId());
                    } else if (scene == 2) {
                        Navigator.openGameTask(getContext(), item.getId());
                    } else if (scene == 3) {
                        Navigator.openDrawVideoTask(getContext(), item.getId());
                    } else if (scene == 13) {
                        // 语音红包
                        initVoiceAd();
                    } else if (scene == 16) {
                        // Scenes 16, 7 and 40 go through the reward prompt. Their claim is then
                        // sent by onRewardBack using the stored position.
                        requestReward(scene, position);
                    } else if (scene == 7) {
                        requestReward(scene, position);
                    } else if (scene == 8) {
                        // Scene 8 opens the draw task only once it is unlocked. Scene 34 fetches
                        // the VIP link, and any scene not listed does nothing after the report.
                        handleTaskClick(item);
                    } else if (scene == 9) {
                        Navigator.openAppTask(getContext(), item.getLogid(), item.getPackagename(), String.valueOf(item.getAmount()), String.valueOf(item.getTxq_num()));
                    } else if (scene == 14) {
                        Navigator.openLevelTask(getContext(), item.getId(), item.getTimes(), item.getVtimes(), item.getJg_time());
                    } else if (scene == 15) {
                        Navigator.openMergeTask(getContext(), item.getId());
                    } else if (scene == 11) {
                        Navigator.openVideoPage(getContext());
                    } else if (scene == 34) {
                        requestVipLink(true);
                    } else if (scene == 17) {
                        Navigator.openDailyVideoTask(getContext(), item.getId(), item.getTimes(), item.getVtimes(), item.getJg_time());
                    } else if (scene == 18) {
                        Navigator.openDailyWithdrawTask(getContext(), item.getId(), item.getTimes(), item.getVtimes(), item.getJg_time(), item.getRate_ad_1());
                    } else if (scene == 32) {
                        Navigator.openTxqTask(getContext(), item.getId());
                    } else if (scene == 6) {
                        Navigator.openSignPage(getContext());
                    } else if (scene == 10) {
                        Navigator.openWithdrawRecord(getContext());
                    } else if (scene == 31) {
                        Navigator.openVideoPage(getContext());
                    } else if (scene == 40) {
                        requestReward(scene, position);
                    } else if (scene == 41) {
                        Navigator.openExtraTaskPage(getContext());
                    }
                }
            });
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(taskListData.getTask_list().getDaily());
        }
    }

    public final void handleTaskClick(MTaskItem item) {
        // Unlocked once vtimes reaches times. With times 3 and vtimes 1, the toast asks for 2 more
        // videos.
        if (item.getVtimes() >= item.getTimes()) {
            Navigator.openDrawTask(getContext(), item.getLogid(), String.valueOf(item.getAmount()), String.valueOf(item.getTxq_num()),
                    item.getShow_amount(), item.getShow_txq_num(), item.getTitle(), item.getIs_draw() == 1);
        } else {
            ToastUtil.showShort("还未解锁，继续看" + (item.getTimes() - item.getVtimes()) + "个视频进行解锁该任务");
        }
    }

    private void onClaimAwardClick(View view) {
        claimAward();
    }

    private void onVoiceDetailClick(View view) {
        Navigator.openAwardPage(getContext());
    }

    /**
     * 领取七天提现任务奖励
     */
    public final void claimAward() {
        // Status 3 posts the claim with user_task_id, and GetAwardCallback receives the response.
        // Every other status opens the award page instead. award_task must be non-null, which
        // holds because updateAwardTask sets this listener only in that case.
        if (taskListData.getAward_task().getStatus() == 3) {
            ApiService api = HttpClient.getInstance().create(ApiService.class);
            CTaskAward awardBean = new CTaskAward(taskListData.getAward_task().getUser_task_id());
            HttpClient.getInstance().request(api.getTaskAward(buildBody(awardBean)),
                    new GetAwardCallback(this));
        } else {
            Navigator.openAwardPage(getContext());
        }
    }

    private void onBannerClick(View view) {
        Navigator.openSignPage(getContext());
    }

    private void onGoldClick(View view) {
        Navigator.openGoldPage(getContext());
    }

    private void onVoiceRedClick(View view) {
        Navigator.openAwardPage(getContext());
    }

    private void onSignClick(View view) {
        Navigator.openRewardPage(getContext());
    }

    private void onVideoPrizeClick(View view) {
        // The pending flag in AppRuntimeData is set before the video page opens.
        AppRuntimeData.getInstance().setPendingFlag(true);
        Navigator.openVideoPage(getContext());
    }

    private void onRewardVideoClick(View view) {
        requestVideoRewardClaim();
    }

    private void onRedPacketClick(View view) {
        Navigator.openRewardPage(getContext());
    }

    private void onRuleClick(View view) {
        Navigator.openTxqPage(getContext());
    }

    /**
     * Static getters for the two currentTag values. updateVipTaskStatus compares against
     * getNormalType().
     */
    public static String getNormalType() {
        return normalType;
    }

    public static String getNonExistentType() {
        return nonExistentType;
    }

    // 供回调类访问的方法
    public static long access$setWatchDurationB(TaskFragment fragment, long value) {
        fragment.watchDurationB = value;
        return value;
    }

    /**
     * The static access$ methods take the fragment as an explicit argument and read, write or
     * invoke one member of it. Each setter returns the value it wrote.
     */
    public static ArrayList<Integer> access$getSyTimePositions(TaskFragment fragment) {
        return fragment.syTimePositions;
    }

    public static MTaskItem access$getCurrentTask(TaskFragment fragment) {
        return fragment.currentTask;
    }

    public static MTaskItem access$setCurrentTask(TaskFragment fragment, MTaskItem item) {
        fragment.currentTask = item;
        return item;
    }

    public static void access$updateVipTaskStatus(TaskFragment fragment, boolean showAds) {
        fragment.updateVipTaskStatus(showAds);
    }

    public static void access$updateSignProgress(TaskFragment fragment) {
        fragment.updateSignProgress();
    }

    public static int access$getSavedPosition(TaskFragment fragment) {
        return fragment.savedPosition;
    }

    public static int access$setSavedPosition(TaskFragment fragment, int value) {
        fragment.savedPosition = value;
        return value;
    }

    public static int access$getCountdownMs(TaskFragment fragment) {
        return fragment.countdownMs;
    }

    public static int access$setCountdownMs(TaskFragment fragment, int value) {
        fragment.countdownMs = value;
        return value;
    }

    public static void access$updateSignCalendar(TaskFragment fragment) {
        fragment.updateSignCalendar();
    }

    public static void access$updateTaskList(TaskFragment fragment) {
        fragment.updateTaskList();
    }

    public static void access$updateAwardTask(TaskFragment fragment) {
        fragment.updateAwardTask();
    }

    public static void access$updateCashProgress(TaskFragment fragment) {
        fragment.updateCashProgress();
    }

    public static void access$startCountdown(TaskFragment fragment, long millis) {
        fragment.startCountdown(millis);
    }

    public static void access$notifyTixianSuccess(TaskFragment fragment, String str, String str1, String str2, int i, int i2, int i3, boolean icCoinTX) {
        fragment.notifyTixianSuccess(str, str1, str2, i, i2, i3, icCoinTX);
    }

    public static void access$openActivityScene(TaskFragment fragment, String tag, int scene) {
        fragment.openActivityScene(tag, scene);
    }

    public static MTaskListData access$getTaskListData(TaskFragment fragment) {
        return fragment.taskListData;
    }

    public static MTaskListData access$setTaskListData(TaskFragment fragment, MTaskListData data) {
        fragment.taskListData = data;
        return data;
    }

    public static FragmentTaskBinding access$getBinding(TaskFragment fragment) {
        return fragment.binding;
    }

    public static void access$requestWithdrawReward(TaskFragment fragment) {
        fragment.requestWithdrawReward();
    }

    public static void access$requestVideoRewardClaim(TaskFragment fragment) {
        fragment.requestVideoRewardClaim();
    }

    public static void access$rotateTipText(TaskFragment fragment) {
        fragment.rotateTipText();
    }

    public static MPhoneData access$getPhoneData(TaskFragment fragment) {
        return fragment.phoneData;
    }

    public static void access$updatePhoneChallenges(TaskFragment fragment) {
        fragment.updatePhoneChallenges();
    }

    public static void access$showTaskReward(TaskFragment fragment, int scene, String first, String second, String third, String fourth, boolean flag) {
        fragment.showTaskReward(scene, first, second, third, fourth, flag);
    }

    public static String access$getCurrentTag(TaskFragment fragment) {
        return fragment.currentTag;
    }

    public static String access$setCurrentTag(TaskFragment fragment, String tag) {
        fragment.currentTag = tag;
        return tag;
    }

    public static MyAdapter access$getAdapter(TaskFragment fragment) {
        return fragment.adapter;
    }

    public static void access$startVipReading(TaskFragment fragment, String bundle, String url) {
        fragment.startVipReading(bundle, url);
    }

    public static void access$dispatchReward(TaskFragment fragment, long id, int position, int scene) {
        fragment.dispatchReward(id, position, scene);
    }

    public static void access$requestReward(TaskFragment fragment, int scene, int position) {
        fragment.requestReward(scene, position);
    }

    public static void access$handleTaskClick(TaskFragment fragment, MTaskItem item) {
        fragment.handleTaskClick(item);
    }

    public static void access$initVoiceAd(TaskFragment fragment) {
        fragment.initVoiceAd();
    }

    public static void access$requestCollectionBean(TaskFragment fragment) {
        fragment.requestCollectionBean();
    }

    public static void access$requestVipLink(TaskFragment fragment, boolean showAds) {
        fragment.requestVipLink(showAds);
    }

    public static MSignData access$setSignData(TaskFragment fragment, MSignData data) {
        fragment.signData = data;
        return data;
    }

    public static void access$showYuyin(TaskFragment fragment, String ecpm) {
        fragment.showYuyin(ecpm);
    }

    /**
     * Both access$hideLoading methods call the same hideLoading, so success and error paths end
     * the same way.
     */
    public static void access$hideLoadingOnSuccess(TaskFragment fragment) {
        fragment.hideLoading();
    }

    public static void access$hideLoadingOnError(TaskFragment fragment) {
        fragment.hideLoading();
    }

    public static void access$sendVoiceReward(TaskFragment fragment, String bundle, float ecpyDouble, int flag) {
        fragment.sendVoiceReward(bundle, ecpyDouble, flag);
    }

    public static long access$getWatchDurationA(TaskFragment fragment) {
        return fragment.watchDurationA;
    }

    public static long access$setWatchDurationA(TaskFragment fragment, long value) {
        fragment.watchDurationA = value;
        return value;
    }

    public static long access$getWatchDurationB(TaskFragment fragment) {
        return fragment.watchDurationB;
    }

    /**
     * The task behind the withdrawal-progress card. onRewardBack uses it for scene 44,
     * onVideoClosed reads its jg_time, and updateCashProgress hides the card while it is null. It
     * is set through access$setCurrentTask.
     */
    public MTaskItem currentTask;

    public final void updateCashProgress() {

        // The card is hidden in three cases: no current task, no cash data, or a target of 0 or
        // less.
        if (currentTask == null) {
            // 不显示
            binding.taskVideoTxLayout.setVisibility(View.GONE);
            return;
        }
        MTXDataCash data = AppRuntimeData.getInstance().getTxDataCash();
        if (data == null) {
            // 不显示
            binding.taskVideoTxLayout.setVisibility(View.GONE);
            binding.taskVideoTxAmountFinger.setVisibility(View.GONE);
            return;
        }

        int current = data.getTxq_task().getNum();
        if (current <= 0) {
            // 不显示
            binding.taskVideoTxLayout.setVisibility(View.GONE);
            binding.taskVideoTxAmountFinger.setVisibility(View.GONE);
            return;
        }


        // 更新进度条
        long progress = AppRuntimeData.getInstance().getTxMoney();
        // progress is a long, so 100 * progress is computed in long arithmetic. With target 1000
        // and balance 250 the bar shows 25. A balance of 1500 gives 150, which is capped to 100.
        int progressPercent = (int) ((100 * progress) / current);
        if (progressPercent > 100) {
            progressPercent = 100;
        }
        binding.taskVideoTxProgress.setProgress(progressPercent);

        // 更新信息
        binding.taskVideoTxTitle.setText(currentTask.getTitle());

        binding.taskVideoTxCount.setText(progress + "/" + current);
        double currentDouble = (double) current;
        // The target is divided by 1000 and rounded to one decimal for display, so 1500 shows as
        // 1.5.
        double currentBigDouble = AppRuntimeData.getInstance().roundDouble(currentDouble / 1000, 1);
        int need = (int) (current - progress);

        binding.taskVideoTxAmountShow.setText(currentBigDouble + "元");


        // need is the amount still missing. While it is above 0 the button offers a video, and
        // once it reaches 0 or less it offers the cash claim.
        if (need > 0) {
            binding.taskVideoTxDes4.setText(currentBigDouble + "元");
            binding.taskVideoTxDes2.setText(need + "");
            binding.taskVideoTxDesLayout.setVisibility(View.VISIBLE);
            binding.taskVideoTxDesFinish.setVisibility(View.INVISIBLE);

            // The button text is written only when no countdown runs, so the seconds label from
            // onTick is not overwritten. The click listener is set in both cases, and the handler
            // itself checks countdownMs.
            if (countdownMs <= 0) {
                binding.taskVideoTxAmountBtn.setText("看视频领奖励");
            }
            binding.taskVideoTxAmountBtn.setOnClickListener(this::onRewardVideoClick);// 看视频

        } else {
            binding.taskVideoTxDesLayout.setVisibility(View.INVISIBLE);
            binding.taskVideoTxDesFinish.setVisibility(View.VISIBLE);

            if (countdownMs <= 0) {
                binding.taskVideoTxAmountBtn.setText("点击领取现金");
            }
            binding.taskVideoTxAmountBtn.setOnClickListener(this::onWithdrawRewardClick);// 提现
        }

        if (countdownMs <= 0) {
            binding.taskVideoTxAmountFinger.setVisibility(View.VISIBLE);
        }

        binding.taskVideoTxLayout.setVisibility(View.VISIBLE);
    }


    private void onWithdrawRewardClick(View view) {
        requestWithdrawReward();
    }

    /**
     * Returns while the lock is active. Position -1 is passed because onRewardBack handles scene
     * 19 without reading the position.
     */
    public final void requestWithdrawReward() {

        // 不可以进行操作
        if (countdownMs > 0) {
            return;
        }

        requestReward(19, -1);

    }

    /**
     * Scene 44 claims against currentTask, so the -1 position is never used as an index.
     */
    public final void requestVideoRewardClaim() {

        // 不可以进行操作
        if (countdownMs > 0) {
            return;
        }

        requestReward(44, -1);
    }


    /**
     * All reward starts from the list and the progress card pass through here to
     * startRewardPrompt.
     */
    public final void requestReward(int scene, int position) {
        this.startRewardPrompt(scene, position);
    }


    /**
     * The current time is used as the code. The sign combines the code, the reward bundle,
     * RetryConfig's key and a check value built from the bundle and code. The item id travels with
     * it, and VideoLookedCallback receives the scene.
     */
    public final void requestTaskReward(long id, String bundle, int scene) {
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        String code = String.valueOf(System.currentTimeMillis());
        CTaskBean payload = new CTaskBean(RewardRequestBuilder.getInstance().buildSign(code, bundle, RetryConfig.getInstance().getConfigKey(), RewardRequestBuilder.getInstance().buildCheck(bundle, code), ""),
                code, id);
        HttpClient.getInstance().request(api.reportVideoLooked(buildBody(payload)),
                new VideoLookedCallback(this, scene));
    }


    /**
     * Signed the same way as requestTaskReward, but the payload carries the scene instead of an
     * item id. VideoRewardCallback receives the response.
     */
    public final void requestAdAward(long id, String bundle, int scene) {
        Logger.debug("XXXXXXXXAAAA", "onRewardBack scene = " + scene);

        ApiService api = HttpClient.getInstance().create(ApiService.class);
        String code = String.valueOf(System.currentTimeMillis());
        CAdAwardCreate payload = new CAdAwardCreate(RewardRequestBuilder.getInstance().buildSign(code, bundle, RetryConfig.getInstance().getConfigKey(), RewardRequestBuilder.getInstance().buildCheck(bundle, code), ""),
                code, scene);
        HttpClient.getInstance().request(api.createAdAward(buildBody(payload)),
                new VideoRewardCallback(this, scene));
    }


    /**
     * Finds the first milestone in task_list whose num is above the current sign days, and shows
     * the days left and that milestone's desc. With 4 days and milestones 3, 7 and 15, it shows 3
     * days and the desc of the 7-day milestone. If no milestone is above, it shows 0 and an empty
     * name.
     */
    public final void updateSignProgress() {
        int nextRewardDay = 0;
        String rewardName = "";
        int curentSginDays = signData.getSign().getUser().getIsSignDays();
        for (int i = 0; i < signData.getTask_list().size(); i++) {
            MSignData.TaskListItem item = signData.getTask_list().get(i);
            if (curentSginDays < item.getNum()) {
                nextRewardDay = item.getNum() - curentSginDays;
                rewardName = item.getDesc();
                break;
            }
        }

        binding.signTitleDay.setText(nextRewardDay + "天");
        binding.signTitleAmount.setText(rewardName);

        binding.signTitleLayoutBk.setVisibility(View.INVISIBLE);
        binding.signTitleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // EventBus registration here pairs with the unregister in onDestroyView, so each view
        // lifetime registers exactly once.
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        trackPageCreate("TaskFragment");

        syTimePositions = new ArrayList<>();

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(TaskViewModel.class);

        // 设置点击监听器
        binding.signBtn.setOnClickListener(this::onBannerClick);

        binding.coinTodayLayout.setOnClickListener(this::onGoldClick);
        binding.coinAllLayout.setOnClickListener(this::onVoiceRedClick);
        binding.rewardLayout.setOnClickListener(this::onSignClick);
        binding.videoPrizeLayout.setOnClickListener(this::onVideoPrizeClick);
        binding.redPacketLayout.setOnClickListener(this::onRedPacketClick);
        binding.phoneChuangguan.setOnClickListener(this::onChallengeClick);
        binding.txqLayout.setOnClickListener(this::onRuleClick);

        // The fragment object outlives its view. Clearing before adding keeps each list at seven
        // bindings from the current view and drops stale ones.
        signItems.clear();
        phoneItems.clear();
        changeItems.clear();
        signItems.add(binding.dayLayout1);
        signItems.add(binding.dayLayout2);
        signItems.add(binding.dayLayout3);
        signItems.add(binding.dayLayout4);
        signItems.add(binding.dayLayout5);
        signItems.add(binding.dayLayout6);
        signItems.add(binding.dayLayout7);

        phoneItems.add(binding.phoneLayout1);
        phoneItems.add(binding.phoneLayout2);
        phoneItems.add(binding.phoneLayout3);
        phoneItems.add(binding.phoneLayout4);
        phoneItems.add(binding.phoneLayout5);
        phoneItems.add(binding.phoneLayout6);
        phoneItems.add(binding.phoneLayout7);

        changeItems.add(binding.changeLayout1);
        changeItems.add(binding.changeLayout2);
        changeItems.add(binding.changeLayout3);
        changeItems.add(binding.changeLayout4);
        changeItems.add(binding.changeLayout5);
        changeItems.add(binding.changeLayout6);
        changeItems.add(binding.changeLayout7);

        // 设置 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row gets a 20 px bottom gap. With the item animator removed, the per-second
        // notifyItemChanged calls from the countdown redraw rows without change animations.
        binding.recyclerView.addItemDecoration(new TipSpacingDecoration());
        binding.recyclerView.setItemAnimator(null);
        // Reattaches the adapter kept from an earlier view. On first creation updateTaskList
        // attaches it once data arrives.
        if (adapter != null) {
            binding.recyclerView.setAdapter(adapter);
        }

        // 加载数据
        requestTaskList();

        // 初始化刷新控件
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull only refetches task info. Sign and phone data refresh on the next resume.
            @Override
            public void onRefresh() {
                requestCollectionBean();
            }
        });


        // The two optional sections are only ever made visible here, based on the base config
        // flags.
        if (AppRuntimeData.getInstance().getBaseConfig().getIs_txq() == 1) {
            binding.txqLayout.setVisibility(View.VISIBLE);
        }
        if (AppRuntimeData.getInstance().getBaseConfig().getIs_flhb() == 1) {
            binding.hongbaoLayout.setVisibility(View.VISIBLE);
        }

        binding.redPacketLayout.setVisibility(View.GONE);
        binding.coinTodayLayout.setVisibility(View.GONE);
        binding.phoneShowNum.setText(AppRuntimeData.getInstance().getCashMoney() + "");

        // 设置提示
        setupTipBar();

        // Loads the finger image into the progress card with all disk caching enabled.
        Glide.with(requireActivity())
                .load(com.rslkj.ssld.R.mipmap.ic_task_video_tx_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.taskVideoTxAmountFinger);
    }

    /**
     * 提示
     */
    public final void setupTipBar() {
        // The handler is created once and kept across calls. Resetting tipIndex and calling
        // rotateTipText shows a tip at once and starts the 2-second loop.
        tipList = AppRuntimeData.getInstance().getTxTipList();
        if (handler == null) {
            handler = new Handler();
        }
        tipIndex = 0;
        if (tipList.size() > 0) {
            rotateTipText(); // 立即显示第一条
            binding.tips.setVisibility(View.VISIBLE);
        } else {
            binding.tips.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until task data exists. Scene-34 items become status 1 only when currentTag is
     * normalType and isA is false, and status 4 otherwise. Status 4 rows render as done and ignore
     * clicks. The adapter is redrawn only when showAds is true.
     */
    public final void updateVipTaskStatus(boolean showAds) {
        if (taskListData == null) {
            return;
        }
        boolean isA = TextUtils.isEmpty(PrefsUtils.getDeviceOaid()) || PrefsUtils.getDeviceOaid().equals("00000000-0000-0000-0000-000000000000") ? true : false;

        for (int i = 0; i < taskListData.getTask_list().getDaily().size(); i++) {
            MTaskItem adListBean = taskListData.getTask_list().getDaily().get(i);
            if (adListBean.getScene() == 34) {
                // vip阅读数据
                if (currentTag.equals(TaskFragment.getNormalType()) && !isA) {
                    Logger.debug("TaskFragment", "VIP 阅读，状态可完成");
                    adListBean.setTask_status(1);
                } else {
                    Logger.debug("TaskFragment", "VIP 阅读，状态已完成");
                    adListBean.setTask_status(4);
                }
            }
        }

        if (showAds) {
            adapter.setItems(taskListData.getTask_list().getDaily());
        }
    }

    /**
     * Receives the adapter position of the row whose button was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Plays the reward video through whichever host activity AppConfig selects, passing the scene
     * and a tag identifying this fragment.
     */
    public final void showMainScene(int scene, String tag) {
        if (AppConfig.useMainActivity) {
            ((MainActivity) getActivity()).showRewardVideo(scene, tag);
        } else {
            ((MainStepActivity) getActivity()).showRewardVideo(scene, tag);
        }
    }

    /**
     * Shows the host's pre-video dialog. The host, not this fragment, later reports completion
     * through onRewardBack.
     */
    public final void showRewardPopup(int scene, String tag, String title, String subtitle, String content) {
        if (AppConfig.useMainActivity) {
            ((MainActivity) getActivity()).showRewardDialog(scene, tag, title, subtitle, content);
        } else {
            ((MainStepActivity) getActivity()).showRewardDialog(scene, tag, title, subtitle, content);
        }
    }

    /**
     * MainActivity's version takes an extra false argument and icCoinTX. MainStepActivity's
     * version takes only the first six values, so icCoinTX is dropped there.
     */
    public final void notifyTixianSuccess(String str, String str1, String str2, int i, int i2, int i3, boolean icCoinTX) {
        Logger.debug("TaskFragment", "onTixianSuccess icCoinTX =" + icCoinTX);
        if (AppConfig.useMainActivity) {
            ((MainActivity) getActivity()).showWithdrawSuccess(str, str1, str2, i, i2, i3, false, icCoinTX);
        } else {
            ((MainStepActivity) getActivity()).showWithdrawSuccess(str, str1, str2, i, i2, i3);
        }
    }

    /**
     * Passes a tag and scene to the host's handleTaskScene, for callbacks that need the activity
     * to act.
     */
    public final void openActivityScene(String tag, int scene) {
        if (AppConfig.useMainActivity) {
            ((MainActivity) getActivity()).handleTaskScene(tag, scene);
        } else {
            ((MainStepActivity) getActivity()).handleTaskScene(tag, scene);
        }
    }

    // 添加间距装饰类
    public class TipSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // 给所有item设置底部间距20
            outRect.set(0, 0, 0, 20);
        }
    }

    /**
     * Keeps the list reference it is given rather than a copy. Changes made to taskListData items,
     * such as the countdown's sy_time updates, therefore show up on the next bind.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.TaskViewHolder> {
        public List<MTaskItem> items;
        public Context context;
        public OnItemClickListener listener;

        public MyAdapter(List<MTaskItem> items, Context context, OnItemClickListener listener) {
            this.items = items;
            this.context = context;
            this.listener = listener;
        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.rslkj.ssld.R.layout.item_task_task, parent, false);
            return new TaskViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TaskViewHolder holder, final int position) {
            MTaskItem item = items.get(position);
            holder.titleView.setText(item.getTitle());
            // Scene 8 items with is_draw 2 show an unlock message in blue. Scene 34 shows its desc
            // in blue, and every other scene shows desc in grey.
            if (item.getScene() == 8 && item.getIs_draw() == 2) {
                holder.contentView.setTextColor(context.getResources().getColor(com.rslkj.ssld.R.color.light_blue_A400));
                if (item.getVtimes() >= item.getTimes()) {
                    holder.contentView.setText("任务已解锁，可以做该任务了");
                } else {
                    holder.contentView.setText("还未解锁，继续看" + (item.getTimes() - item.getVtimes()) + "个视频进行解锁该任务");
                }
            } else if (item.getScene() == 34) {
                holder.contentView.setTextColor(context.getResources().getColor(com.rslkj.ssld.R.color.light_blue_A400));
                holder.contentView.setText(item.getDesc());
            } else {
                holder.contentView.setTextColor(context.getResources().getColor(com.rslkj.ssld.R.color.c_999999));
                holder.contentView.setText(item.getDesc());
            }

            // 按钮状态
            if (item.getTask_status() == 4) {
                // 任务已完成
                holder.signBtn.setText("明天继续");
                holder.signBtn.setBackgroundResource(com.rslkj.ssld.R.drawable.dw_home_btn_undo);
                // A finished scene 8 replaces the unlock message set above with a done message.
                if (item.getScene() == 8) {
                    holder.contentView.setText("今天已完成该任务，明日可继续！");
                }
            } else if (item.getTask_status() == 3) {
                // 待领取
                holder.signBtn.setText("领取");
                holder.signBtn.setBackgroundResource(com.rslkj.ssld.R.drawable.dw_home_btn_do);
            } else {
                // 未完成
                if (item.getSy_time() > 0) {
                    holder.signBtn.setText(item.getSy_time() + "S");
                    holder.signBtn.setBackgroundResource(com.rslkj.ssld.R.drawable.dw_home_btn_undo);
                } else {
                    holder.signBtn.setText("去完成");
                    holder.signBtn.setBackgroundResource(com.rslkj.ssld.R.drawable.dw_home_btn_do);
                }
            }

            // A times of 0 hides progress entirely, which also keeps the percentage below from
            // dividing by zero.
            if (item.getTimes() == 0 || item.getScene() == 8) {
                holder.progressNumView.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
            } else {
                int progressNum = item.getVtimes();

                // Progress is capped at times, so 6 views of 4 display as 4/4.
                if (item.getVtimes() > item.getTimes()) {
                    progressNum = item.getTimes();
                }
                // show_style 0 shows no progress, 2 appends count/times to the title, and any
                // other value uses the bar and counter. Finished rows hide the bar.
                if (item.getShow_style() == 0) {
                    holder.titleView.setText(item.getTitle());
                    holder.progressNumView.setVisibility(View.INVISIBLE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                } else if (item.getShow_style() == 2) {
                    holder.titleView.setText(item.getTitle() + "(" + progressNum + "/" + item.getTimes() + ")");
                    holder.progressNumView.setVisibility(View.INVISIBLE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    // 已完成的任务不显示进度
                    if (item.getTask_status() != 4) {
                        // Integer percent: 3 views of 4 gives 75.
                        int progress = progressNum * 100 / item.getTimes();
                        holder.progressBar.setProgress(progress);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // Scene 18 counts time, so both sides are formatted as short durations
                        // instead of counts.
                        if (item.getScene() == 18) {
                            String allContent = DeviceInfo.formatDurationShort(item.getTimes());
                            String videoTime = DeviceInfo.formatDurationShort(progressNum);
                            holder.progressNumView.setText(videoTime + "/" + allContent);
                        } else {
                            holder.progressNumView.setText(progressNum + "/" + item.getTimes());
                        }
                        holder.progressNumView.setVisibility(View.VISIBLE);
                    } else {
                        holder.progressNumView.setVisibility(View.INVISIBLE);
                        holder.progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The coin amount shows unless show_amount is empty or a single character that parses
            // to 0 or less. "0" falls through to the other branch, "5" shows, and "10" shows
            // without being parsed because its length is 2.
            if (!TextUtils.isEmpty(item.getShow_amount()) && (item.getShow_amount().length() != 1 || Integer.parseInt(item.getShow_amount()) > 0)) {
                holder.iconView.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_task_coin_un);
                holder.countView.setText(item.getShow_amount());
                if (item.getHigh_icon() == 1) {
                    holder.iconHighView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconHighView.setVisibility(View.INVISIBLE);
                }

                // The secondary count appears only when show_txq_num is non-empty and not "0".
                if (TextUtils.isEmpty(item.getShow_txq_num()) || "0".equals(item.getShow_txq_num())) {
                    holder.txjHighView.setVisibility(View.INVISIBLE);
                    holder.txjView.setVisibility(View.INVISIBLE);
                    holder.txjCountView.setVisibility(View.INVISIBLE);
                } else {
                    holder.txjCountView.setText(item.getShow_txq_num());
                    holder.txjView.setVisibility(View.VISIBLE);
                    holder.txjCountView.setVisibility(View.VISIBLE);
                    if (item.getHigh_icon() == 1) {
                        holder.txjHighView.setVisibility(View.VISIBLE);
                    } else {
                        holder.txjHighView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // With no coin amount, the main icon switches to the coupon icon and countView
                // shows show_txq_num.
                holder.txjHighView.setVisibility(View.INVISIBLE);
                holder.txjView.setVisibility(View.INVISIBLE);
                holder.txjCountView.setVisibility(View.INVISIBLE);
                holder.countView.setText(item.getShow_txq_num());
                holder.iconView.setBackgroundResource(com.rslkj.ssld.R.mipmap.ic_icon_txj);
                if (item.getHigh_icon() == 1) {
                    holder.iconHighView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconHighView.setVisibility(View.INVISIBLE);
                }
            }

            // The lambda captures the position at bind time. setItems redraws every row, so
            // positions are rebound whenever the list is swapped.
            holder.signBtn.setOnClickListener(v -> notifyItemClick(position, v));
        }

        private void notifyItemClick(int position, View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty rather than failing.
            return items == null ? 0 : items.size();
        }

        /**
         * Looks up every child view once per holder, so binding does not search the layout again.
         */
        public static class TaskViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView contentView;
            public TextView signBtn;
            public TextView progressNumView;
            public ProgressBar progressBar;

            public ImageView iconView;
            public TextView countView;
            public TextView iconHighView;

            public TextView txjHighView;
            public ImageView txjView;
            public TextView txjCountView;

            public TaskViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(com.kwad.sdk.R.id.title);
                contentView = itemView.findViewById(com.kwad.sdk.R.id.content);
                signBtn = itemView.findViewById(com.rslkj.ssld.R.id.sign_btn);
                progressNumView = itemView.findViewById(com.rslkj.ssld.R.id.progress_num);
                progressBar = itemView.findViewById(com.rslkj.ssld.R.id.progress);
                iconView = itemView.findViewById(com.kwad.sdk.R.id.icon);
                countView = itemView.findViewById(com.rslkj.ssld.R.id.count);
                iconHighView = itemView.findViewById(com.rslkj.ssld.R.id.icon_high);
                txjHighView = itemView.findViewById(com.rslkj.ssld.R.id.txj_high);

                txjView = itemView.findViewById(com.rslkj.ssld.R.id.txj);
                txjCountView = itemView.findViewById(com.rslkj.ssld.R.id.txj_count);
            }

            /**
             * Static getters for the holder's views, each taking the holder explicitly.
             */
            public static TextView access$getTitleView(TaskViewHolder holder) {
                return holder.titleView;
            }

            public static TextView access$getContentView(TaskViewHolder holder) {
                return holder.contentView;
            }

            public static TextView access$getSignBtn(TaskViewHolder holder) {
                return holder.signBtn;
            }

            public static TextView access$getProgressNumView(TaskViewHolder holder) {
                return holder.progressNumView;
            }

            public static ProgressBar access$getProgressBar(TaskViewHolder holder) {
                return holder.progressBar;
            }

            public static TextView access$getTxjHighView(TaskViewHolder holder) {
                return holder.txjHighView;
            }

            public static ImageView access$getTxjView(TaskViewHolder holder) {
                return holder.txjView;
            }

            public static TextView access$getTxjCountView(TaskViewHolder holder) {
                return holder.txjCountView;
            }

            public static TextView access$getCountView(TaskViewHolder holder) {
                return holder.countView;
            }

            public static ImageView access$getIconView(TaskViewHolder holder) {
                return holder.iconView;
            }

            public static TextView access$getIconHighView(TaskViewHolder holder) {
                return holder.iconHighView;
            }
        }

        /**
         * Replaces the whole list and redraws every row, because no diff is computed.
         */
        public void setItems(List<MTaskItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }


    /**
     * Clears both durations first. It then signs a fresh timestamp code together with the reward
     * bundle and posts it to collectPhone, and DoubleAwardCallback receives the response with
     * false.
     */
    public final void sendCollectionPhone(String bundle) {
        Logger.debug("TaskFragment", "sendCollectionPhone  = ");
        watchDurationA = 0;
        watchDurationB = 0;
        ApiService api = HttpClient.getInstance().create(ApiService.class);

        String code = String.valueOf(System.currentTimeMillis());
        CPhoneCollectionBean uBean = new CPhoneCollectionBean(RewardRequestBuilder.getInstance().buildSign(code, bundle, RetryConfig.getInstance().getConfigKey(), RewardRequestBuilder.getInstance().buildCheck(bundle, code), ""), code);
        HttpClient.getInstance().request(api.collectPhone(buildBody(uBean)),
                new DoubleAwardCallback(this, false));
    }


    /**
     * VipLinkCallback receives true and the caller's showAds, which updateVipTaskStatus later uses
     * to decide whether to redraw the list.
     */
    public final void requestVipLink(boolean showAds) {

        Logger.debug("TaskFragment", "snedGetVipLink  = ");

        ApiService api = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().request(api.getVipLink(buildBody(new BaseBean<>())),
                new VipLinkCallback(this, true, showAds));
    }

    public final void startVipReading(String bundle, String url) {
        // The flag is cleared before the page opens, so only a cancel event that arrives
        // afterwards sets it. The web page opens with 34, the scene of the VIP reading task.
        vipReadCancelFlag = false;
        Navigator.openWebPage(getContext(), url, 34);
        pendingTag = bundle;
    }

    public final void dispatchReward(long id, int position, int scene) {
        // The listed scenes are finished through finishTaskByLogidNew, and every other scene
        // through finishTaskByLogid. Both send the id with status 4.
        if (scene == 1 ||
                scene == 2 ||
                scene == 3 ||
                scene == 13 ||
                scene == 36 ||
                scene == 37 ||
                scene == 38 ||
                scene == 40 ||
                scene == 41) {
            requestRewardLogNew(id, position, scene);
        } else {
            requestRewardLog(id, position, scene);
        }

    }


    /**
     * TaskFinishAdCallback receives the row position, id and scene so it can update the matching
     * item.
     */
    public final void requestRewardLog(long id, int position, int scene) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        HttpClient.getInstance().request(apiService.finishTaskByLogid(
                        buildBody(new CTaskRewardLogid(id, 4))),
                new TaskFinishAdCallback(this, position, id, scene));
    }

    /**
     * Same as requestRewardLog, but posts to the new endpoint and uses TaskFinishCallback.
     */
    public final void requestRewardLogNew(long id, int position, int scene) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        HttpClient.getInstance().request(apiService.finishTaskByLogidNew(
                        buildBody(new CTaskRewardLogidNew(id, 4))),
                new TaskFinishCallback(this, position, id, scene));
    }

    public final void sendVoiceReward(String bundle, float ecpyDouble, int flag) {
        Logger.debug("TaskFragment", "sendVoiceReward == > tagId = " + bundle + ",iCPM = " + ecpyDouble + ",stepNum = " + flag);
        // The value from showYuyin arrives already multiplied by 1000, and dividing by 100 gives
        // ten times the SDK's figure. 12500 becomes "125.0". The signature is built over this ecpm
        // string instead of the reward bundle.
        float ecpmFlaot = ecpyDouble / 100;
        String ecpm = String.valueOf(ecpmFlaot);
        Logger.debug("TaskFragment", "sendVoiceReward == > tagId = " + bundle + ",ecpm = " + ecpm + ",stepNum = " + flag);
        ApiService api = HttpClient.getInstance().create(ApiService.class);

        String code = String.valueOf(System.currentTimeMillis());
        CTaskVoiceAward aBean = new CTaskVoiceAward(RewardRequestBuilder.getInstance().buildSign(code, ecpm, RetryConfig.getInstance().getConfigKey(), RewardRequestBuilder.getInstance().buildCheck(ecpm, code), ""), code, bundle, flag);
        HttpClient.getInstance().request(api.sendVoiceAward(buildBody(aBean)),
                new VoiceRewardCallback(this, false));
    }

    /**
     * Forwards the scene and four display strings to the host's reward popup.
     */
    public final void showTaskReward(int scene, String first, String second, String third, String fourth, boolean flag) {
        if (AppConfig.useMainActivity) {
            ((MainActivity) getActivity()).showTaskReward(scene, first, second, third, fourth, flag);
        } else {
            ((MainStepActivity) getActivity()).showTaskReward(scene, first, second, third, fourth, flag);
        }
    }

    /**
     * Forwards the two durations as strings to the host's video reward popup.
     */
    public final void showVideoReward(int scene, String watchDurationA, String watchDurationB, boolean isNewUser) {

        if (AppConfig.useMainActivity) {
            ((MainActivity) getActivity()).showVideoReward(scene, watchDurationA, watchDurationB, isNewUser);
        } else {
            ((MainStepActivity) getActivity()).showVideoReward(scene, watchDurationA, watchDurationB, isNewUser);
        }
    }

    public final void startCountdown(long millis) {
        // A second call while a timer runs is ignored, even with a different duration.
        // cancelCountdown or onFinish must clear timerRunning before a new timer can start.
        if (timerRunning) return; // 不重复启动
        timerRunning = true;

        countdownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick takes one second off every row listed in syTimePositions and redraws
                // only those rows, so the adapter's seconds label counts down.
                for (int i = 0; i < syTimePositions.size(); i++) {
                    taskListData.getTask_list().getDaily().get(syTimePositions.get(i)).setSy_time(taskListData.getTask_list().getDaily().get(syTimePositions.get(i)).getSy_time() - 1);
                    adapter.notifyItemChanged(syTimePositions.get(i));
                }
                // With countdownMs at 30000, the first tick leaves 29000 and the label reads 29.
                // Once it reaches 0, the button and finger are restored, and need chooses between
                // the video and cash actions as in updateCashProgress.
                if (countdownMs > 0) {
                    countdownMs -= 1000;
                    int remainingSeconds = countdownMs / 1000;
                    binding.taskVideoTxAmountBtn.setText(remainingSeconds + "秒后领取");
                    binding.taskVideoTxAmountBtn.setBackgroundResource(com.rslkj.ssld.R.drawable.dw_home_btn_undo);

                    binding.taskVideoTxAmountFinger.setVisibility(View.GONE);
                } else {
                    int need = (int) (AppRuntimeData.getInstance().getTxDataCash().getTxq_task().getNum() - AppRuntimeData.getInstance().getTxMoney());
                    if (need > 0) {
                        binding.taskVideoTxAmountBtn.setText("看视频领奖励");
                        binding.taskVideoTxAmountBtn.setOnClickListener(TaskFragment.this::onRewardVideoClick);// 看视频
                    } else {
                        binding.taskVideoTxAmountBtn.setText("点击领取现金");
                        binding.taskVideoTxAmountBtn.setOnClickListener(TaskFragment.this::onWithdrawRewardClick);// 提现
                    }
                    binding.taskVideoTxAmountBtn.setBackgroundResource(com.rslkj.ssld.R.drawable.dw_home_btn_do);
                    binding.taskVideoTxAmountFinger.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // The end of the timer zeroes sy_time for every listed row, so buttons enable even
                // if ticks fell short. It then empties the list and clears timerRunning.
                for (int i = 0; i < syTimePositions.size(); i++) {
                    taskListData.getTask_list().getDaily().get(syTimePositions.get(i)).setSy_time(0);
                    adapter.notifyItemChanged(syTimePositions.get(i));
                }
                syTimePositions.clear();
                timerRunning = false;
            }
        }.start();
    }

    /**
     * CountDownTimer.cancel does not call onFinish. Listed rows therefore keep their partly
     * counted sy_time and stay in syTimePositions, and only timerRunning is cleared so a later
     * start can run.
     */
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            timerRunning = false;
            countdownTimer = null;
        }
    }
}
