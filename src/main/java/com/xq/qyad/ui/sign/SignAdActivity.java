/*
 * Runs the daily sign-in screen. It fetches sign data from the server, draws a seven-day strip and
 * a list of streak tasks, and sends every reward through a rewarded-video flow. A tap on the sign
 * button or on a claimable task records scene and the pending fields, then shows a
 * RewardSuccessView overlay whose buttons go on to the inherited setAwardType or showSceneAd. When
 * a video pays out, onAdRewarded picks the server call from scene and pendingVideoReward, and
 * launchRewardAd then opens the full-screen reward page or submits the task reward. Banner
 * managers, a once-a-day entry ad and calendar reminders behind a permission request sit
 * alongside, with stored flags deciding what appears only once.
 */
package com.xq.qyad.ui.sign;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.CAdAwardCreate;
import com.xq.qyad.bean.dt.CSignRPBean;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.fastapp.CFastAppCreate;
import com.xq.qyad.bean.fastapp.MFastAppConfig;
import com.xq.qyad.bean.sign.CSignSuccess;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.databinding.ActivitySignBinding;
import com.xq.qyad.databinding.ItemTaskSignBinding;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import ad.manager.AdInfo2;
import ad.manager.BannerAdManager;
import ad.manager.RewardRequestBuilder;
import app.common.core.event.SignResultEvent;
import app.network.ApiService;
import app.network.HttpClient;
import app.ui.ad.RewardSuccessView;
import common.app.core.util.ReminderHelper;
import app.util.RetryConfig;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.PrefsStore;
import app.helper.PrefsUtils;
import core.display.common.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 签到任务
 */
public class SignAdActivity extends BaseAdActivity {
    /**
     * Created in onCreate and read by nearly every method, so no view work here may run before
     * onCreate has set it.
     */
    public ActivitySignBinding binding;
    /**
     * Written through assignSignData; renderSignPage and submitSevenDaySign read it, and
     * renderSignPage also removes claimed tasks from its task list in place.
     */
    public MSignData signData;
    /**
     * The seven day cells in display order, so index i is day i + 1; renderSignPage indexes it
     * directly and needs all seven filled by onCreate first.
     */
    public ArrayList<ItemTaskSignBinding> dayItems = new ArrayList<>();
    /**
     * True while a task's video reward is in progress. onAdRewarded then calls submitTaskScene
     * instead of submitSevenDaySign, and launchRewardAd clears it after submitting the task
     * reward.
     */
    public boolean pendingVideoReward = false;
    /**
     * Amount shown on the reward page for the non-43 path; launchRewardAd does nothing while it is
     * empty and resets it to "" after use, so one amount opens the page only once.
     */
    public String pendingAmount;
    /**
     * Holds the task id passed in by handleTaskClick, not a position in the task list.
     */
    public int pendingTaskIndex;
    /**
     * Read by launchRewardAd: 1 sends pendingAmount as the coin extra, 3 sends it as the txq
     * extra, and any other value sends both as empty strings.
     */
    public int awardType;
    /**
     * Set by showRewardDialog and startCalendarRewardFlow; the value 43 switches both onAdRewarded
     * and launchRewardAd onto the calendar reward branch.
     */
    public int scene;
    /**
     * Amounts for the scene 43 reward page; launchRewardAd zeroes both after starting the page, so
     * a repeat call with nothing new does not open it again.
     */
    public long coinAmount;
    public long txqAmount;
    /**
     * Each manager is detached and nulled by releaseAds when the activity is destroyed; taskAd is
     * also replaced on every showVideoTaskProgress call.
     */
    public BannerAdManager topAd, calendarAd, taskAd;
    /**
     * One-shot switch for the tomorrow tip: showCalendarTip clears it on its first run, whether or
     * not the tip is then shown.
     */
    public boolean calendarPromptPending = false;

    /**
     * This and the following static helpers either write a field and return the value written or
     * forward to an instance method, so code holding only an activity reference can update its
     * state.
     */
    public static int assignAwardType(SignAdActivity activity, int value) {
        activity.awardType = value;
        return value;
    }

    public static String assignPendingAmount(SignAdActivity activity, String value) {
        activity.pendingAmount = value;
        return value;
    }

    public static void callSetAwardType(SignAdActivity activity, int value) {
        activity.setAwardType(value);
    }

