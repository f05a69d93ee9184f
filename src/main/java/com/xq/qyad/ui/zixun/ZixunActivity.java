/*
 * Runs a reading task: a tabbed news feed with one fragment per hard-coded channel, plus a
 * floating countdown and a bottom notice laid over the foreground activity's content. Progress
 * arrives through the intent extras. Each completed countdown sends a reward request, and
 * SendFinishCallback then raises num, sets isFinished and calls updateTexts. ShowPointEvent shows
 * or removes the overlays, and TabClickEvent, posted from the channel grid, selects a tab. Back
 * navigation leaves only once isFinished is true or the user confirms leaving in a dialog.
 */
package com.xq.qyad.ui.zixun;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.google.android.material.tabs.TabLayout;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.dt.CTaskReward;
import com.xq.qyad.databinding.ActivityZixunBinding;
import com.xq.qyad.ui.BaseActivity;

import ui.widgets.CommonDialog;
import app.common.base.event.ShowPointEvent;
import app.kit.core.event.TabClickEvent;
import app.network.ApiService;
import app.network.HttpClient;
import app.helper.AppRuntimeData;
import app.helper.DensityUtil;
import app.helper.Logger;
import app.ui.notice.CountdownView;
import app.ui.notice.NoticeView;
import core.display.common.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZixunActivity extends BaseActivity {
    /**
     * Set in onCreate, and every view lookup in this class goes through it.
     */
    public ActivityZixunBinding binding;

    //目标阅读数，完成数量，文章浏览秒数
    public int target = 5, num = 0, time = 0;
    //任务Id
    public long taskId;
    /**
     * Created lazily by showBottomView and set back to null by dismissBottomView, so null means no
     * notice overlay is held.
     */
    public NoticeView bottomView;
    /**
     * Same lifecycle as bottomView: built in showPointView and nulled in dismissPoint or after a
     * failed showPoint.
     */
    public CountdownView pointView;
    /**
     * Starts as num >= target and is also forced true when the user chooses to leave, which lets
     * onBackPressed close the screen.
     */
    public boolean isFinished = false;
    /**
     * Keeps updateTexts from opening the finish dialog more than once per activity instance.
     */
    private boolean finishDialogShown = false;
    /**
     * Index of the selected tab. It starts at 0 and is used by refreshCurrentFragment to pick a
     * fragment.
     */
    public int currentPosition;

    public MyAdapter flAdapter;
    public List<ZixunItemFragment> dataList;
    public List<ChannelItem> channelList = new ArrayList<>();

    public final void initListeners() {
        binding.back.setOnClickListener(this::onBackClick);
    }

    /**
     * Fills channelList and builds one fragment per channel in the same order, so a tab position
     * indexes both lists. Calling it again clears and rebuilds both.
     */
    public final void initTabs() {
        channelList.clear();
        channelList.add(new ChannelItem("推荐", 1022));
        channelList.add(new ChannelItem("娱乐", 1001));
        channelList.add(new ChannelItem("视频", 1057));
        channelList.add(new ChannelItem("热讯", 1081));
        channelList.add(new ChannelItem("健康", 1043));
        channelList.add(new ChannelItem("军事", 1012));
        channelList.add(new ChannelItem("母婴", 1042));
        channelList.add(new ChannelItem("生活", 1035));
        channelList.add(new ChannelItem("游戏", 1040));
        channelList.add(new ChannelItem("汽车", 1007));
        channelList.add(new ChannelItem("财经", 1006));
        channelList.add(new ChannelItem("科技", 1013));
        channelList.add(new ChannelItem("热点", 1021));
        channelList.add(new ChannelItem("图集", 1068));
        channelList.add(new ChannelItem("搞笑", 1025));
        channelList.add(new ChannelItem("体育", 1002));
        channelList.add(new ChannelItem("时尚", 1009));
        channelList.add(new ChannelItem("女人", 1034));
        channelList.add(new ChannelItem("本地", 1080));
        channelList.add(new ChannelItem("看点", 1047));
        channelList.add(new ChannelItem("动漫", 1055));
        channelList.add(new ChannelItem("小品", 1062));
        channelList.add(new ChannelItem("文化", 1036));
        channelList.add(new ChannelItem("手机", 1005));
        channelList.add(new ChannelItem("房产", 1008));

        // Each fragment receives its channel id and the app id as subChannelId through its
        // arguments bundle.
        dataList = new ArrayList<>();
        for (int i = 0; i < channelList.size(); i++) {
            ZixunItemFragment fragment = new ZixunItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("channelId", channelList.get(i).getId());
            bundle.putString("subChannelId", AppRuntimeData.getInstance().getAppId());
            fragment.setArguments(bundle);
            dataList.add(fragment);
        }

        binding.fl.setOnClickListener(this::onFlToggle);

        // Keeps one page on each side of the current page alive.
        binding.vp.setOffscreenPageLimit(1);
        binding.vp.setAdapter(new TabFragmentAdapter(dataList, channelList, getSupportFragmentManager(), getApplicationContext()));
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.vp.setCurrentItem(tab.getPosition());
                currentPosition = tab.getPosition();
                // A tab gets its custom view the first time it is selected or unselected, and that
                // view is reused afterwards.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }
                TextView textView;
                View line = tab.getCustomView().findViewById(R.id.line);
                textView = tab.getCustomView().findViewById(R.id.title);
                // The selected style and a visible underline mark the active tab; onTabUnselected
                // reverses both.
                textView.setTextAppearance(getApplicationContext(), R.style.TabLayoutTextSize);
                line.setVisibility(View.VISIBLE);
                textView.setText(channelList.get(tab.getPosition()).toString());
                //刷新广告
                refreshCurrentFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }
                TextView textView;
                View line = tab.getCustomView().findViewById(R.id.line);
                textView = tab.getCustomView().findViewById(R.id.title);
                textView.setTextAppearance(getApplicationContext(), R.style.TabLayoutTextSizeNormal);
                line.setVisibility(View.INVISIBLE);
                textView.setText(channelList.get(tab.getPosition()).toString());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tabs are built from the adapter's getCount and getPageTitle, so their titles and
        // order come from channelList.
        binding.tab.setupWithViewPager(binding.vp);
        binding.tab.setTabTextColors(getResources().getColor(R.color.white), Color.WHITE);
    }

    /**
     * Grid of channel titles in the pop-up layer. Tapping a cell posts a TabClickEvent with its
     * position, and onFlClick receives it on the main thread.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ItemViewHolder> {
        public List<ChannelItem> items;

        public MyAdapter(List<ChannelItem> items) {
            this.items = items;
        }

        @Override
        @NonNull
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fl, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            ChannelItem item = items.get(position);
            holder.textView.setText(item.toString());
            holder.textView.setOnClickListener(v -> {
                // position is captured when the cell is bound; the list changes only through
                // updateData, which rebinds every cell.
                EventBus.getDefault().post(new TabClickEvent(position));
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid.
            return items == null ? 0 : items.size();
        }


        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.content);
            }
        }

        /**
         * Replaces the whole list and redraws every cell.
         */
        public void updateData(List<ChannelItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Serves the prebuilt fragments by position. The page count comes from channels, so fragments
     * needs at least as many entries as channels.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        public Context context;
        public List<ZixunItemFragment> fragments;
        public final List<ChannelItem> channels;

        public TabFragmentAdapter(List<ZixunItemFragment> fragments, List<ChannelItem> channels, FragmentManager fm, Context context) {
            super(fm);

            this.context = context;
            this.fragments = fragments;
            this.channels = channels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time; no fragment is created here.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).title;
        }
    }

    /**
     * toString returns the title, which is the text used for both the tab and the grid cell.
     */
    public class ChannelItem {
        public String title;
        public int id;

        public ChannelItem(String title, int id) {
            this.title = title;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * The same button hides the grid layer when it is visible and shows it otherwise.
     */
    private void onFlToggle(View view) {
        if (binding.rvLayout.getVisibility() == View.VISIBLE) {
            //隐藏tab弹层
            binding.rvLayout.setVisibility(View.GONE);
            binding.rv.setVisibility(View.GONE);
        } else {
            //显示tab弹层
            showFl();
        }
    }

    /**
     * Sets up the 4-column grid and its decoration only on the first call, so the spacing is not
     * added twice. Later calls pass the same channelList back.
     */
    private void showFl() {
        if (flAdapter == null) {
            binding.rv.setLayoutManager(new GridLayoutManager(ZixunActivity.this, 4));
            binding.rv.addItemDecoration(new SpaceItemDecoration());
            flAdapter = new MyAdapter(channelList);
            binding.rv.setAdapter(flAdapter);
        } else {
            flAdapter.updateData(channelList);
        }
        binding.rvLayout.setVisibility(View.VISIBLE);
        binding.rv.setVisibility(View.VISIBLE);
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Raw pixels, not dp: 6 on the left and right, 10 on top and 5 at the bottom of each
            // cell.
            outRect.set(6, 10, 6, 5);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun);
        // The binding's root replaces the resource layout set on the line before, and that root is
        // the hierarchy the binding fields refer to.
        binding = ActivityZixunBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.init(this);
        // Registered here and unregistered in onDestroy, so isShowPoint and onFlClick receive
        // events only in between.
        EventBus.getDefault().register(this);
        // Defaults when extras are missing: taskId 0, target 5, num 0, time 30 seconds. Example:
        // allNum 5 with num 5 starts the screen already finished, so back closes it at once.
        taskId = getIntent().getLongExtra("taskId", 0);
        target = getIntent().getIntExtra("allNum", 5);
        num = getIntent().getIntExtra("num", 0);
        time = getIntent().getIntExtra("time", 30);
        isFinished = num >= target;

        initListeners();
        initTabs();
        updateTexts();
    }

    @Override
    public void onBackPressed() {
        Logger.d("ZixunActivity", "isFinish = " + isFinished);
        // While the task is unfinished, back only opens the confirm dialog. Choosing to leave sets
        // isFinished and calls this method again, which then takes this branch.
        if (isFinished) {
            super.onBackPressed();
            finishActivity();
        } else {//弹出一个对话框
            showSureBackDialog();
        }
    }

    public final void finishActivity() {
        finish();
    }


    //刷新当前Fragment的广告
    public void refreshCurrentFragment() {
        // Guards currentPosition against the size of the fragment list.
        if (currentPosition < dataList.size()) {
            dataList.get(currentPosition).refreshAd();
        }
    }

    /**
     * If the tapped tab differs from the current one, selecting it fires onTabSelected, which
     * moves the pager and refreshes the ad; the grid layer is hidden either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlClick(TabClickEvent event) {
        binding.tab.selectTab(binding.tab.getTabAt(event.getPosition()));
        binding.rv.setVisibility(View.GONE);
        binding.rvLayout.setVisibility(View.GONE);
    }

    //刷新阅读数据
    public final void updateTexts() {
        // Writes progress and the minimum reading time to the in-layout bar and, when attached, to
        // the overlay notice. Example: target 5 and num 2 put 5 and 2 into the progress line.
        String point = "看" + target + "篇可完成任务，已看" + num + "篇，加油！";
        String bottom = "（小提示：每篇文章至少阅读" + time + "秒）";
        binding.bottomLayout.noticeText.setText(point);
        binding.bottomLayout.noticeDesText.setText(bottom);
        if (bottomView != null) {
            bottomView.setNotice(point, bottom);//底部通知
        }
        // The finish dialog is shown once, on the first call with num >= target, including calls
        // made from showBottomView.
        if (num >= target) {
            // Once the goal is reached, the countdown is removed, so no further reward requests
            // start from it.
            if (pointView != null) {
                dismissPoint();
            }
            if (!finishDialogShown) {
                finishDialogShown = true;
                showFinishDialog();//完成任务Dialog
            }
        }
    }

    public final void showFinishDialog() {
        CommonDialog dialog;
        // Uses the activity returned by AppActivity.getActivity() to host the dialog when there is
        // one, and falls back to this activity.
        if (AppActivity.getActivity() != null) {
            dialog = new CommonDialog(AppActivity.getActivity(), "恭喜完成阅读任务", "返回即可领取奖励", "我知道了", 15);
        } else {
            dialog = new CommonDialog(this, "恭喜完成阅读任务", "返回即可领取奖励", "我知道了", 15);
        }

        dialog.show();
    }

    public final void showSureBackDialog() {
        Logger.d("ZixunActivity", "toastSureToBack = ");
        // Confirm means keep reading; only the cancel choice changes state.
        CommonDialog e = new CommonDialog(this, "阅读任务还未完成", "是否确定返回？", "继续阅读", 15, "我不看了");
        e.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // Forcing isFinished makes the repeated onBackPressed close the screen instead of
                // reopening this dialog.
                isFinished = true;
                onBackPressed();
            }
        });
        e.show();
    }

    //用来控制是否在当前页面显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPoint(ShowPointEvent e) {
        // Hiding removes both overlays, while showing attaches them and starts the countdown.
        if (e.isShow()) {
            showPoint();
        } else {
            dismissPoint();
            dismissBottomView();
        }
    }

    public final void showPoint() {
        // If attaching throws, for example when AppActivity.getActivity() returns null, the
        // countdown is stopped and dropped so the next showPoint builds a new one.
        try {
            showBottomView();//显示底部
            showPointView();//显示倒计时
        } catch (Exception e) {
            e.printStackTrace();
            if (pointView != null) {
                pointView.cancelTimer();
                pointView = null;
            }
        }
    }

    /**
     * 显示正在时钟计时View
     */
    public final void showPointView() {
        // No countdown is started once the goal is met.
        if (num >= target) {
            return;
        }
        // Built only once. A repeat call reuses the existing view and only calls start2 again.
        if (pointView == null) {
            pointView = new CountdownView(this);
            // Counts down time seconds, the per-article minimum taken from the intent.
            pointView.setCdTime(time);
            // A 61 by 90 dp box pinned to the top right, 20 dp in from the right edge and 120 dp
            // down from the top.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 61.0F), DensityUtil.dip2px(this, 90.0F));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = DensityUtil.dip2px(this, 20.0F);
            layoutParams.topMargin = DensityUtil.dip2px(this, 120.0F);
            pointView.setLayoutParams(layoutParams);
            pointView.setListener(new CountdownView.CountListener() {
                @Override
                public void onCountComplete() {
                    // Each completed count sends one request, and progress moves only if that
                    // request's reply reports success.
                    sendFinishRequest();
                }
            });
            ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).addView(pointView);
        }
        pointView.start2();
    }

    /**
     * 发送阅读完成请求
     */
    public final void sendFinishRequest() {
        ApiService service = HttpClient.getInstance().create(ApiService.class);
        // Reports one finished read for taskId. SendFinishCallback then updates num, isFinished
        // and the texts on this activity.
        HttpClient.getInstance().execute(service.sendTaskReward(getRequestBody(new CTaskReward(taskId, ""))), new SendFinishCallback(this));
    }

    public final void dismissPoint() {
        Log.d("ZixunActivity", "dismissPoint");
        // The timer is cancelled before removal. pointView is cleared in finally, so even a failed
        // removal leaves it null and showPointView will build a new one.
        if (pointView != null) {
            try {
                pointView.cancelTimer();
                // Removes from the first child of the foreground activity's content view, the same
                // container that showPointView and showBottomView add to.
                if (AppActivity.getActivity() != null) {
                    ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).removeView(pointView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pointView = null;
            }
        }
    }

    public final void showBottomView() {
        if (bottomView == null) {
            bottomView = new NoticeView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 75.0F));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomView.setLayoutParams(layoutParams);
            ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).addView(bottomView);
        }
        // Runs on every call, so a new notice gets the current text at once. If num already meets
        // target, the finish dialog can open from here.
        updateTexts();
    }

    public final void dismissBottomView() {
        Log.d("ZixunActivity", "dismissBottomview");
        if (bottomView != null) {
            try {
                // When no foreground activity is available, nothing is removed, but bottomView is
                // still cleared in finally.
                if (AppActivity.getActivity() != null) {
                    ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).removeView(bottomView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                bottomView = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so EventBus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
