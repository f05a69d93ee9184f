/*
 * Drives the news home screen: a tab strip and view pager with one NewsItemFragment per channel, a
 * channel grid that can be opened and closed, four timed task bubbles, a featured task card, and
 * red-rain and sign-in prompts. onViewCreated sets every click listener, builds the channel list
 * and the slot view lists, links tabs to the pager, then starts the network requests, whose
 * callbacks are each given this fragment. fetchTaskBubble requests the bubbles, and each new value
 * of the view model's taskBubbleData triggers refreshTaskBubbles, which fills the slots and starts
 * one shared CountDownTimer that onPause and onDestroy stop. Bubble and card clicks are routed by
 * task status and scene to a screen, a dialog or a reward ad, and onVideoRewardResult later uses
 * the remembered pending task to submit the reward.
 */
package com.xq.qyad.ui.news;

import android.content.Context;
import android.graphics.Rect;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.CBBean;
import com.xq.qyad.bean.CPhoneCollectionBean;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.home.CRedrainBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.databinding.FragmentNewsBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainActivity;

import com.bumptech.glide.Glide;
import base.core.app.event.AdStateEvent;
import app.kit.core.event.RewardCenterEvent;
import app.common.core.event.SignResultEvent;
import app.kit.core.event.TabClickEvent;
import app.network.ApiService;
import app.network.HttpClient;
import ad.manager.RewardRequestBuilder;
import app.util.RetryConfig;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.Navigator;
import app.helper.PrefsUtils;
import app.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment {

    /**
     * Grid adapter for the channel picker; it keeps the list reference it is given, so the grid
     * shows whatever that list holds at the next bind.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ChannelViewHolder> {
        public List<ChannelItem> channels;

        public MyAdapter(List<ChannelItem> channels) {
            this.channels = channels;
        }

        /**
         * Swaps in the list and redraws every cell; toggleChannelGrid calls this on each reopen
         * after the first.
         */
        public void setChannels(List<ChannelItem> channels) {
            this.channels = channels;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ChannelViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fl, parent, false);
            return new ChannelViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty so the grid can be measured before any list is set.
            return channels == null ? 0 : channels.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
            ChannelItem channel = channels.get(position);
            // The label is ChannelItem.toString, which returns the channel name.
            holder.titleView.setText(channel.toString());
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Posts the bound position; onFlClick gets it on the main thread and selects
                    // the tab at that index, which only matches because the grid and the tab strip
                    // are both built from the same channels list in the same order.
                    EventBus.getDefault().post(new TabClickEvent(position));

                }
            });
        }

        public class ChannelViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public ChannelViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.content);
            }
        }
    }

    /**
     * Pager adapter with one page per channel; getCount reads channelList while getItem reads
     * fragments, so both lists must keep the same length and order, as initChannels builds them.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        public List<NewsItemFragment> fragments;
        public final List<ChannelItem> channelList;

        public Context context;

        public TabFragmentAdapter(List<NewsItemFragment> fragments, List<ChannelItem> channelList, @NonNull FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
            this.channelList = channelList;
        }

        @Override
        public int getCount() {
            return channelList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager copies these titles onto the tabs, so tab text starts as the
            // channel name.
            return channelList.get(position).name;
        }
    }

    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Values are raw pixels in left, top, right, bottom order: 6 on each side, 10 above
            // and 5 below every cell.
            outRect.set(6, 10, 6, 5); // 设置项之间的间隔
        }
    }

    public NewsViewModel mViewModel;
    public FragmentNewsBinding binding;
    //签到状态
    public boolean signed = false;
    /**
     * Built by initChannels with one fragment per channels entry at the same index; the pager and
     * refreshCurrentFragment read it by tab index.
     */
    public List<NewsItemFragment> itemFragments;
    public int pageIndex = 0;
    public String lastKey = "";
    /**
     * Latest red-rain data; canShowRedrain treats null as not eligible.
     */
    public CRedrainBean redrainBean;
    public MyAdapter adapter;
    /**
     * True until the first onResume, which skips the refresh because onViewCreated has already
     * made the same requests.
     */
    public boolean firstResume = true;

    public class ChannelItem {
        public String name;
        public int id;

        public ChannelItem(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Shared by reference with both adapters; initChannels clears and refills it in place.
     */
    public List<ChannelItem> channels = new ArrayList<>();
    /**
     * Three parallel slot lists filled in onViewCreated: index i of taskLayouts, amountViews and
     * timerViews belongs to the same bubble and shows task_list item i.
     */
    public ArrayList<RelativeLayout> taskLayouts;
    public ArrayList<TextView> amountViews;
    public ArrayList<TextView> timerViews;
    /**
     * One timer for all bubbles; countdownRunning blocks a second start and is cleared by onFinish
     * and stopCountdown.
     */
    public CountDownTimer countDownTimer;
    /**
     * Largest positive sy_time among shown bubbles, in seconds, recomputed by every
     * refreshTaskBubbles.
     */
    public int maxCountdownSeconds;
    public boolean countdownRunning;
    public MSignData signData;
    /**
     * Set in onTabSelected and read by refreshCurrentFragment.
     */
    public int currentTabIndex;
    /**
     * Set together with pendingTaskIndex whenever a reward ad is requested for a bubble.
     */
    public boolean pendingTaskVideo = false;
    public int pendingTaskIndex;
    /**
     * Task chosen from the featured card for a reward ad; when non-null, onVideoRewardResult uses
     * it instead of the bubble at pendingTaskIndex, and handleTaskAt clears it so an earlier card
     * click cannot override a later bubble click.
     */
    public MTaskItem pendingTaskItem;

    /**
     * Static helpers that take the fragment explicitly: getters return one field, setters store
     * and return the given value, and run methods call the matching instance method.
     */
    public static FragmentNewsBinding getBinding(NewsFragment fragment) {
        return fragment.binding;
    }

    public static boolean setSigned(NewsFragment fragment, boolean signed) {
        fragment.signed = signed;
        return signed;
    }

    public static int setCurrentTabIndex(NewsFragment fragment, int index) {
        fragment.currentTabIndex = index;
        return index;
    }

    public static void runCheckSignDayReward(NewsFragment fragment) {
        fragment.checkSignDayReward();
    }

    public static int setPageIndex(NewsFragment fragment, int index) {
        fragment.pageIndex = index;
        return index;
    }

    public static String setLastKey(NewsFragment fragment, String key) {
        fragment.lastKey = key;
        return key;
    }

    public static void runNoOpRefresh(NewsFragment fragment) {
        fragment.noOpRefresh();
    }

    public static CRedrainBean getRedrainBean(NewsFragment fragment) {
        return fragment.redrainBean;
    }

    public static CRedrainBean setRedrainBean(NewsFragment fragment, CRedrainBean bean) {
        fragment.redrainBean = bean;
        return bean;
    }

    /**
     * clickX and clickY are later sent as strings by openTabWithClicks and reset to 0 by
     * submitTaskReward.
     */
    public static long setClickX(NewsFragment fragment, long x) {
        fragment.clickX = x;
        return x;
    }

    public static long setClickY(NewsFragment fragment, long y) {
        fragment.clickY = y;
        return y;
    }

    public static void runFetchTaskBubble(NewsFragment fragment) {
        fragment.fetchTaskBubble();
    }

    public static void runUpdateTaskCountdowns(NewsFragment fragment) {
        fragment.updateTaskCountdowns();
    }

    public static NewsViewModel getViewModel(NewsFragment fragment) {
        return fragment.mViewModel;
    }

    public static MSignData setSignData(NewsFragment fragment, MSignData data) {
        fragment.signData = data;
        return data;
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Scoped to this fragment and built with NewInstanceFactory, so NewsViewModel needs a
        // public no-argument constructor.
        mViewModel =
                new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NewsViewModel.class);
        binding = FragmentNewsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends its per-second view updates, and unregistering pairs with the
        // guarded register in onViewCreated.
        trackDestroy("NewsFragment");
        stopCountdown();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlClick(TabClickEvent flClick) {

        // Selecting the tab fires onTabSelected, which moves the pager and refreshes that page;
        // the grid is closed afterwards.
        binding.tab.selectTab(binding.tab.getTabAt(flClick.getPosition()));

        binding.rv.setVisibility(View.GONE);
        binding.rvLayout.setVisibility(View.GONE);


    }

    @Override
    public void onPause() {
        super.onPause();
        trackPause("NewsFragment");
        // Both stop while paused; onResume calls fetchTaskBubble, and the next taskBubbleData
        // value restarts them through refreshTaskBubbles.
        clearTaskAnimations();
        stopCountdown();
    }

    public final void clearTaskAnimations() {
        // taskLayouts is null until onViewCreated fills it.
        for (int i = 0; i < taskLayouts.size(); i++) {
            taskLayouts.get(i).clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackResume("NewsFragment");
        if (firstResume) {
            firstResume = false;//首次展示跳过刷新
        } else {
            fetchIndexData();
            noOpRefresh();
        }
        // The header is set from the totals held in AppRuntimeData without waiting for the
        // fetchIndexData response.
        if (binding != null) {
            binding.coin.setText(String.valueOf(AppRuntimeData.getInstance().getTotalMoney()));
            binding.money.setText(AppRuntimeData.getInstance().getTotalMoneyYuan() + "元");
        }
        fetchTaskBubble();
        EventBus.getDefault().post(new AdStateEvent(false, 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignResoult(SignResultEvent event) {
        // A failed result resets signed to false, not only a successful one setting it.
        signed = event.isSuccess();
        //签到过了就清除拉新弹窗的展示状态
        if (signed && AppRuntimeData.getInstance().isLaxinShowing()) {
            AppRuntimeData.getInstance().setLaxinShowing(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackCreate("NewsFragment");
        binding.zzImage.setOnClickListener(this::onRewardCenterBtnClick);
        // Both observers follow the view lifecycle, so they detach when the view is destroyed even
        // while the fragment lives on.
        mViewModel.centerData().observe(getViewLifecycleOwner(), this::showMyCenter);
        mViewModel.taskBubbleData().observe(getViewLifecycleOwner(), this::onTaskBubbleUpdate);
        binding.fl.setOnClickListener(this::onChannelMoreClick);
        binding.rvLayout.setOnClickListener(this::hideChannelGrid);
        binding.zzTitle.setOnClickListener(this::onRewardCenterClick);
        binding.sign.setOnClickListener(this::onSignAdClick);
        binding.tx.setOnClickListener(this::onTixianClick);
        binding.newHow.setOnClickListener(this::onShowTipClick);
        binding.zxydLayout.setOnClickListener(this::onHideRedRainClick);
        binding.howSure.setOnClickListener(this::onHideTipClick);
        binding.howClose.setOnClickListener(this::onCloseTipClick);
        binding.rpBg.setOnClickListener(this::onRedRainTipClick);
        binding.rpClose.setOnClickListener(this::onHideRedRainTip);
        binding.pointLayout.setOnClickListener(this::onCoinShopClick);
        // These lists must exist before any bubble data is handled, because refreshTaskBubbles,
        // updateTaskCountdowns and clearTaskAnimations index into them.
        taskLayouts = new ArrayList<>();
        taskLayouts.add(binding.point1Layout);
        taskLayouts.add(binding.point2Layout);
        taskLayouts.add(binding.point3Layout);
        taskLayouts.add(binding.point4Layout);
        amountViews = new ArrayList<>();
        amountViews.add(binding.point1Num);
        amountViews.add(binding.point2Num);
        amountViews.add(binding.point3Num);
        amountViews.add(binding.point4Num);
        timerViews = new ArrayList<>();
        timerViews.add(binding.point1Time);
        timerViews.add(binding.point2Time);
        timerViews.add(binding.point3Time);
        timerViews.add(binding.point4Time);

        // Each slot answers clicks on three views, its layout, its icon and its amount text, and
        // all three call handleTaskAt with the slot index.
        binding.point1Layout.setOnClickListener(this::onEntry0Click);
        binding.point2Layout.setOnClickListener(this::onEntry1Click);
        binding.point3Layout.setOnClickListener(this::onEntry2Click);
        binding.point4Layout.setOnClickListener(this::onEntry3Click);
        binding.point1.setOnClickListener(this::onSlot0Click);
        binding.point2.setOnClickListener(this::onSlot1Click);
        binding.point3.setOnClickListener(this::onSlot2Click);
        binding.point4.setOnClickListener(this::onSlot3Click);
        binding.point1Num.setOnClickListener(this::onTab0Click);
        binding.point2Num.setOnClickListener(this::onTab1Click);
        binding.point3Num.setOnClickListener(this::onTab2Click);
        binding.point4Num.setOnClickListener(this::onTab3Click);
        // Must run before the pager adapter is made, because it creates the itemFragments list the
        // adapter keeps.
        initChannels();

        // Keeps one page on each side of the current page alive.
        binding.viewPager.setOffscreenPageLimit(1);
        // The check avoids a duplicate registration when the view is recreated while the fragment
        // instance and its registration remain; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The child fragment manager makes the page fragments children of this fragment.
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(itemFragments, channels, getChildFragmentManager(), getContext());

        binding.viewPager.setAdapter(tabFragmentAdapter);

        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Moves the pager and records the index before restyling, so
                // refreshCurrentFragment below reloads the page now shown.
                binding.viewPager.setCurrentItem(tab.getPosition());

                currentTabIndex = tab.getPosition();

                // The custom tab view is created on first use, by whichever of select or unselect
                // reaches the tab first.
                if (null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.title);
                View line = tab.getCustomView().findViewById(R.id.line);
                // The selected tab gets the TabLayoutTextSize style and a visible underline.
                textView.setTextAppearance(getContext(), R.style.TabLayoutTextSize);
                line.setVisibility(View.VISIBLE);
                textView.setText(channels.get(tab.getPosition()).name);

                refreshCurrentFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.title);
                View line = tab.getCustomView().findViewById(R.id.line);
                // Unselected tabs get the normal style; INVISIBLE keeps the underline's space in
                // the layout.
                textView.setTextAppearance(getContext(), R.style.TabLayoutTextSizeNormal);
                line.setVisibility(View.INVISIBLE);
                textView.setText(channels.get(tab.getPosition()).name);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tabs are built from the adapter's getCount and getPageTitle once the pager is linked.
        binding.tab.setupWithViewPager(binding.viewPager);
        binding.tab.setTabTextColors(getResources().getColor(R.color.white), -1);
        // Initial requests: center data, sign info, red-rain data, the device report and the
        // getTxData request made by fetchHomeConfig.
        fetchIndexData();
        fetchNewsConfig();
        fetchRedrainData();
        reportDeviceInfo();
        fetchHomeConfig();
    }

    private void onTaskBubbleUpdate(MTaskBubbleData mTaskBubbleData) {
        // The passed value is not read; refreshTaskBubbles reads the current value from the view
        // model itself.
        refreshTaskBubbles();


    }

    private void showMyCenter(MMyCenter mMyCenter) {
        binding.coin.setText(mMyCenter.getCredits());
        binding.money.setText(mMyCenter.getMoney() + "元");

    }

    private void hideChannelGrid(View v) {
        binding.rvLayout.setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);
    }

    private void onChannelMoreClick(View v) {
        toggleChannelGrid();
    }

    public final void toggleChannelGrid() {
        //点击更多图标，加载recyclerview
        if (binding.rvLayout.getVisibility() != View.VISIBLE) {
            if (adapter == null) {
                // Layout manager and decoration are set only on the first open, while adapter is
                // still null, so decorations never stack; later opens only hand the list to the
                // existing adapter.
                binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
                binding.rv.addItemDecoration(new SpacingItemDecoration());
                adapter = new MyAdapter(channels);
                binding.rv.setAdapter(adapter);


            } else {
                adapter.setChannels(channels);
            }
            binding.rvLayout.setVisibility(View.VISIBLE);
            binding.rv.setVisibility(View.VISIBLE);
        } else {
            binding.rvLayout.setVisibility(View.GONE);
            binding.rv.setVisibility(View.GONE);
        }
    }

    public final void requestRewardAd(int taskIndex) {
        // The slot index is stored before MainActivity is asked for the ad with scene 7 and tag
        // fra_0, so onVideoRewardResult can find the task when the result arrives.
        pendingTaskIndex = taskIndex;
        pendingTaskVideo = true;
        ((MainActivity) getActivity()).showRewardAdByScene(7, "fra_0");
    }

    private void onTixianClick(View v) {
        Navigator.openTixian(getContext());

    }

    private void onSignAdClick(View v) {
        Navigator.openSignAd(getContext());

    }

    private void onRewardCenterClick(View v) {
        openRewardCenter();

    }

    private void onShowTipClick(View v) {
        setRedrainTipVisible(true);

    }

    private void onHideRedRainClick(View v) {
        showRedRainAnimation(false);

    }

    public final void showRedRainAnimation(boolean show) {
        // Both animations are cleared first so a repeat call restarts them rather than leaving an
        // old one running; false only hides the layout.
        binding.zxydCircle.clearAnimation();
        binding.zxydFinger.clearAnimation();

        if (show) {
            Animation scale_yx = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_yx_circle);
            binding.zxydCircle.startAnimation(scale_yx);

            Animation scale_ = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_yx_finger);
            binding.zxydFinger.startAnimation(scale_);

            binding.zxydLayout.setVisibility(View.VISIBLE);
        } else {
            binding.zxydLayout.setVisibility(View.GONE);
        }

    }

    public final void openRewardAtIndex(int index) {
        requestRewardAd(index);
    }

    private void onTaskItemClick(MTaskItem taskItem, View view) {
        // The featured card goes through dispatchTaskClick, which, unlike handleTaskAt, claims a
        // reward for status 3.
        dispatchTaskClick(taskItem);

    }

    private void onHideTipClick(View v) {
        setRedrainTipVisible(false);

    }

    private void onCloseTipClick(View v) {
        setRedrainTipVisible(false);
    }

    private void onRedRainTipClick(View v) {
        openRewardAndHideTip();

    }

    private void onHideRedRainTip(View v) {
        hideRedRainTipAndOpen();
    }

    private void onCoinShopClick(View v) {
        openCoinShop();

    }

    private void onEntry0Click(View v) {
        handleTaskAt(0);
    }

    private void onEntry1Click(View v) {
        handleTaskAt(1);

    }

    private void onEntry2Click(View v) {
        handleTaskAt(2);

    }

    private void onRewardCenterBtnClick(View v) {
        openRewardCenter();


    }

    private void onEntry3Click(View v) {
        handleTaskAt(3);
    }

    private void onSlot0Click(View v) {
        handleTaskAt(0);
    }

    private void onSlot1Click(View v) {
        handleTaskAt(1);
    }

    private void onSlot2Click(View v) {
        handleTaskAt(2);
    }

    private void onSlot3Click(View v) {
        handleTaskAt(3);
    }

    private void onTab0Click(View v) {
        handleTaskAt(0);
    }

    private void onTab1Click(View v) {
        handleTaskAt(1);
    }

    private void onTab2Click(View v) {
        handleTaskAt(2);
    }

    private void onTab3Click(View v) {
        handleTaskAt(3);
    }

    //另外四个入口（其实就是任务栏）的点击事件
    public final void handleTaskAt(int index) {
        // index is a slot number from 0 to 3 and must be below the task_list size;
        // refreshTaskBubbles hides slots past the list, so visible slots meet this. Status 4 only
        // shows a toast, a task with sy_time above 0 is ignored, status 3 shows the limit toast,
        // and any other is routed by scene, with unlisted scenes doing nothing. Example: status 1,
        // sy_time 0 and scene 2 calls Navigator.openDatiAd with the task id.
        MTaskItem item = mViewModel.taskBubbleData().getValue().getTask_list().get(index);
        int taskStatus = item.getTask_status();
        if (taskStatus == 4) {
            ToastUtil.showShort("任务已完成");
        } else if (item.getSy_time() <= 0) {
            if (taskStatus == 3) {
                ToastUtil.showShort("气泡视频已达上限");
            } else {
                switch (item.getScene()) {
                    case 1:
                        Navigator.openZpAd(getContext(), item.getId());
                        break;
                    case 2:
                        Navigator.openDatiAd(getContext(), item.getId());
                        break;
                    case 3:
                        Navigator.openCCYAd(getContext(), item.getId());
                        break;
                    case 6:
                        Navigator.openSignAd(getContext());
                        break;
                    case 17:
                        Navigator.openZixunVideoCount(getContext(), item.getId(), item.getTimes(), item.getVtimes(), item.getJg_time());
                        break;
                    case 7:
                        // Clears any task left by a card click so onVideoRewardResult falls back
                        // to task_list at this index.
                        pendingTaskItem = null;
                        openRewardAtIndex(index);
                        break;
                    case 8:
                        handleVideoUnlock(item);
                        break;
                    case 18:
                        Navigator.openPlaceholder(getContext(), item.getId(), item.getTimes(), item.getVtimes(), item.getJg_time(), item.getRate_ad_1());
                        break;
                    case 9:
                        Navigator.openLahuoDialog(getContext(), item.getLogid(), item.getPackagename(), item.getAmount() + "", item.getTxq_num() + "");
                        break;
                    // Here scene 10 opens the home screen, while dispatchTaskClick shows the
                    // red-rain guide for the same scene.
                    case 10:
                        Navigator.openHome(getContext());
                        break;
                    case 11:
                        Navigator.openVideoHome(getContext());
                        break;
                    case 13:
                        openRewardCenterAndNotify();
                        break;
                    case 14:
                        Navigator.openZixun(getContext(), item.getId(), item.getTimes(), item.getVtimes(), item.getJg_time());
                        break;
                    case 15:
                        Navigator.openKanzhuan(getContext(), item.getId());
                        break;
                    // Scenes 31 and 32 are handled only on bubble clicks, not by
                    // dispatchTaskClick.
                    case 31:
                        Navigator.openVideoHome(getContext());
                        break;
                    case 32:
                        Navigator.openWechatRead(getContext(), item.getId());
                        break;
                }
            }
        }
    }

    /**
     * The dialog opens once the watched count vtimes has reached times; otherwise the toast gives
     * the remainder, so times 5 and vtimes 3 asks for 2 more videos.
     */
    public final void handleVideoUnlock(MTaskItem taskItem) {
        if (taskItem.getVtimes() >= taskItem.getTimes()) {
            Navigator.openLaxinDialog(getContext(), taskItem.getLogid(), taskItem.getAmount() + "", taskItem.getTxq_num() + "", taskItem.getShow_amount(), taskItem.getShow_txq_num(), taskItem.getTitle(), taskItem.getIs_draw() == 1);
        } else {
            ToastUtil.showLong("还未解锁，继续看" + (taskItem.getTimes() - taskItem.getVtimes()) + "个视频进行解锁该任务");
        }
    }

    /**
     * Plain navigation used by both reward-center buttons; openRewardCenterAndNotify adds the
     * event.
     */
    public final void openRewardCenter() {
        Navigator.openMainTab(getContext());
    }

    public final void openRewardCenterAndNotify() {
        Navigator.openMainTab(getContext());
        // RewardCenterEvent is posted 500 ms after the navigation instead of with it; new
        // Handler() binds to the calling thread's looper, the main thread on these click paths.
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new RewardCenterEvent());
        }, 500);
    }

    public final void initChannels() {
        // Channels are refilled in display order, the first entry being the first tab, 25 entries
        // in all.
        channels.clear();
        //添加Fragment对应的栏目
        channels.add(new ChannelItem("\u63a8\u8350", 1022));
        channels.add(new ChannelItem("\u5a31\u4e50", 1001));
        channels.add(new ChannelItem("\u89c6\u9891", 1057));
        channels.add(new ChannelItem("\u70ed\u8baf", 1081));
        channels.add(new ChannelItem("\u5065\u5eb7", 1043));
        channels.add(new ChannelItem("\u519b\u4e8b", 1012));
        channels.add(new ChannelItem("\u6bcd\u5a74", 1042));
        channels.add(new ChannelItem("\u751f\u6d3b", 1035));
        channels.add(new ChannelItem("\u6e38\u620f", 1040));
        channels.add(new ChannelItem("\u6c7d\u8f66", 1007));
        channels.add(new ChannelItem("\u8d22\u7ecf", 1006));
        channels.add(new ChannelItem("\u79d1\u6280", 1013));
        channels.add(new ChannelItem("\u70ed\u70b9", 1021));
        channels.add(new ChannelItem("\u56fe\u96c6", 1068));
        channels.add(new ChannelItem("\u641e\u7b11", 1025));
        channels.add(new ChannelItem("\u4f53\u80b2", 1002));
        channels.add(new ChannelItem("\u65f6\u5c1a", 1009));
        channels.add(new ChannelItem("\u5973\u4eba", 1034));
        channels.add(new ChannelItem("\u672c\u5730", 1080));
        channels.add(new ChannelItem("\u770b\u70b9", 1047));
        channels.add(new ChannelItem("\u52a8\u6f2b", 1055));
        channels.add(new ChannelItem("\u5c0f\u54c1", 1062));
        channels.add(new ChannelItem("\u6587\u5316", 1036));
        channels.add(new ChannelItem("\u624b\u673a", 1005));
        channels.add(new ChannelItem("\u623f\u4ea7", 1008));
        // A fresh fragment list is built with the same length and order as channels, which
        // TabFragmentAdapter relies on.
        itemFragments = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            NewsItemFragment newsItemFragment = new NewsItemFragment();
            // Each page gets its channel id under channelId and the app id from AppRuntimeData
            // under subChannelId.
            Bundle args = new Bundle();
            args.putInt("channelId", channels.get(i).getId());
            args.putString("subChannelId", AppRuntimeData.getInstance().getAppId());
            newsItemFragment.setArguments(args);
            itemFragments.add(newsItemFragment);
        }
        // Any earlier animation on pointLayout is cleared before the scale animation starts.
        binding.pointLayout.clearAnimation();
        // 启动放大缩小动画
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_rp_scale);
        binding.pointLayout.startAnimation(animation);
    }

    /**
     * Every fetch here follows one pattern: make ApiService from HttpClient, wrap a request bean
     * with wrapParams, and pass the call with a callback bound to this fragment to
     * HttpClient.request, so results come back through the callback.
     */
    public final void fetchRedrainData() {
        Logger.log("NewsFragment", "getRedrainData  = ");
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        BaseBean baseBean = new BaseBean();

        // RedrainCallback gets false here, while reportRedRainVideo uses RedrainSuccessCallback
        // with true.
        HttpClient.getInstance().request(apiService.getRedrainData(wrapParams(baseBean)), new RedrainCallback(this, false));
    }

    public void fetchNewsConfig() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        BaseBean baseBean = new BaseBean();

        // This requests getSignInfo, so SignInfoCallback handles sign data, not news settings.
        HttpClient.getInstance().request(apiService.getSignInfo(wrapParams(baseBean)), new SignInfoCallback(this));
    }

    public void fetchHomeConfig() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        BaseBean baseBean = new BaseBean();

        // This requests getTxData.
        HttpClient.getInstance().request(apiService.getTxData(wrapParams(baseBean)), new TxDataCallback(this));
    }

    public void fetchIndexData() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        BaseBean baseBean = new BaseBean();

        // Called on every resume after the first as well, to refresh the header values.
        HttpClient.getInstance().request(apiService.getMyCenter(wrapParams(baseBean)), new MyCenterCallback(this, false));
    }

    public final void fetchTaskBubble() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        BaseBean baseBean = new BaseBean();

        // Called from every onResume, so bubbles are reloaded each time the screen returns.
        HttpClient.getInstance().request(apiService.getTaskBubble(wrapParams(baseBean)), new TaskBubbleCallback(this));
    }

    public final void reportDeviceInfo() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        // The millisecond timestamp string is both encoded by RewardRequestBuilder and sent
        // alongside the encoded value in CBBean.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptedData = RewardRequestBuilder.getInstance().encodeRequest(timestamp);

        CBBean requestBean = new CBBean(encryptedData, timestamp);

        HttpClient.getInstance().request(apiService.reportDevice(wrapParams(requestBean)), new TaskListCallback(this));
    }


    public final void openRewardAndHideTip() {
        ((MainActivity) getActivity()).startRewardFlow(28, "fra_0");
        // The reward flow starts with scene 28 and the popup is hidden at once;
        // onVideoRewardResult sends scene 28 to reportRedRainVideo.
        binding.rpLayout.setVisibility(View.GONE);
    }

    public final void openCoinShop() {
        Navigator.openStepGoodFortune(getContext());
    }

    /**
     * Status 4 shows a toast, status 3 claims the reward with claimTaskReward, and otherwise a
     * task still cooling down is ignored and the rest route by scene much like handleTaskAt, with
     * the differences noted below.
     */
    public final void dispatchTaskClick(MTaskItem taskItem) {
        if (taskItem.getTask_status() == 4) {
            ToastUtil.showShort("任务已完成");
        } else if (taskItem.getTask_status() == 3) {
            claimTaskReward(taskItem.getId());
        } else {
            // 冷却中不允许点击
            if (taskItem.getSy_time() > 0) return;
            // 根据任务类型做不同跳转
            switch (taskItem.getScene()) {
                case 6:
                    Navigator.openSignAd(getContext());
                    break;
                case 1:
                    Navigator.openZpAd(getContext(), taskItem.getId());
                    break;
                case 2:
                    Navigator.openDatiAd(getContext(), taskItem.getId());
                    break;
                case 3:
                    Navigator.openCCYAd(getContext(), taskItem.getId());
                    break;
                case 17:
                    Navigator.openZixunVideoCount(getContext(), taskItem.getId(), taskItem.getTimes(), taskItem.getVtimes(), taskItem.getJg_time());
                    break;
                case 7:
                    // The ad is requested with index 0, then the card's task is stored;
                    // onVideoRewardResult prefers pendingTaskItem, so index 0 is not what gets
                    // submitted.
                    openRewardAtIndex(0);
                    pendingTaskItem = taskItem;
                    break;
                case 8:  // 视频解锁
                    handleVideoUnlock(taskItem);
                    break;
                case 18:
                    Navigator.openPlaceholder(getContext(), taskItem.getId(), taskItem.getTimes(), taskItem.getVtimes(), taskItem.getJg_time(), taskItem.getRate_ad_1());
                    break;
                case 9:
                    Navigator.openLahuoDialog(getContext(), taskItem.getLogid(), taskItem.getPackagename(), taskItem.getAmount() + "", taskItem.getTxq_num() + "");
                    break;
                case 10:
                    // Instead of navigating, this shows the red-rain guide overlay and asks the
                    // user to open any news item.
                    showRedRainAnimation(true);
                    ToastUtil.showShort("点击任意一篇资讯，开始完成任务");
                    break;
                case 11:
                    Navigator.openVideoHome(getContext());
                    break;
                case 13:
                    openRewardCenterAndNotify();
                    break;
                case 14:
                    Navigator.openZixun(getContext(), taskItem.getId(), taskItem.getTimes(), taskItem.getVtimes(), taskItem.getJg_time());
                    break;
                case 15:
                    Navigator.openKanzhuan(getContext(), taskItem.getId());
                    break;
            }
        }
    }

    public final void setRedrainTipVisible(boolean visible) {
        binding.howLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public final void hideRedRainTipAndOpen() {
        // The popup is hidden before MainActivity's resumeAfterAd is called with scene 28.
        binding.rpLayout.setVisibility(View.GONE);
        ((MainActivity) getActivity()).resumeAfterAd(28);
    }

    public void onVideoRewardResult(String reOrder, int sceneId) {
        // Scene 28 reports red rain; any other scene submits the pending task. Example: after a
        // bubble click on slot 2, pendingTaskItem is null, so task_list item 2 supplies the id and
        // scene; after a card click, the stored card task is used.
        if (sceneId == 28) {// 红包雨逻辑特殊处理
            reportRedRainVideo(reOrder, sceneId);
        } else {
            MTaskItem taskItem = pendingTaskItem != null ? pendingTaskItem : mViewModel.taskBubbleData().getValue().getTask_list().get(pendingTaskIndex);
            submitTaskReward(taskItem.getId(), reOrder, taskItem.getScene());
        }
    }

    public final boolean canShowRedrain() {
        // Eligible only with data loaded, the rain layout not already visible, sy_num above 0 and
        // more than cdtime seconds since the time stored in PrefsUtils. Example: cdtime 60 and a
        // last show 30 s ago give 30000 > 60000, which is false.
        if (redrainBean == null) {
            return false;
        }

        if (binding.rainBgLayout.getVisibility() == View.VISIBLE) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        long lastShowTime = PrefsUtils.getRedrainShowTime();

        // 数量限制 && 时间间隔判断
        return redrainBean.getSy_num() > 0 &&
                currentTime - lastShowTime > redrainBean.getCdtime() * 1000;
    }

    public void trySignPopup() {
        // The sign dialog opens only when no red rain is due, loading is false and the user has
        // not signed, so a due red rain takes precedence.
        if (!canShowRedrain() && !mViewModel.loading.getValue() && !signed) {
            Navigator.openSignDialog(getActivity(), signData);
        }
    }

    public void openTabWithClicks(int position) {
        ((MainActivity) getActivity()).startRewardPage(position, String.valueOf(clickX), String.valueOf(clickY), true);
    }

    public final void refreshTaskBubbles() {
        // Fills up to four slots, slot i from task_list item i; slots past the list end become
        // INVISIBLE and keep their place. Example: three items with sy_time 5, 12 and 0 show 5S,
        // 12S and 点击领取, hide slot 4 and start a 12000 ms countdown.
        maxCountdownSeconds = 0;
        int totalBubbles = mViewModel.taskBubbleData().getValue().getTask_list().size();

        // 更新所有气泡显示状态
        for (int i = 0; i < taskLayouts.size(); i++) {
            if (totalBubbles > i) {
                MTaskItem taskItem = mViewModel.taskBubbleData().getValue().getTask_list().get(i);

                // An amount of zero or less shows ? instead of show_amount.
                if (taskItem.getAmount() > 0) {
                    amountViews.get(i).setText(String.valueOf(taskItem.getShow_amount()));
                } else {
                    amountViews.get(i).setText("?");
                }

                // 更新倒计时文本
                if (taskItem.getSy_time() > 0) {
                    timerViews.get(i).setText(taskItem.getSy_time() + "S");
                    maxCountdownSeconds = maxCountdownSeconds < taskItem.getSy_time() ? taskItem.getSy_time() : maxCountdownSeconds;
                } else {
                    timerViews.get(i).setText("点击领取");
                }

                // Clearing first restarts the bubble animation rather than layering a new one on
                // it.
                taskLayouts.get(i).clearAnimation();
                taskLayouts.get(i).setVisibility(View.VISIBLE);

                // 动画效果
                Animation scale = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_point);
                taskLayouts.get(i).startAnimation(scale);
            } else {
                taskLayouts.get(i).clearAnimation();
                taskLayouts.get(i).setVisibility(View.INVISIBLE);
            }
        }

        // 启动全局倒计时
        if (maxCountdownSeconds > 0) {
            // startCountdown returns at once if a timer is already running, so a refresh during a
            // countdown keeps the old timer and its length.
            startCountdown(maxCountdownSeconds * 1000);
        }

        updateIndexTaskCard();
    }

    public final void updateIndexTaskCard() {
        // Shows the first index_list item on the card, or hides the card when the list is null or
        // empty.
        List<MTaskItem> indexList = mViewModel.taskBubbleData().getValue().getIndex_list();

        if (indexList != null && indexList.size() != 0) {
            MTaskItem taskItem = indexList.get(0);
            Glide.with(getContext()).load(taskItem.getIcon()).into(binding.icon);
            binding.title.setText(taskItem.getTitle());
            binding.content.setText("额外赠送：");
            binding.coinNum.setText(taskItem.getShow_amount());
            binding.progress.setText("进度：" + taskItem.getVtimes() + "/" + taskItem.getTimes());
            // Status 4 gets the done label and undo background; status 3 the claim label; any
            // other the not-reached label, both with the do background.
            if (taskItem.getTask_status() == 4) {
                binding.get.setText("已完成");
                binding.get.setBackgroundResource(R.drawable.dw_home_btn_undo);
            } else {
                if (taskItem.getTask_status() == 3) {
                    binding.get.setText("领取");
                    binding.get.setBackgroundResource(R.drawable.dw_home_btn_do);
                } else {
                    binding.get.setText("未达标");
                    binding.get.setBackgroundResource(R.drawable.dw_home_btn_do);
                }
            }

            // The listener captures this item, so each refresh replaces it with one for the new
            // first item.
            binding.get.setOnClickListener((v) -> {
                onTaskItemClick(taskItem, v);

            });
            binding.taskLayout.setVisibility(View.VISIBLE);
        } else {
            binding.taskLayout.setVisibility(View.GONE);

        }
    }

    // 启动统一倒计时
    public final void startCountdown(long duration) {
        // A second call while a timer runs is ignored.
        if (countdownRunning) return;

        countdownRunning = true;
        // Ticks once a second for duration milliseconds; each tick and the final onFinish call
        // updateTaskCountdowns, which takes one second off every handled task.
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTaskCountdowns();
            }

            @Override
            public void onFinish() {
                countdownRunning = false;
                updateTaskCountdowns(); // 最终状态更新
            }
        }.start();
    }

    public final void updateTaskCountdowns() {
        // sy_time is decremented on the view model's own task items, so later clicks and refreshes
        // see the reduced value; handleTaskAt ignores a task until its sy_time reaches 0. Only as
        // many items as there are slots are touched.
        List<MTaskItem> taskList = mViewModel.taskBubbleData().getValue().getTask_list();

        for (int i = 0; i < Math.min(taskList.size(), amountViews.size()); i++) {
            MTaskItem item = taskList.get(i);

            if (item.getAmount() > 0) {
                amountViews.get(i).setText(String.valueOf(item.getShow_amount()));
            } else {
                amountViews.get(i).setText("?");
            }

            item.setSy_time(item.getSy_time() - 1);

            // Values at or below 0 show the claim label instead of seconds.
            if (item.getSy_time() > 0) {
                timerViews.get(i).setText(item.getSy_time() + "S");
            } else {
                timerViews.get(i).setText("点击领取");
            }
        }
    }

    // 停止倒计时
    public final void stopCountdown() {
        // Nothing happens when no timer exists; otherwise it is cancelled and the flag cleared so
        // startCountdown can run again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countdownRunning = false;
            countDownTimer = null;
        }
    }

    public final void reportRedRainVideo(String reOrder, int sceneId) {
        Logger.log("NewsFragment", "onRedRainVideoBack  = ");
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        // The millisecond timestamp, the order number, the app key from RetryConfig and a sign
        // code built from order and timestamp go into buildRequestParams; its result is sent with
        // the same timestamp in CPhoneCollectionBean.
        String timestamp = String.valueOf(System.currentTimeMillis());

        // 生成签名数据
        String signCode = RewardRequestBuilder.getInstance().buildRequestParams(
                timestamp,
                reOrder,
                RetryConfig.getInstance().getAppKey(),
                RewardRequestBuilder.getInstance().buildSignCode(reOrder, timestamp),
                ""
        );

        CPhoneCollectionBean requestBody = new CPhoneCollectionBean(signCode, timestamp);

        // RedrainSuccessCallback gets true and the scene id.
        HttpClient.getInstance().request(api.reportRedRain(wrapParams(requestBody)), new RedrainSuccessCallback(this, true, sceneId));
    }

    /**
     * Sent by openTabWithClicks; submitTaskReward resets both to 0.
     */
    public long clickX = 0, clickY = 0;

    // 未签到且今日签到奖励类型为3时标记拉新弹窗展示状态，否则清除
    public final void checkSignDayReward() {
        if (!signed) {
            // signData must be set before this runs while unsigned. The loop matches only at index
            // days, so the test is info item days having type 3; example: 2 signed days and item 2
            // of type 3 set the flag and return. A days value past the list end finds no match and
            // falls through to clearing the flag.
            int days = signData.getSign().getUser().getSevenSignDays();
            List<MSignData.Info> infoList = signData.getSign().getInfo();
            for (int i = 0; i < infoList.size(); i++) {
                if (i == days && infoList.get(i).getType() == 3) {
                    AppRuntimeData.getInstance().setLaxinShowing(true);
                    return;
                }
            }
        }
        AppRuntimeData.getInstance().setLaxinShowing(false);
    }

    public final void submitTaskReward(long taskId, String orderNo, int sceneId) {
        // 重置坐标
        clickX = 0;
        clickY = 0;

        // Signed with the same steps as reportRedRainVideo, then sent as CTaskBean with the task
        // id; AdSuccessCallback receives the scene.
        ApiService api = HttpClient.getInstance().create(ApiService.class);

        // 生成签名参数
        String currentTime = String.valueOf(System.currentTimeMillis());
        String signature = RewardRequestBuilder.getInstance().buildRequestParams(
                currentTime,
                orderNo,
                RetryConfig.getInstance().getAppKey(),
                RewardRequestBuilder.getInstance().buildSignCode(orderNo, currentTime),
                ""
        );

        CTaskBean requestBody = new CTaskBean(signature, currentTime, taskId);

        HttpClient.getInstance().request(api.submitTask(wrapParams(requestBody)), new AdSuccessCallback(this, sceneId));
    }

    public final void claimTaskReward(long taskId) {
        ApiService api = HttpClient.getInstance().create(ApiService.class);

        // Sends the task id with the value 4 in CTaskRewardLogid; TaskFinishCallback handles the
        // result.
        CTaskRewardLogid requestBody = new CTaskRewardLogid(taskId, 4);

        HttpClient.getInstance().request(api.claimTask(wrapParams(requestBody)), new TaskFinishCallback(this));
    }

    public final void noOpRefresh() {
    }

    /** 刷新当前 Fragment */
    public void refreshCurrentFragment() {
        // Skips the refresh when currentTabIndex is past the end of itemFragments.
        if (currentTabIndex < itemFragments.size()) {
            itemFragments.get(currentTabIndex).refresh();
        }
    }
}
