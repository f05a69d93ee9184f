/*
 * Runs a step-reward home screen that shows a step count estimated from the time of day, six step
 * red packets, four countdown task bubbles, an embedded news list and a timed red-rain banner.
 * onViewCreated wires the clicks and starts the network loads; their callback classes write
 * results back through the static accessors and the view model. Task bubble data lives in the view
 * model's LiveData, and its observer redraws the bubbles and starts one CountDownTimer that
 * decrements each item's remaining seconds in place. onVideoRewardBack picks the claim to report
 * from its request code: 30 for a step red packet, 28 for red rain, and anything else for the
 * bubble at selectedTaskPos. showNextPopup shows at most one popup per call, checking the login
 * award, then the sign dialog, then red rain.
 */
package com.xq.qyad.ui.step;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.CAdAwardCreate;
import com.xq.qyad.bean.CPhoneCollectionBean;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.home.CRedrainBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.databinding.FraStepNewsBinding;
import com.xq.qyad.databinding.ItemFraStepRpBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.news.NewsItemFragment;
import com.xq.qyad.ui.news.NewsViewModel;

import ad.manager.RewardRequestBuilder;
import app.common.core.event.DelayedPopupEvent;
import app.common.core.event.SignResultEvent;
import app.flags.FlagBits;
import app.network.ApiService;
import app.network.HttpClient;
import app.util.RetryConfig;
import app.util.StatsReporter;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.Navigator;
import app.helper.PrefsStore;
import app.helper.PrefsUtils;
import app.helper.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host must be a MainStepActivity, because several handlers cast getActivity() to it. The
 * fragment's view must exist before any refresh or callback method runs, since they touch binding.
 */
public class StepFragmentNews extends BaseFragment {

    public FraStepNewsBinding binding;


    /**
     * Lets onResume skip the reload on the first resume, because onViewCreated has just issued the
     * same requests.
     */
    public boolean firstResume = true;
    /**
     * Ad play timestamps that callbacks set through the static setters. reportTaskReward and
     * reportAdAward reset both to 0, and openStepDetail forwards them as strings.
     */
    public long adPlayStartMs = 0;
    public long adPlayEndMs = 0;

    /**
     * Replaced by calcCurrentSteps on every refreshStepView. onStepRpClick checks this cached
     * value, so it is only as fresh as the last refresh.
     */
    public int currentSteps = 1100;
    public int stepBaseline = 0;
    public int baseSteps = 1100;
    /**
     * Minute of the day, counted from midnight, at which the estimated step count starts to grow;
     * 6 * 60 is 06:00.
     */
    public int slowStartMinute = 6 * 60;
    public int stepsPerMinute = 8;

    public NewsViewModel viewModel;

    /**
     * The three bubble lists are filled in parallel by initTaskViews, so index i in each list
     * refers to the same bubble and to task_list entry i.
     */
    public ArrayList<RelativeLayout> taskBubbleViews; //气泡数据
    public ArrayList<TextView> taskAmountViews; //气泡数字
    public ArrayList<TextView> taskTimeViews; //气泡时间

    /**
     * Six step red-packet items; item i stands for the (i + 1) * 1000 step threshold.
     */
    public ArrayList<ItemFraStepRpBinding> stepRpItems;


    /**
     * Shared by the two reward flows: openTaskPage stores a bubble index here, while
     * showRewardDialog stores a step red-packet index. onVideoRewardBack then reads it according
     * to the request code.
     */
    public int selectedTaskPos; //点击任务的position

    public NewsItemFragment newsItemFragment;
    public boolean signedToday = false;

    public int rewardState = 0;
    public String rewardText = "";

    public CRedrainBean redRainBean;
    /**
     * Bitmask of the step red packets already claimed, loaded lazily from preferences by
     * refreshStepView. Packet p uses flag index p + 1.
     */
    public FlagBits dayStepStatus;
    public MSignData signData;


    // 供回调类访问
    public static String setRewardText(StepFragmentNews news, String text) {
        // Returns the value it stores, so a callback can assign and use it in one expression. The
        // other setters below follow the same pattern.
        news.rewardText = text;
        return text;
    }

    /**
     * Static bridges that let callback classes reach the private flow of this fragment, such as
     * the popup sequence, the countdown, step marking and bubble reloading.
     */
    public static void callShowNextPopup(StepFragmentNews news) {
        news.showNextPopup();
    }

    public static FraStepNewsBinding getBinding(StepFragmentNews news) {
        return news.binding;
    }

    public static CRedrainBean getRedRainBean(StepFragmentNews news) {
        return news.redRainBean;
    }