    public static void callShowSceneAd(SignAdActivity activity, int value) {
        activity.showSceneAd(value);
    }

    public static void callShowCalendarReminderDialog(SignAdActivity activity) {
        activity.showCalendarReminderDialog();
    }

    public static boolean assignCalendarPromptPending(SignAdActivity activity, boolean value) {
        activity.calendarPromptPending = value;
        return value;
    }

    public static MSignData assignSignData(SignAdActivity activity, MSignData data) {
        activity.signData = data;
        return data;
    }

    public static void callRenderSignPage(SignAdActivity activity) {
        activity.renderSignPage();
    }

    public static void callCheckAndRequestPermission(SignAdActivity activity) {
        activity.checkAndRequestPermission();
    }

    public static long assignCoinAmount(SignAdActivity activity, long value) {
        activity.coinAmount = value;
        return value;
    }

    public static long assignTxqAmount(SignAdActivity activity, long value) {
        activity.txqAmount = value;
        return value;
    }

    /**
     * Returns true only on the first call ever, because a missing key reads as true and the method
     * writes false straight away; every later call returns false.
     */
    public final boolean consumeFirstGuideFromTx() {
        PrefsStore store = new PrefsStore(this);
        if (store.getBoolean("qy_guide_from_tx_to_sign", true)) {
            store.putBoolean2("qy_guide_from_tx_to_sign", false);
            return true;
        }
        return false;
    }

    /**
     * Compares the stored day of month with today's. On a mismatch it stores today and returns
     * false, so the first call on a given day returns false and later calls that day return true.
     * Only the day number is kept, so a visit on the 5th followed by no visits until the 5th of
     * the next month reads as already seen. The lock on this makes the read and write happen
     * together for callers that also lock on the activity.
     */
    public final boolean isSignedToday() {
        synchronized (this) {
            PrefsStore store = new PrefsStore(this);
            int last = store.getInt("qy_sign_daystatus", 0);
            int cur = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (last != cur) {
                store.putInt2("qy_sign_daystatus", cur);
                return false;
            }
            return true;
        }
    }