    public static CRedrainBean setRedRainBean(StepFragmentNews news, CRedrainBean bean) {
        news.redRainBean = bean;
        return bean;
    }

    public static long setAdPlayStartMs(StepFragmentNews news, long time) {
        news.adPlayStartMs = time;
        return time;
    }

    public static NewsViewModel getViewModel(StepFragmentNews news) {
        return news.viewModel;
    }

    public static long setAdPlayEndMs(StepFragmentNews news, long time) {
        news.adPlayEndMs = time;
        return time;
    }

    public static MSignData setSignData(StepFragmentNews news, MSignData data) {
        news.signData = data;
        return data;
    }

    public static void callCountdownTasks(StepFragmentNews news) {
        news.countdownTasks();
    }

    public static void callMarkStepRpReceived(StepFragmentNews news, int position) {
        news.markStepRpReceived(position);
    }

    public static void callRefreshStepView(StepFragmentNews news) {
        news.refreshStepView();
    }

    public static void callLoadTaskConfig(StepFragmentNews news) {
        news.loadTaskConfig();
    }

    public static boolean setSignedToday(StepFragmentNews news, boolean signed) {
        news.signedToday = signed;
        return signed;
    }

    public static void callRefreshSignAwardFlag(StepFragmentNews news) {
        news.refreshSignAwardFlag();
    }

    public static int setRewardState(StepFragmentNews news, int state) {
        news.rewardState = state;
        return state;
    }


    /**
     * 跳转到对应页面
     */
    public final void openTaskPage(int taskType, int taskPos) {
        // Stored before the video starts so that onVideoRewardBack can find the bubble task again
        // when the reward result arrives.
        selectedTaskPos = taskPos;
         ((MainStepActivity) getActivity()).playTaskVideo(taskType, "fra_0");
    }


    /**
     * 打开视频任务
     */
    public final void openVideoTask() {
           Navigator.openPointVideo(getContext());
    }


    public int calcCurrentSteps() {
        // Counts minutes since midnight. Before slowStartMinute the count stays at baseSteps;
        // after that it grows linearly. Example at 08:30: minute = 510, and 1100 + (510 - 360) * 8
        // = 2300 steps.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int minute = cal.get(java.util.Calendar.HOUR_OF_DAY) * 60 + cal.get(java.util.Calendar.MINUTE);
        if (minute < slowStartMinute) {

            return baseSteps;
        }
        return baseSteps + (minute - slowStartMinute) * stepsPerMinute;
    }

    /**
     * 刷新步数
     */
    public final void refreshStepView() {
        // The claimed flags are read from preferences only once per fragment instance. After that
        // the in-memory FlagBits is the source that markStepRpReceived updates and saves.
        if (dayStepStatus == null) {
            dayStepStatus = new FlagBits();
            int dayCount = new PrefsStore(getContext()).getInt("qy_open_day_status", 0);

            Logger.d("StepFragmentNews", "dayCount = " + dayCount);
            dayStepStatus.setFlags(dayCount);
        }
        Logger.d("StepFragmentNews", "countBean = " + dayStepStatus.formatBinary());

        currentSteps = calcCurrentSteps();

        binding.stepNumCurrent.setText(currentSteps + "步");


        // The progress bar is scaled to 6000 steps using integer division. At 2300 steps the
        // progress is 2300 * 100 / 6000 = 38, and from 6000 steps up it is capped at 100.
        if (currentSteps >= 1000 * 6) {
            binding.stepNumProgress.setProgress(100);
        } else {
            binding.stepNumProgress.setProgress((int) (currentSteps * 100 / (1000 * 6)));
        }

        for (int i = 0; i < stepRpItems.size(); i++) {
            int mo = (i + 1) * 1000;
            //刷新红包
            stepRpItems.get(i).stepRpText.setText(mo + "步");
            // A threshold counts as reached only when the step count is strictly above it. At 2300
            // steps, the 1000 and 2000 icons show as claimable and the rest do not.
            if (mo < currentSteps) {
                stepRpItems.get(i).stepRpIcon.setBackgroundResource(R.mipmap.ic_step_fra_rp_sign); //可以领取
            } else {
                stepRpItems.get(i).stepRpIcon.setBackgroundResource(R.mipmap.ic_step_fra_rp_unsign); //未可以领取
            }
        }

        //刷新已领取的
        for (int i = 0; i < 6; i++) {
            if (isStepRpReceived(i)) {
                stepRpItems.get(i).stepRpIcon.setBackgroundResource(R.mipmap.ic_step_fra_rp_do); //已领取
            }
        }
    }