    /**
     * Copies signData onto the screen: it posts the today flag, fills the next-goal text and the
     * seven day cells, sets the sign button, and then rebuilds the task list adapter.
     */
    public final void renderSignPage() {
        boolean signToday = signData.getSign().getUser().getIsSignToday() == 1;
        EventBus.getDefault().post(new SignResultEvent(signToday));

        // Only seven cells exist, so longer info lists are cut to seven; with fewer entries, the
        // remaining cells keep their layout defaults.
        int count = signData.getSign().getInfo().size();
        if (count > 7) {
            count = 7;
        }
        int signNum = signData.getSign().getUser().getIsSignDays();
        int reword_sign_days = signData.getSign().getUser().getSevenSignDays();


        // share and desc stay 0 and "" when every task's num is already reached, and that 0 then
        // also passes the day check in showCalendarTip.
        int share = 0;
        String desc = "";
        // 找到第一个尚未达到天数的任务
        for (int i = 0; i < signData.getTask_list().size(); i++) {
            // Picks the first task, in list order, whose num is above the signed-day count.
            // Example: 3 days signed and tasks with num 2, 5, 7 gives num 5, so share = 5 − 3 = 2.
            if (signNum < signData.getTask_list().get(i).getNum()) {
                share = signData.getTask_list().get(i).getNum() - signNum;
                desc = signData.getTask_list().get(i).getDesc();
                break;
            }
        }
        binding.day.setText(share + "天");
        binding.amount.setText(desc);
        showCalendarTip(share, desc);
        for (int i = 0; i < count; i++) {
            MSignData.Info item = signData.getSign().getInfo().get(i);
            int type = item.getType();
            // Cells before the seven-day sign count show as done; the rest show their day number
            // and any right_icon badge.
            if (i < reword_sign_days) {
                // Type 3 cells use the txj icons, and every other type uses the coin icons.
                if (type == 3) {
                    dayItems.get(i).dayImage.setBackgroundResource(R.mipmap.icon_txj_do);
                } else {
                    if (item.getIs_ecpm() == 0) {
                        dayItems.get(i).dayImage.setBackgroundResource(R.mipmap.ic_task_coin_sign);
                    } else {
                        dayItems.get(i).dayImage.setBackgroundResource(R.mipmap.ic_task_coin_sign);
                    }
                }
                dayItems.get(i).signStatusImage.setVisibility(View.INVISIBLE);
                dayItems.get(i).dayStatusDoText.setVisibility(View.VISIBLE);
                dayItems.get(i).dayStatusText.setVisibility(View.INVISIBLE);
                dayItems.get(i).desText.setVisibility(View.INVISIBLE);
                dayItems.get(i).countText.setTextColor(getResources().getColor(R.color.color_sign_do));
            } else {
                if (type == 3) {
                    dayItems.get(i).dayImage.setBackgroundResource(R.mipmap.icon_txj);
                } else {
                    if (item.getIs_ecpm() == 0) {
                        dayItems.get(i).dayImage.setBackgroundResource(R.mipmap.ic_task_coin_un);
                    } else {
                        dayItems.get(i).dayImage.setBackgroundResource(R.mipmap.ic_task_coin_un);
                    }
                }
                dayItems.get(i).signStatusImage.setVisibility(View.INVISIBLE);
                dayItems.get(i).dayStatusDoText.setVisibility(View.INVISIBLE);
                dayItems.get(i).dayStatusText.setVisibility(View.VISIBLE);
                dayItems.get(i).dayStatusText.setText((i + 1) + "天");
                dayItems.get(i).countText.setTextColor(getResources().getColor(R.color.color_sign_undo));
                if (TextUtils.isEmpty(item.getRight_icon())) {
                    dayItems.get(i).desText.setVisibility(View.INVISIBLE);
                } else {
                    dayItems.get(i).desText.setText(item.getRight_icon());
                    // The seventh cell uses the larger badge background.
                    if (i == 6) {
                        dayItems.get(i).desText.setBackgroundResource(R.mipmap.ic_sign_bg_more);
                    } else {
                        dayItems.get(i).desText.setBackgroundResource(R.mipmap.ic_sign_bg_normal);
                    }
                    dayItems.get(i).desText.setVisibility(View.VISIBLE);
                }
            }
        }
        binding.signLayout.setVisibility(View.VISIBLE);
        //签到按钮拿上面的状态来设置呢就行了。
        if (signData.getSign().getUser().getIsSignToday() == 1) {
            binding.signBtn.setText("已完成");
            binding.signBtn.setBackgroundResource(R.drawable.dw_home_btn_undo);
            binding.signBtn.setClickable(false);
        } else {
            binding.signBtn.setText("去签到");
            binding.signBtn.setBackgroundResource(R.drawable.dw_home_btn_do);
            binding.signBtn.setClickable(true);
        }
        // Walks backwards so that removing an item does not shift the indices still to be visited.
        // Tasks in state 2 are dropped from signData itself, not from a copy, so the list no
        // longer holds them afterwards.
        for (int i = signData.getTask_list().size() - 1; i >= 0; i--) {
            if (signData.getTask_list().get(i).getState() == 2) {
                signData.getTask_list().remove(i);
            }
        }
        // The adapter keeps a reference to this same list, and clicks go through onTaskClicked.
        MyAdapter adapter = new MyAdapter(signData.getTask_list(), this, (id, body) -> onTaskClicked(id, body));
        binding.recycler.setAdapter(adapter);
    }

    /**
     * Runs after the base class launch. With scene 43 it opens the reward page only if either
     * amount is positive. Otherwise a pending task video submits the task reward under the stored
     * id, and failing that it shows pendingAmount on the reward page under scene 6. Both pages use
     * request code 10086.
     */
    @Override
    public void launchRewardAd() {
        super.launchRewardAd();
        if (scene == 43) {
            if (coinAmount > 0 || txqAmount > 0) {
                Intent intent = new Intent();
                intent.setClass(this, RewardAdFullActivity.class);
                intent.putExtra("coin", String.valueOf(coinAmount));
                intent.putExtra("txq", String.valueOf(txqAmount));
                intent.putExtra("scene", 43);
                startActivityForResult(intent, 10086);
                coinAmount = 0;
                txqAmount = 0;
            }
        } else {
            if (pendingVideoReward) {
                submitSignRewardTask(pendingTaskIndex);
                pendingVideoReward = false;
            } else {
                if (TextUtils.isEmpty(pendingAmount)) return;
                String coin = awardType == 1 ? pendingAmount : "";
                String txq = awardType == 3 ? pendingAmount : "";
                Intent intent = new Intent();
                intent.setClass(this, RewardAdFullActivity.class);
                intent.putExtra("coin", coin);
                intent.putExtra("txq", txq);
                intent.putExtra("scene", 6);
                startActivityForResult(intent, 10086);
                pendingAmount = "";
            }
        }
    }