    /**
     * 记录已领取的步数红包
     */
    public final void markStepRpReceived(int position) {
        // Flag index is position + 1, the same offset isStepRpReceived reads. The whole mask is
        // then saved so the claim survives a restart.
        dayStepStatus.setFlag(position + 1, true);
        new PrefsStore(getContext()).putInt2("qy_open_day_status", dayStepStatus.getFlags());
    }

    /**
     * 根据签到数据更新签到奖励标记
     */
    public final void refreshSignAwardFlag() {
        // Sets the shared flag only when today is unsigned and the sign entry at index
        // sevenSignDays has type 3. Example: with sevenSignDays = 2, the flag is set only if
        // info.get(2).getType() == 3. If sevenSignDays is past the end of the list, the flag stays
        // false. signData must already be loaded.
        boolean hasAward = false;
        if (!signedToday) {
            int sevenSignDays = signData.getSign().getUser().getSevenSignDays();
            List<MSignData.Info> info = signData.getSign().getInfo();
            for (int i = 0; i < info.size(); i++) {
                if (i == sevenSignDays && info.get(i).getType() == 3) {
                    hasAward = true;
                    break;
                }
            }
        }
        AppRuntimeData.getInstance().setLaxinShowing(hasAward);
    }

    /**
     * 依次弹出登录奖励、签到弹窗或红包雨
     */
    public final void showNextPopup() {
        // While tips are enabled no popup is shown, and the pending flags stay set for a later
        // call.
        if (AppRuntimeData.getInstance().isTipsEnabled()) {
            return;
        }
        if (viewModel.loginDialogPending.getValue().booleanValue()) {
            // The pending flag is cleared before the login check, so this step is consumed even
            // when no award dialog opens. The flow then falls through to the sign step.
            viewModel.loginDialogPending.setValue(Boolean.FALSE);
            MLogin login = AppRuntimeData.getInstance().getLoginInfo();
            if (login != null && login.getIs_xs_award() == 1) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginDialogActivity.class);
                getActivity().startActivity(intent);
                return;
            }
        }
        if (viewModel.signDialogPending.getValue().booleanValue()) {
            // Same pattern for the sign dialog: it is consumed once and shown only if today is not
            // signed yet. After it opens, red rain is not considered in this call.
            viewModel.signDialogPending.setValue(Boolean.FALSE);
            if (!signedToday) {
                Navigator.showSignDialog(getActivity(), signData);
                return;
            }
        }
        if (canShowRedRain()) {
            showRedRain();
        }
    }

    /**
     * 初始化任务
     */
    public final void initTaskViews() {
        // 初始化任务气泡列表
        taskBubbleViews = new ArrayList<>();
        // The bubble views are added in the order 1, 4, 3, 2, so task_list entries 0..3 appear in
        // point1, point4, point3 and point2 respectively. The amount and time lists use the same
        // order.
        taskBubbleViews.add(binding.point1Layout);
        taskBubbleViews.add(binding.point4Layout);
        taskBubbleViews.add(binding.point3Layout);
        taskBubbleViews.add(binding.point2Layout);

        taskAmountViews = new ArrayList<>();
        taskAmountViews.add(binding.point1Num);
        taskAmountViews.add(binding.point4Num);
        taskAmountViews.add(binding.point3Num);
        taskAmountViews.add(binding.point2Num);

        taskTimeViews = new ArrayList<>();
        taskTimeViews.add(binding.point1Time);
        taskTimeViews.add(binding.point4Time);
        taskTimeViews.add(binding.point3Time);
        taskTimeViews.add(binding.point2Time);


        stepRpItems = new ArrayList<>();
        stepRpItems.add(binding.stepRpItem1);
        stepRpItems.add(binding.stepRpItem2);
        stepRpItems.add(binding.stepRpItem3);
        stepRpItems.add(binding.stepRpItem4);
        stepRpItems.add(binding.stepRpItem5);
        stepRpItems.add(binding.stepRpItem6);

        //气泡点击
        for (int i = 0; i < taskBubbleViews.size(); i++) {
            // A copy of the loop index is taken because the lambda needs an effectively final
            // value.
            int finalPos = i;
            taskBubbleViews.get(i).setOnClickListener(v -> handleTaskClick(finalPos));
        }

        //步数红包点击
        for (int i = 0; i < stepRpItems.size(); i++) {
            int finalPos = i;
            stepRpItems.get(i).stepRpIcon.setOnClickListener(v -> onStepRpClick(finalPos));
        }
    }

    /**
     * 是否满足弹出红包条件
     */
    public final boolean canShowRedRain() {
        // Red rain needs loaded data, must not already be on screen, and needs rounds left.
        if (redRainBean == null) {
            return false;
        }
        if (binding.rainBgLayout.getVisibility() == View.VISIBLE) {
            return false;
        }

        //距上次弹出超过冷却时间才可再次弹出

        long nowTime = System.currentTimeMillis();
        // The last show time is stored by showRedRain. cdtime is in seconds; for example, cdtime
        // 600 requires more than 600000 ms since the last show.
        long currentShowTime = PrefsUtils.getRedrainShowTime();

        if (redRainBean.getSy_num() > 0
                && (nowTime - currentShowTime) > (redRainBean.getCdtime() * 1000)) {
            return true;
        }
        return false;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // NewInstanceFactory with this fragment as owner gives the fragment its own NewsViewModel,
        // which survives configuration changes while the fragment stays alive.
        viewModel =
                new ViewModelProvider(this,
                        new ViewModelProvider.NewInstanceFactory()).get(NewsViewModel.class);
        binding = FraStepNewsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logPageDestroy("StepFragmentNews");
        // Pairs with the registration in onViewCreated. That registration is guarded because the
        // view can be created again before onDestroy runs.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        logPagePause("StepFragmentNews");
        // Stops the bubble countdown while the screen is hidden. onResume reloads the bubble
        // config, and the LiveData observer then restarts the timer.
        stopCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        logPageResume("StepFragmentNews");
        if (firstResume) {
            firstResume = false;
        } else {
            // Later resumes refresh the center data and try the next popup, since sign state or
            // rewards may have changed on other screens.
            loadSignData();
            showNextPopup();
        }

        // Coin and money are first filled from the cached global values. The center callback
        // overwrites them when fresh data arrives.
        if (binding != null) {
            binding.coin.setText(String.valueOf(AppRuntimeData.getInstance().getTotalMoney()));
            binding.money.setText("≈ " + AppRuntimeData.getInstance().getTotalMoneyYuan() + "元");

            refreshStepView();
        }
        loadTaskConfig();
    }

    /**
     * 签到结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignResoult(SignResultEvent event) {
        // Once today counts as signed, the award flag set by refreshSignAwardFlag is cleared.
        signedToday = event.isSigned();

        if (signedToday) {
            if (AppRuntimeData.getInstance().isLaxinShowing()) {
                AppRuntimeData.getInstance().setLaxinShowing(false);
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        logPageCreate("StepFragmentNews");
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // even if the fragment lives on.
        viewModel.getMyCenter().observe(getViewLifecycleOwner(), center -> {
            binding.coin.setText(center.getCredits());
            binding.money.setText("≈ " + center.getMoney() + "元");
        });
        viewModel.getTaskBubbleData().observe(getViewLifecycleOwner(), list -> refreshTaskBubbles());

        //点击
        binding.rpBg.setOnClickListener(v -> hideRedRainBanner());
        binding.rpClose.setOnClickListener(v -> openRedRainPage());
        binding.signBtn.setOnClickListener(v -> Navigator.openSign(getContext()));
        binding.sign.setOnClickListener(v -> Navigator.openSign(getContext()));

        binding.tixianBtn.setOnClickListener(v -> Navigator.openWithdraw(getContext()));


        binding.pointLayout.setOnClickListener(v -> openVideoTask());

        // Must run before the first bubble refresh or step refresh, which index the lists it
        // builds.
        initTaskViews();

        //初始化新闻列表
        showPointView();

        //刷新步数
        refreshStepView();

        loadSignData();

        loadUserInfo();

        //请求红包雨
        loadRedrainData();

        loadAdTasks();

        loadStepConfig();




    }

    /**
     * 步数红包点击
     */
    public final void onStepRpClick(int position) {
        Logger.d("StepFragmentNews", "onStepRpClick pos =" + position);
        Logger.d("StepFragmentNews", "onStepRpClick mCurremtStep =" + currentSteps);
        //判断步数
        if ((position + 1) * 1000 > currentSteps) {
            //步数不够不可以领取
            return;
        }

        String des = "恭喜获得步数红包";
        String des2 = "点击领取奖励！";

        try {

            if (!isStepRpReceived(position)) {
                // Request code 30 marks this as a step red-packet claim, and position is stored in
                // selectedTaskPos for the reward report.
                showRewardDialog(30, position, "步数红包", des, des2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务点击
     */
    public final void handleTaskClick(int position) {

        // The bubble position indexes task_list directly, so the list must hold an entry for every
        // visible bubble.
        MTaskBubbleData mTaskBubbleData = viewModel.getTaskBubbleData().getValue();

        MTaskItem taskItem = mTaskBubbleData.getTask_list().get(position);

        int sy_time = taskItem.getSy_time();
        String des = "";
        // Checks run in order. A finished task shows a toast, a task still counting down ignores
        // the tap silently, and a task at its limit shows a toast. Only tasks that pass all three
        // are routed by scene.
        if (taskItem.getTask_status() == 4) {
            //已完成
            des = "任务已完成";
            ToastUtil.showShort(des);
            return;

        } else if (sy_time > 0) {
            return;
        } else if (taskItem.getTask_status() == 3) {
            //已达上限
            des = "气泡视频已达上限";
            ToastUtil.showShort(des);
            return;
        }

        int scene = taskItem.getScene();
        // Routes by scene code. Most codes open a page through Navigator, scene 7 plays a task
        // video in the activity, scene 8 checks the unlock count, and unknown codes do nothing.
        switch (scene) {
            case 1:
                Navigator.openReadArticle(getContext(), taskItem.getId());
                break;
            case 2:
                Navigator.openReadVideo(getContext(), taskItem.getId());
                break;
            case 3:
                Navigator.openCashSign(getContext(), taskItem.getId());
                break;
            case 6:
                Navigator.openSign(getContext());
                break;

            case 7:

                openTaskPage(scene, position);
                break;

            case 8:
                //激励视频广告
                handleAdUnlockTask(taskItem);
                break;

            case 9:
                Navigator.openDownloadApp(getContext(), taskItem.getLogid(), taskItem.getPackagename(), String.valueOf(taskItem.getAmount()), String.valueOf(taskItem.getTxq_num()));
                break;

            case 10:
                Navigator.openPointsExchange(getContext());
                break;

            case 11:
            case 31:
                Navigator.openIdiomGuess(getContext());
                break;

            case 13:
                requestSignEvent();
                break;

            case 14:
                Navigator.openCoinWelfare(getContext(), taskItem.getId(),
                        taskItem.getTimes(), taskItem.getVtimes(), taskItem.getJg_time());
                break;

            case 15:
                Navigator.openTreasureBox(getContext(), taskItem.getId());
                break;

            case 17:
                Navigator.openSpeedUpSign(getContext(), taskItem.getId(),
                        taskItem.getTimes(), taskItem.getVtimes(), taskItem.getJg_time());
                break;

            case 18:
                Navigator.openMiniGame(getContext(), taskItem.getId(), taskItem.getTimes(), taskItem.getVtimes(), taskItem.getJg_time(), taskItem.getRate_ad_1());
                break;

            case 32:
                Navigator.openVideoBarrage(getContext(), taskItem.getId());
                break;

            default:
                break;
        }
    }

    public final void requestSignEvent() {
           Navigator.openAppointment(getContext());

        // The Handler is built on the calling thread, the main thread for a click. After 500 ms it
        // posts DelayedPopupEvent, once the appointment page has opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault()
                        .post(new DelayedPopupEvent());
            }
        }, 500);

    }

    /**
     * 初始化新闻fragment
     */
    public final void initNewsFragment() {
        newsItemFragment = new NewsItemFragment();
        Bundle args = new Bundle();
        // The sub-channel comes from the global app id.
        args.putInt("channelId", 1022);
        args.putString("subChannelId", AppRuntimeData.getInstance().getAppId());
        newsItemFragment.setArguments(args);
        //Fragment嵌套
        getChildFragmentManager().beginTransaction().replace(R.id.fra_step_new_frame, newsItemFragment).commitAllowingStateLoss();

    }

    /**
     * 初始化新闻列表并播放入口动画
     */
    public final void showPointView() {
        initNewsFragment();

        // Clears any running entrance animation before restarting it, so repeated calls do not
        // stack animations.
        binding.pointLayout.clearAnimation();
        Animation ra = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_rp_scale);
        binding.pointLayout.startAnimation(ra);
    }

    /**
     * 是否领取了步数红包
     */
    public final boolean isStepRpReceived(int position) {

        // Requires dayStepStatus to have been built by refreshStepView; the index offset matches
        // markStepRpReceived.
        return dayStepStatus.isFlagSet(position + 1);
    }



    /**
     * 请求红包雨数据
     */
    public final void loadRedrainData() {
        Logger.d("StepFragmentNews", "getRedrainData  = ");

        // Each load creates an ApiService and hands the call plus a callback to the shared
        // HttpClient. The callback classes take this fragment and write results back through the
        // static accessors.
        ApiService as = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().execute(as.getRedrainData(toRequestBody(new BaseBean<>())), new RedrainDataCallback(this, false));
    }

    /**
     * 获取个人中心数据
     */
    public void loadSignData() {
        ApiService as = HttpClient.getInstance().create(ApiService.class);
        // Despite its name, this requests the personal center data (getMyCenter), which feeds
        // coin, money and related state.
        HttpClient.getInstance().execute(as.getMyCenter(toRequestBody(new BaseBean<>())), new MyCenterCallback(this, false));
    }

    /**
     * 请求每日任务
     */
    public final void loadAdTasks() {
        ApiService as = HttpClient.getInstance().create(ApiService.class);
        // Requests the daily task list; DailyTaskCallback receives the result.
        HttpClient.getInstance().execute(as.getDailyTask(toRequestBody(new BaseBean<>())), new DailyTaskCallback(this));
    }

    /**
     * 请求气泡任务配置信息
     */
    public final void loadTaskConfig() {
        ApiService as = HttpClient.getInstance().create(ApiService.class);
        // Also called from onResume and from callbacks through callLoadTaskConfig, so each resume
        // refetches the bubbles.
        HttpClient.getInstance().execute(as.getTaskBubble(toRequestBody(new BaseBean<>())), new TaskBubbleCallback(this));
    }

    public void loadStepConfig() {
        ApiService as = HttpClient.getInstance().create(ApiService.class);
        // Called once from onViewCreated, posting getTxData with a TxDataCallback.
        HttpClient.getInstance().execute(as.getTxData(toRequestBody(new BaseBean<>())), new TxDataCallback(this));
    }

    /**
     * 获取签到信息
     */
    public void loadUserInfo() {
        ApiService as = HttpClient.getInstance().create(ApiService.class);
        // Fetches the sign info. Its callback can store signData, which refreshSignAwardFlag and
        // the sign dialog read.
        HttpClient.getInstance().execute(as.getSignInfo(toRequestBody(new BaseBean<>())), new SignInfoCallback(this));
    }

    /**
     * 显示红包雨，3秒后显示红包入口
     */
    public final void showRedRain() {
        // Reports the show event and starts loading the red-rain image before the overlay becomes
        // visible.
        StatsReporter.Companion.getInstance().report("RedRainView", "RedRainView", "SHOW", -1, "");
        Glide.with(getContext()).load(R.mipmap.ic_hby).into(binding.rainBg);

        // While this overlay is visible, canShowRedRain returns false, so the rain cannot start
        // again during its 3 s run.
        binding.rainBgLayout.setVisibility(View.VISIBLE);
        //保存当前红包雨弹出时间
        PrefsUtils.setRedrainShowTime(System.currentTimeMillis());


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rainBgLayout.setVisibility(View.GONE);

                // Example: sy_num 5 and cdtime 600 give "今日剩5个红包" and "每10分钟一轮". cdtime / 60 uses
                // integer division.
                binding.rpNum.setText("今日剩" + redRainBean.getSy_num() + "个红包");
                binding.rpDes.setText("每" + (redRainBean.getCdtime() / 60) + "分钟一轮");

                binding.rpLayout.setVisibility(View.VISIBLE);

            }
        }, 3000);
    }

    public void onStepPageVisible() {
        // When red rain can show, this method shows no sign dialog. When a sign popup is pending,
        // showNextPopup handles it.
        if (canShowRedRain()) {
            // 可以显示红包雨时不弹签到
        } else {
           if (viewModel.signDialogPending.getValue()) {
                // 签到弹窗由 showNextPopup 处理
            } else {
                if (!signedToday) {
                    Navigator.showSignDialog(getActivity(), signData);
                }
            }
        }
        // The news list is refreshed each time the page becomes visible, if it has been created.
        if (newsItemFragment != null) {
            newsItemFragment.refresh();
        }
    }


    /**
     * 隐藏红包雨红包入口
     */
    public final void hideRedRainBanner() {
        ((MainStepActivity) getActivity()).playRewardVideo(28, "fra_0");
        // The banner is hidden after asking the activity to play reward video 28.
        binding.rpLayout.setVisibility(View.GONE);

    }

    /**
     * 隐藏红包入口并通知页面
     */
    public final void openRedRainPage() {
        binding.rpLayout.setVisibility(View.GONE);
        ((MainStepActivity) getActivity()).onRewardClosed(28);

    }



    /**
     * 视频奖励回调
     *
     * @param params 播放奖励验证参数
     * @param taskId 请求类型
     */
    public void onVideoRewardBack(String params, int taskId) {

        // Code 30 is a step red-packet claim and code 28 a red-rain claim. Any other code is
        // treated as a bubble task video, so the task list must still contain selectedTaskPos.
        if (taskId == 30) {
            reportAdAward(params, taskId, selectedTaskPos);
        } else if (taskId == 28) {
            reportRedRainCollect(params, taskId);
        } else {



            MTaskBubbleData mTaskBubbleData = viewModel.getTaskBubbleData().getValue();
            MTaskItem taskItem = mTaskBubbleData.getTask_list().get(selectedTaskPos);

            reportTaskReward(taskItem.getId(), params, taskItem.getScene());
        }
    }

    /**
     * 激励视频广告任务解锁
     */
    public final void handleAdUnlockTask(MTaskItem taskItem) {
        //观看激励视频任务
        if (taskItem.getVtimes() >= taskItem.getTimes()) {
                Navigator.openRewardVideo(getContext(), taskItem.getLogid(), String.valueOf(taskItem.getAmount()), String.valueOf(taskItem.getTxq_num()), taskItem.getShow_amount(), taskItem.getShow_txq_num(), taskItem.getTitle(), taskItem.getIs_draw() == 1);
        } else {
            //未达到
            ToastUtil.showLong("还未解锁，继续看" + (taskItem.getTimes() - taskItem.getVtimes()) + "个视频进行解锁该任务");
        }
    }

    /**
     * 红包雨上报
     */
    public final void reportRedRainCollect(String params, int taskId) {
        Logger.d("StepFragmentNews", "onRedRainVideoBack  = ");

        ApiService as = HttpClient.getInstance().create(ApiService.class);
        // One timestamp string feeds the built payload, the signature and the bean, so all three
        // carry the same value.
        String stamp = String.valueOf(System.currentTimeMillis());
        CPhoneCollectionBean cb = new CPhoneCollectionBean(RewardRequestBuilder.getInstance().build(stamp, params, RetryConfig.getInstance().getId(), RewardRequestBuilder.getInstance().sign(params, stamp), ""), stamp);
        HttpClient.getInstance().execute(as.redrainSuccess(toRequestBody(cb)), new RedrainSuccessCallback(this, true, taskId));
    }


    /**
     * 显示奖励弹窗
     */
    public final void showRewardDialog(int requestType, int selectedTaskPos, String type, String des, String tips) {
        // Overwrites the shared position with the step red-packet index before the award dialog
        // appears.
        this.selectedTaskPos = selectedTaskPos;
        ((MainStepActivity) getActivity()).showAwardDialog(requestType, "fra_0", type, des, tips);

    }

    /**
     * 上报气泡任务视频观看
     *
     * @param taskId 任务ID
     * @param scene  任务场景
     */
    public final void reportTaskReward(long taskId, String nshopsdk, int scene) {
        // The ad play times are cleared before the report, so a later openStepDetail sends zeros
        // unless new times are set.
        adPlayStartMs = 0;
        adPlayEndMs = 0;

        ApiService as = HttpClient.getInstance().create(ApiService.class);
        String stamp = String.valueOf(System.currentTimeMillis());
        // The bean carries the built payload, the same timestamp and the bubble task id.
        // VideoLookedCallback receives the scene so it can react per task type.
        CTaskBean cb = new CTaskBean(RewardRequestBuilder.getInstance().build(stamp, nshopsdk, RetryConfig.getInstance().getId(), RewardRequestBuilder.getInstance().sign(nshopsdk, stamp), ""), stamp, taskId);
        HttpClient.getInstance().execute(as.videoLooked(toRequestBody(cb)), new VideoLookedCallback(this, scene));
    }

    /**
     * 广告奖励上报
     *
     * @param taskId   请求类型
     * @param posToAdd 领取位置
     */
    public final void reportAdAward(String nshopsdk, int taskId, int posToAdd) {
        // Same reset as reportTaskReward.
        adPlayStartMs = 0;
        adPlayEndMs = 0;

        ApiService as = HttpClient.getInstance().create(ApiService.class);
        String stamp = String.valueOf(System.currentTimeMillis());
        // Here the request code itself is sent as the id. StepVideoBackCallback receives posToAdd
        // so it can mark the step red packet claimed through callMarkStepRpReceived.
        CAdAwardCreate cb = new CAdAwardCreate(RewardRequestBuilder.getInstance().build(stamp, nshopsdk, RetryConfig.getInstance().getId(), RewardRequestBuilder.getInstance().sign(nshopsdk, stamp), ""), stamp, taskId);
        HttpClient.getInstance().execute(as.adAwardCreate(toRequestBody(cb)), new StepVideoBackCallback(this, taskId, posToAdd));
    }

    /**
     * 开启步数详情界面
     */
    public void openStepDetail(int day) {
        ((MainStepActivity) getActivity()).openStepDetail(day, String.valueOf(adPlayStartMs), String.valueOf(adPlayEndMs), true);
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown(long millisInFuture) {
        //设置全局只有这一个在计时
        if (timerRunning) {
            // Only one countdown runs at a time. A bubble refresh during a running countdown does
            // not restart it, even if its longest time is larger.
            return;
        }
        timerRunning = true;
        // 每秒刷新一次气泡倒计时
        redRainTimer = new CountDownTimer(millisInFuture, 1000) {
            /**
             * 计时完毕时触发
             */
            @Override
            public void onFinish() {
                timerRunning = false;
                // Runs one more decrement when the timer ends, after clearing the running flag so
                // a later refresh can start a new timer.
                countdownTasks();
            }

            @Override
            public void onTick(long arg0) {
                // Each tick, about once per second, decrements every bubble's remaining seconds in
                // place.
                countdownTasks();
            }
        }.start();
    }

    /**
     * Set and cleared by startCountdown and stopCountdown.
     */
    public CountDownTimer redRainTimer;
    public boolean timerRunning;
    /**
     * Longest remaining time among the visible bubbles, recomputed by refreshTaskBubbles and used
     * as the countdown length in seconds.
     */
    public int maxTaskSeconds;

    /**
     * 停止倒计时
     */
    public final void stopCountdown() {
        // timerRunning is cleared only when a timer exists, which matches startCountdown setting
        // both together.
        if (redRainTimer != null) {
            redRainTimer.cancel();
            timerRunning = false;
            redRainTimer = null;
        }
    }

    /**
     * 倒计时刷新任务
     */
    public final void countdownTasks() {
        MTaskBubbleData mTaskBubbleData = viewModel.getTaskBubbleData().getValue();
        List<MTaskItem> taskList = mTaskBubbleData.getTask_list();

        // Bounded by both lists, so extra tasks or extra views are ignored.
        for (int i = 0; i < taskList.size() && i < taskAmountViews.size(); i++) {
            MTaskItem taskItem = taskList.get(i);
            if (taskItem.getAmount() > 0) {
                taskAmountViews.get(i).setText(String.valueOf(taskItem.getShow_amount()));
            } else {
                taskAmountViews.get(i).setText("?");
            }
            // Mutates the MTaskItem held in the LiveData, so handleTaskClick sees the reduced time
            // without a new value being posted. Example: 5 becomes 4 and shows "4S"; once it
            // reaches 0 or below, "点击领取" shows and a tap goes through.
            taskItem.setSy_time(taskItem.getSy_time() - 1);
            if (taskItem.getSy_time() > 0) {
                taskTimeViews.get(i).setText(taskItem.getSy_time() + "S");
            } else {

                taskTimeViews.get(i).setText("点击领取");
            }
        }
    }

    /**
     * 刷新气泡任务
     */
    public final void refreshTaskBubbles() {

        // Reset before the scan so the longest time is taken from this data alone.
        maxTaskSeconds = 0;
        //初始化气泡任务列表

        MTaskBubbleData mTaskBubbleData = viewModel.getTaskBubbleData().getValue();
        List<MTaskItem> taskList = mTaskBubbleData.getTask_list();

        //气泡任务列表
        int taskCount = taskList.size();

        for (int i = 0; i < taskBubbleViews.size(); i++) {

            // Bubbles without a task are made INVISIBLE, keeping their layout space, and stop
            // animating.
            if (taskCount > i) {
                MTaskItem taskItem = taskList.get(i);

                // A task with no positive amount shows "?" in place of its show amount;
                // countdownTasks uses the same rule.
                if (taskItem.getAmount() > 0) {
                    taskAmountViews.get(i).setText(String.valueOf(taskItem.getShow_amount()));
                } else {
                    taskAmountViews.get(i).setText("?");
                }

                if (taskItem.getSy_time() > 0) {
                    taskTimeViews.get(i).setText(taskItem.getSy_time() + "S");

                    // Tracks the largest remaining time. With times 12, 0, 30 and 5,
                    // maxTaskSeconds becomes 30.
                    maxTaskSeconds = maxTaskSeconds < taskItem.getSy_time() ? taskItem.getSy_time() : maxTaskSeconds;
                } else {
                    taskTimeViews.get(i).setText("点击领取");
                }

                taskBubbleViews.get(i).clearAnimation();
                taskBubbleViews.get(i).setVisibility(View.VISIBLE);

                // The animation is reloaded and restarted for every visible bubble on each
                // refresh, after clearing the previous one.
                Animation ra = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_point);
                taskBubbleViews.get(i).startAnimation(ra);
            } else {
                taskBubbleViews.get(i).clearAnimation();
                taskBubbleViews.get(i).setVisibility(View.INVISIBLE);
            }
        }


        if (maxTaskSeconds > 0) {
            // Converts seconds to milliseconds; 30 gives a 30000 ms timer. When no bubble is
            // counting down, no timer is started.
            startCountdown(maxTaskSeconds * 1000);
        }
    }
}