    /**
     * reportFastAppOpen runs only after startActivity returns; when no app can handle the link,
     * the exception is swallowed and nothing is reported.
     */
    public final void openLink( String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
            reportFastAppOpen();
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Does nothing when there is no config or its link is empty.
     */
    @Override
    public void openFastApp() {
        MFastAppConfig.MFastAppConfigItem config = AppRuntimeData.getInstance().getFastAppConfig();
        if (config == null) return;
        if (TextUtils.isEmpty(config.getLink())) return;
        openLink(config.getLink());
    }

    /**
     * Reads the config id with no null check, so callers must make sure a config exists;
     * openFastApp checks this before reaching here through openLink.
     */
    public final void reportFastAppOpen() {
        Logger.debug("SignActivity", "sendFastAppOpenSuccess  = ");
        int id = AppRuntimeData.getInstance().getFastAppConfig().getId();
        ApiService service = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().request(service.fastAppOpen(getRequestBody(new CFastAppCreate(id))), new FastAppOpenCallback(this, true));
    }

    /**
     * Sends the task id to the task reward endpoint, and FinishCallback handles the reply.
     */
    public final void submitSignRewardTask(int id) {
        ApiService service = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().request(service.signTaskReward(getRequestBody(new CSignRPBean(id))), new FinishCallback(this));
    }

    /**
     * One timestamp is taken and used in the request params, in the sign code and in the body, so
     * all three carry the same value.
     */
    public final void submitAdAward(String id, int scene1) {
        ApiService service = HttpClient.getInstance().create(ApiService.class);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        CAdAwardCreate param = new CAdAwardCreate(RewardRequestBuilder.getInstance().buildRequestParams(timeStamp, id, RetryConfig.getInstance().getValue(), RewardRequestBuilder.getInstance().buildSignCode(id, timeStamp), ""), timeStamp, scene1);
        HttpClient.getInstance().request(service.adAward(getRequestBody(param)), new VideoLookedCallback(this));
    }

    // 七天签到
    public void submitSevenDaySign(String adId) {
        ApiService service = HttpClient.getInstance().create(ApiService.class);
        int reword_sign_days = signData.getSign().getUser().getSevenSignDays();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        CSignSuccess param = new CSignSuccess(RewardRequestBuilder.getInstance().buildRequestParams(timeStamp, adId, RetryConfig.getInstance().getValue(), RewardRequestBuilder.getInstance().buildSignCode(adId, timeStamp), ""),
                signData.getSign().getInfo().get(reword_sign_days).getId(), timeStamp);
        HttpClient.getInstance().request(service.signSuccess(getRequestBody(param)), new SignSuccessCallback(this));
    }

    /**
     * Built the same way as submitAdAward, with scene fixed at 21, the scene that handleTaskClick
     * uses for task videos.
     */
    public final void submitTaskScene(String id) {
        ApiService service = HttpClient.getInstance().create(ApiService.class);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        CTaskSceneBean param = new CTaskSceneBean(RewardRequestBuilder.getInstance().buildRequestParams(timeStamp, id, RetryConfig.getInstance().getValue(), RewardRequestBuilder.getInstance().buildSignCode(id, timeStamp), ""), timeStamp, 21);
        HttpClient.getInstance().request(service.taskSceneAward(getRequestBody(param)), new VideoAwardCallback(this, false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // The binding is inflated and set as the content before bindClickListeners and the
        // dayItems fill, because both read its views.
        binding = ActivitySignBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        this.setFinishOnTouchOutside(false);
        ActivityUtil.initWindow(this);
        bindClickListeners();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.addItemDecoration(new SpacingItemDecoration());
        // Order matters: renderSignPage treats index 0 as day 1 through index 6 as day 7.
        dayItems.add(binding.dayLayout1);
        dayItems.add(binding.dayLayout2);
        dayItems.add(binding.dayLayout3);
        dayItems.add(binding.dayLayout4);
        dayItems.add(binding.dayLayout5);
        dayItems.add(binding.dayLayout6);
        dayItems.add(binding.dayLayout7);
        loadSignData();
        binding.signBtn.setOnClickListener(view -> onVideoSignClick(view));

        // Binds the native ad and may auto-show the daily entry ad; see setupAdsAndState.
        setupAdsAndState();

        //加入动画
        binding.signBtn.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(SignAdActivity.this, R.anim.qy_anim_sign_btn_scale);
        binding.signBtn.startAnimation(animation);
    }

    /**
     * Resets the task fields so that a rewarded video from this button goes to submitSevenDaySign,
     * under scene 6.
     */
    private void onVideoSignClick(View view) {
        pendingVideoReward = false;
        pendingTaskIndex = 0;
        showRewardDialog("视频签到", "看完视频", "即可签到成功", 6);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.signBtn.clearAnimation();
        // Detaches all three banner managers so they no longer call back into this finished
        // activity.
        releaseAds();
    }

    @Override
    public void onAdRewarded(AdInfo2 ad) {
        super.onAdRewarded(ad);
        String id = String.valueOf(ad.getId());
        if (scene == 43) {
            submitAdAward(id, 43);
        } else {
            if (!pendingVideoReward) {
                submitSevenDaySign(id);
            } else {
                submitTaskScene(id);
            }
        }
    }

    /**
     * Sends an empty BaseBean; SignInfoCallback receives the reply.
     */
    public void loadSignData() {
        ApiService service = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().request(service.signInfo(getRequestBody(new BaseBean<>())), new SignInfoCallback(this));
    }

    /**
     * Opens the reward dialog page with onlyShow set to false, under the same request code 10086
     * as the reward pages.
     */
    public void openRewardDialogActivity(String title, int scene) {
        Intent intent = new Intent();
        intent.setClass(this, RewardDialogAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("scene", scene);
        intent.putExtra("onlyShow", false);
        startActivityForResult(intent, 10086);
    }

    /**
     * The rule button only writes a debug log.
     */
    public final void bindClickListeners() {
        binding.back.setOnClickListener(view -> onBackClick(view));
        binding.rule.setOnClickListener(view -> {
            Logger.debug("SignActivity", "SHOW 规则");
        });
    }

    /**
     * Each manager is nulled after removeCallBack, so calling this again is a no-op.
     */
    public final void releaseAds() {
        if (topAd != null) {
            topAd.removeCallBack();
            topAd = null;
        }
        if (calendarAd != null) {
            calendarAd.removeCallBack();
            calendarAd = null;
        }
        if (taskAd != null) {
            taskAd.removeCallBack();
            taskAd = null;
        }
    }

    /**
     * Becomes true once showPermissionFallbackReminders has added the events, and from then on the
     * reminder dialog is skipped.
     */
    public final boolean isCalendarReminderSet() {
        return PrefsUtils.getCalendarAdd();
    }

    /**
     * Binds the native ad into the container's self_render_view and loads it with 6.
     * consumeFirstGuideFromTx runs before the check, so its one-time flag is used up even when the
     * blocked-ad flag is false. If both are true, the blocked flag is cleared and the method
     * returns before isSignedToday, so that visit neither records the day nor shows the entry ad.
     * Otherwise the first visit of the day auto-shows the scene 6 ad.
     */
    public final void setupAdsAndState() {
        ATNativeAdView adView = binding.adContainer;
        bindNativeAdView(adView, adView.findViewById(R.id.self_render_view));
        loadNativeAd(6);

        Logger.debug("SignActivity", "QYRuntimeData.getInstance().isToSignFromTx() = " + AppRuntimeData.getInstance().isBlockedAd());
        boolean firstGuide = consumeFirstGuideFromTx();
        Logger.debug("SignActivity", "QYRuntimeData.getInstance().isFirstGuideToSignFromTx() = " + firstGuide);
        if (AppRuntimeData.getInstance().isBlockedAd() && firstGuide) {
            AppRuntimeData.getInstance().setBlockedAd(false);
            return;
        }

        // 每天首次进入
        boolean isTodayShow = isSignedToday();
        Logger.debug("SignActivity", "isTodayShow = " + isTodayShow);
        if (!isTodayShow) {
            setAutoShowAd(true);
            showSceneAd(6);
        }
    }

    /**
     * scene is stored first so the later ad callbacks can read it. The full-screen overlay is
     * added to the first child of the content view, which must be a RelativeLayout or the cast
     * throws. Both buttons remove the overlay; confirm then calls setAwardType and close calls
     * showSceneAd, each with this scene.
     */
    public final void showRewardDialog(String title, String title1, String title2, int scene) {
        this.scene = scene;
        RewardSuccessView rewardSuccessView = new RewardSuccessView(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        rewardSuccessView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        rewardSuccessView.bindReward(new RewardSuccessView.RewardCallback() {
            @Override
            public void onRewardConfirmed() {
                ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(rewardSuccessView);
                setAwardType(scene);
            }

            @Override
            public void onRewardClosed() {
                ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(rewardSuccessView);
                showSceneAd(scene);
            }
        }, scene);
        rewardSuccessView.setTexts(title, title1, title2);
        ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).addView(rewardSuccessView);
    }

    /**
     * Only tasks in state 1 react to a tap; states 0 and 2 are ignored.
     */
    private void onTaskClicked(int id, MSignData.TaskListItem bean) {
        if (bean.getState() == 1) {
            handleTaskClick(id, bean);
        }
    }

    /**
     * Tasks without a video claim at once. Video tasks first need the watched count to reach
     * video_num: with video_num 5 and total 3 it shows the progress panel with 2 left, and once
     * total reaches 5 it records the id and starts the scene 21 video.
     */
    public final void handleTaskClick(int id, MSignData.TaskListItem bean) {
        if (bean.getIs_view_video() == 1) {
            if (bean.getTotal_video_num() < bean.getVideo_num()) {
                int remaining = bean.getVideo_num() - bean.getTotal_video_num();
                showVideoTaskProgress(remaining);
            } else {
                pendingVideoReward = true;
                pendingTaskIndex = id;
                showRewardDialog("视频红包", "看完视频", "即可直接到账", 21);
            }
        } else {
            submitSignRewardTask(id);
        }
    }

    private void onCloseTipClick(View v) {
        binding.numUnLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The panel's action button hides the panel and starts the scene 43 reward flow.
     */
    private void onTaskAdCloseClick(View view) {
        binding.numUnLayout.setVisibility(View.INVISIBLE);
        startCalendarRewardFlow();
    }

    private void onCalendarTipCloseClick(View view) {
        binding.tomorrowLayout.setVisibility(View.INVISIBLE);
    }

    private void onCalendarTipHideClick(View view) {
        binding.tomorrowLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The remaining-count text appears only for 1 or 2 videos left, for example 2 gives "当前还差 2
     * 次视频", and is hidden for 3 or more. Any earlier taskAd is detached before a new one is made,
     * so repeated taps do not stack banner callbacks.
     */
    public final void showVideoTaskProgress(int remaining) {
        if (remaining <= 2) { // 小于等于2时候显示描述
            binding.numUnDes.setText("当前还差 " + remaining + " 次视频");
            binding.numUnDes.setVisibility(View.VISIBLE);
        } else {
            binding.numUnDes.setVisibility(View.INVISIBLE);
        }
        binding.numUnLayout.setVisibility(View.VISIBLE);
        binding.numUnClose.setOnClickListener(view -> onCloseTipClick(view));
        binding.numUnDo.setOnClickListener(view -> onTaskAdCloseClick(view));
        if (taskAd != null) {
            taskAd.removeCallBack();
        }
        taskAd = new BannerAdManager();
        taskAd.initBanner(this, binding.numUnBanner, 6);
    }

    /**
     * scene has to be 43 before setAwardType runs, so that onAdRewarded and launchRewardAd take
     * the calendar branch.
     */
    public final void startCalendarRewardFlow() {
        scene = 43;
        setAwardType(43);
    }

    /**
     * Runs at most once per setting of calendarPromptPending, and the flag is cleared before the
     * day check, so a first call with 3 days left uses it up without showing anything. With 0 or 1
     * days left it shows the tip with the task description and loads a banner into it.
     */
    public final void showCalendarTip(int daysRemaining, String amount) {
        if (!calendarPromptPending) return;
        calendarPromptPending = false;
        if (daysRemaining > 1) return; // 大于一天不显示明日签到的广告
        binding.tomorrowLayout.setVisibility(View.VISIBLE);
        binding.tomorrowDes.setText(amount);
        calendarAd = new BannerAdManager();
        calendarAd.initBanner(this, binding.tomorrowBanner, 6);
        binding.tomorrowClose.setOnClickListener(view -> onCalendarTipCloseClick(view));
        binding.tomorrowBgLayout.setOnClickListener(view -> onCalendarTipHideClick(view));
    }

    /**
     * 1024 matches the code used in checkAndRequestPermission. An empty result array, which comes
     * when the request is interrupted, falls through to the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1024) return;
        if (grantResults.length > 0 && hasAllPermissionsGranted(grantResults)) {
            onPermissonBack();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请打开所需要的权限以便正常使用。", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * An empty array returns true, which is why the caller also checks the length.
     */
    public final boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects whichever of the two calendar permissions are missing and asks only for those; with
     * none missing it goes straight on to adding reminders.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(READ_CALENDAR) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(READ_CALENDAR);
        }

        if (!(checkSelfPermission(WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(WRITE_CALENDAR);
        }

        // 权限都已经有了，直接继续
        if (lackedPermission.size() == 0) {
            onPermissonBack();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Shared continuation for permissions already held and permissions just granted.
     */
    public final void onPermissonBack() {
        showPermissionFallbackReminders();
    }

    /**
     * Skipped once reminders have been added or below Android N. Only the positive button starts
     * the permission request; the neutral button has no listener and just closes the dialog.
     */
    public final void showCalendarReminderDialog() {
        if (isCalendarReminderSet()) return;
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("强烈建议打开日历提醒，不错过每一天签到，连续签到一年，秒到1000元现金！");
        builder.setPositiveButton("开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 确定按键
                checkAndRequestPermission();
            }
        });
        builder.setNeutralButton("取消", null);
        builder.show();
    }

    /**
     * Deletes events under the same five titles before adding them again, then sets the flag that
     * isCalendarReminderSet reads. The first four start tomorrow at 00:00, 08:10, 13:10 and 19:00,
     * and the last starts 15 days ahead at 07:30.
     */
    public final void showPermissionFallbackReminders() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ReminderHelper.deleteCalendarEvent(this, "【星河书屋】凌晨时段奖励较高，打开APP领取奖励~");
            ReminderHelper.deleteCalendarEvent(this, "【星河书屋】连续签到领现金红包，打开APP去签到！！");
            ReminderHelper.deleteCalendarEvent(this, "【星河书屋】看资讯/刷视频赚零钱，今天你提现了么~");
            ReminderHelper.deleteCalendarEvent(this, "【星河书屋】又一波高奖励时段，打开APP领取奖励！！");
            ReminderHelper.deleteCalendarEvent(this, "【星河书屋】连续签到一年，领1000元，别忘了签到哦！");
            ReminderHelper.addCalendarEvent(this, "【星河书屋】凌晨时段奖励较高，打开APP领取奖励~", "【星河书屋】凌晨时段奖励较高，打开APP领取奖励~", calculateTriggerTime(1, 0, 0), 14, 15);
            ReminderHelper.addCalendarEvent(this, "【星河书屋】连续签到领现金红包，打开APP去签到！！", "【星河书屋】连续签到领现金红包，打开APP去签到！！", calculateTriggerTime(1, 8, 10), 14, 20);
            ReminderHelper.addCalendarEvent(this, "【星河书屋】看资讯/刷视频赚零钱，今天你提现了么~", "【星河书屋】看资讯/刷视频赚零钱，今天你提现了么~", calculateTriggerTime(1, 13, 10), 14, 20);
            ReminderHelper.addCalendarEvent(this, "【星河书屋】又一波高奖励时段，打开APP领取奖励！！", "【星河书屋】又一波高奖励时段，打开APP领取奖励！！", calculateTriggerTime(1, 19, 0), 14, 15);
            ReminderHelper.addCalendarEvent(this, "【星河书屋】连续签到一年，领1000元，别忘了签到哦！", "【星河书屋】连续签到一年，领1000元，别忘了签到哦！", calculateTriggerTime(15, 7, 30), 300, 10);
            PrefsUtils.setCalendarAdd(true);
        }
    }

    /**
     * Adds the day offset to now and then overwrites the time fields, with minus setting the
     * minute. Example: called at 23:00 with 1, 0, 0, it returns midnight at the start of the day
     * after today, one hour later. Adding to DAY_OF_YEAR carries over month and year ends.
     */
    public final Long calculateTriggerTime(int add, int hour, int minus) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, add);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, minus);
        calendar.set(Calendar.MILLISECOND, 0);
        Long triggerTime = calendar.getTimeInMillis();
        return triggerTime;
    }

    /**
     * Implemented by the lambda in renderSignPage, which forwards to onTaskClicked.
     */
    public interface TaskClickListener {
        void onTaskClick(int id, MSignData.TaskListItem bean);
    }

    /**
     * Binds one row per task. Because it keeps the caller's list reference, later changes to
     * signData's task list show up here only after a notify call or a new adapter.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.TaskViewHolder> {
        public List<MSignData.TaskListItem> tasks;
        public Context context;
        public TaskClickListener listener;

        public MyAdapter(List<MSignData.TaskListItem> tasks, Context context, TaskClickListener listener) {
            this.tasks = tasks;
            this.context = context;
            this.listener = listener;
        }

        /**
         * The field names are crossed with the view ids: signButton holds sign_title, which gets
         * the task name, and titleView holds sign_btn, which gets the state text and the click
         * listener.
         */
        public static class TaskViewHolder extends RecyclerView.ViewHolder {
            public TextView signButton;
            public TextView contentView;
            public TextView titleView;
            public TextView countView;
            public ProgressBar progressBar;

            public TaskViewHolder(@NonNull View itemView) {
                super(itemView);
                signButton = itemView.findViewById(R.id.sign_title);
                contentView = itemView.findViewById(R.id.sign_content);
                titleView = itemView.findViewById(R.id.sign_btn);
                countView = itemView.findViewById(R.id.sign_count);
                progressBar = itemView.findViewById(R.id.progress);
            }

            public static TextView titleViewOf(TaskViewHolder holder) {
                return holder.titleView;
            }

            public static TextView signButtonOf(TaskViewHolder holder) {
                return holder.signButton;
            }

            public static TextView contentViewOf(TaskViewHolder holder) {
                return holder.contentView;
            }

            public static TextView countViewOf(TaskViewHolder holder) {
                return holder.countView;
            }

            public static ProgressBar progressBarOf(TaskViewHolder holder) {
                return holder.progressBar;
            }
        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
            return new TaskViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
            // vtimes is capped at num before the percentage, and num must not be zero because it
            // is the divisor. Example: vtimes 3 and num 7 gives 300 / 7 = 42 by integer division,
            // and vtimes 9 gives 100.
            MSignData.TaskListItem item = tasks.get(position);
            int signNum = item.getVtimes();
            if (item.getVtimes() > item.getNum()) signNum = item.getNum();
            holder.progressBar.setProgress(signNum * 100 / item.getNum());
            if (item.getState() == 0) {
                // Uses the uncapped vtimes; with vtimes 3 and num 7 it reads "差4天".
                holder.titleView.setText("差" + (item.getNum() - item.getVtimes()) + "天");
                holder.titleView.setBackgroundResource(R.drawable.dw_home_btn_undo);
            } else if (item.getState() == 1) {
                holder.titleView.setText("领取");
                holder.titleView.setBackgroundResource(R.drawable.dw_home_btn_do);
            } else if (item.getState() == 2) {
                holder.titleView.setText("已领取");
                holder.titleView.setBackgroundResource(R.drawable.dw_home_btn_undo);
            }
            // The listener is set again on every bind so that a recycled row reports the task it
            // now shows.
            holder.titleView.setOnClickListener(v -> notifyItemClick(item, v));
            holder.signButton.setText(item.getName());
            holder.contentView.setText(item.getDesc());
            holder.countView.setText("第" + item.getNum() + "天");

        }

        @Override
        public int getItemCount() {
            // A null list shows as no rows instead of throwing.
            return tasks != null ? tasks.size() : 0;
        }

        /**
         * Passes the task's own id with the bean; nothing happens if no listener was given.
         */
        private void notifyItemClick(MSignData.TaskListItem bean, View v) {
            if (listener != null) {
                listener.onTaskClick(bean.getId(), bean);
            }
        }
    }

    /**
     * Gives every row, including the last, the same bottom offset in pixels.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(0, 0, 0, 10); // Adjust the bottom spacing value as needed
        }
    }

}
