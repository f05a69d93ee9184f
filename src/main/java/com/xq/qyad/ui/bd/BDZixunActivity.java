/*
 * Shows a tabbed news reader made of a fixed list of named channels. Each channel is backed by a
 * NewsItemFragment that gets its channel id and the app id as arguments, and the fragments are
 * paged in a ViewPager linked to a TabLayout. Selecting a tab restyles its custom view, records
 * its position in currentTab and tells that fragment to reload its ad. A floating icon toggles a
 * four-column grid of the same channels. Tapping a grid cell posts a TabClickEvent, and onFlClick
 * then selects the matching tab and hides the grid.
 */
package com.xq.qyad.ui.bd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rslkj.ssld.R;
import com.xq.qyad.databinding.ActivityBdZixunBinding;
import com.xq.qyad.ui.BaseActivity;
import com.xq.qyad.ui.news.NewsItemFragment;

import core.display.common.util.ActivityUtil;
import app.kit.core.event.TabClickEvent;
import app.helper.AppRuntimeData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class BDZixunActivity extends BaseActivity {

    /**
     * Index-aligned with channels: fragments.get(i) is built from channels.get(i).
     */
    public List<NewsItemFragment> fragments;
    public ActivityBdZixunBinding binding;

    /**
     * Read from the launching intent; 0 when the extra is absent.
     */
    public long taskId;

    /**
     * Created on the first opening of the channel panel and reused after that.
     */
    public MyAdapter adapter;

    /**
     * Last selected tab index, 0 until a selection callback runs; refreshCurrentFragment reads it.
     */
    public int currentTab;

    /**
     * Shared by the pager adapter, the grid adapter and the tab titles, so its order defines every
     * position used here.
     */
    public List<ChannelItem> channels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_zixun);
        binding = ActivityBdZixunBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.setupWindow(this);
        // Paired with the unregister call on the same object in onDestroy.
        EventBus.getDefault().register(this);
        taskId = getIntent().getLongExtra("taskId", 0);
        initBackListener();
        // Needs binding, so it must stay after the binding is set as content.
        initChannels();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlClick(TabClickEvent e) {
        // The event position is a grid index, and it equals the tab index because the grid and the
        // pager both use the same channels list in the same order.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(e.getPosition()));
        binding.recyclerView.setVisibility(View.GONE);
        binding.recyclerLayout.setVisibility(View.GONE);
    }

    public final void initBackListener() {
        binding.back.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * toString returns only the name, which is what the grid cells display.
     */
    public class ChannelItem {
        public String name;
        public int id;

        public ChannelItem(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    public final void initChannels() {
        // Cleared first so the list holds each channel once even if this runs again.
        channels.clear();
        // Order here fixes the tab order, the page order and the grid order; each number is passed
        // to its fragment as channelId.
        channels.add(new ChannelItem("推荐", 1022));
        channels.add(new ChannelItem("娱乐", 1001));
        channels.add(new ChannelItem("视频", 1057));
        channels.add(new ChannelItem("热讯", 1081));
        channels.add(new ChannelItem("健康", 1043));
        channels.add(new ChannelItem("军事", 1012));
        channels.add(new ChannelItem("母婴", 1042));
        channels.add(new ChannelItem("生活", 1035));
        channels.add(new ChannelItem("游戏", 1040));
        channels.add(new ChannelItem("汽车", 1007));
        channels.add(new ChannelItem("财经", 1006));
        channels.add(new ChannelItem("科技", 1013));
        channels.add(new ChannelItem("热点", 1021));
        channels.add(new ChannelItem("图集", 1068));
        channels.add(new ChannelItem("搞笑", 1025));
        channels.add(new ChannelItem("体育", 1002));
        channels.add(new ChannelItem("时尚", 1009));
        channels.add(new ChannelItem("女人", 1034));
        channels.add(new ChannelItem("本地", 1080));
        channels.add(new ChannelItem("看点", 1047));
        channels.add(new ChannelItem("动漫", 1055));
        channels.add(new ChannelItem("小品", 1062));
        channels.add(new ChannelItem("文化", 1036));
        channels.add(new ChannelItem("手机", 1005));
        channels.add(new ChannelItem("房产", 1008));

        fragments = new ArrayList<>();
        // Builds one fragment per channel with matching index, so the pager and tabs stay in step.
        for (int i = 0; i < channels.size(); i++) {
            NewsItemFragment fragment = new NewsItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("channelId", channels.get(i).getId());
            bundle.putString("subChannelId", AppRuntimeData.getInstance().getAppId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }



        binding.floatIcon.setOnClickListener(this::onMoreClick);
        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new TabFragmentAdapter(fragments, channels, getSupportFragmentManager(), getApplicationContext()));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                currentTab = tab.getPosition();
                // Custom views are inflated lazily, so both the select and the unselect callbacks
                // must handle a tab that has none yet.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }
                TextView text = tab.getCustomView().findViewById(R.id.title);
                View line = tab.getCustomView().findViewById(R.id.line);
                text.setTextAppearance(getApplicationContext(), R.style.TabLayoutTextSize);
                line.setVisibility(View.VISIBLE);
                // The title is set again from channels because the custom view replaces the
                // default tab text.
                text.setText(channels.get(tab.getPosition()).name);
                // Reloads the ad only for the newly selected page.
                refreshCurrentFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }
                TextView text = tab.getCustomView().findViewById(R.id.title);
                View line = tab.getCustomView().findViewById(R.id.line);
                text.setTextAppearance(getApplicationContext(), R.style.TabLayoutTextSizeNormal);
                line.setVisibility(View.INVISIBLE);
                text.setText(channels.get(tab.getPosition()).name);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Both the normal and the selected text colour are white.
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.white), Color.WHITE);
    }


    public void refreshCurrentFragment() {
        // Guards the index, e.g. with 25 channels, 24 reloads the last fragment and 25 would be
        // skipped.
        if (currentTab < fragments.size()) {
            fragments.get(currentTab).refresh();
        }
    }


    private void onMoreClick(View view) {
        toggleChannelPanel();
    }

    public final void toggleChannelPanel() {
        // Closing hides both the layout and the grid, and opening shows both, so the two views
        // always change together.
        if (binding.recyclerLayout.getVisibility() == View.VISIBLE) {
            binding.recyclerLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            if (adapter == null) {
                // Runs only on the first opening, so the grid gets one layout manager and one
                // decoration.
                binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                binding.recyclerView.addItemDecoration(new SpaceItemDecoration());
                adapter = new MyAdapter(channels);
                binding.recyclerView.setAdapter(adapter);
            } else {
                // channels is the same list object, so this mainly forces a full redraw.
                adapter.updateChannels(channels);
            }
            binding.recyclerLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Every cell gets 6 left and right, 10 top and 5 bottom, so neighbours sit 12 apart
            // across and 15 apart down.
            outRect.set(6, 10, 6, 5);
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ChannelViewHolder> {

        @NonNull
        @Override
        public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fl, parent, false);
            return new ChannelViewHolder(view);
        }


        public List<ChannelItem> channels;

        public MyAdapter(List<ChannelItem> channels) {
            super();
            this.channels = channels;
        }

        /**
         * Replaces the list reference and redraws every cell, with no per-item diffing.
         */
        public void updateChannels(List<ChannelItem> newChannel) {
            this.channels = newChannel;
            notifyDataSetChanged();
        }

        public class ChannelViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public ChannelViewHolder(@NonNull View itemView) {
                super(itemView);
                //初始化页面，把布局文件中的组件一一拿到，方便后续对内容赋值
                label = itemView.findViewById(R.id.content);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
            ChannelItem cur = channels.get(position);
            holder.label.setText(cur.toString());
            // The lambda captures the bound position, which the event carries to onFlClick.
            holder.label.setOnClickListener(event -> {
                EventBus.getDefault().post(new TabClickEvent(position));
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of failing.
            return channels == null ? 0 : channels.size();
        }
    }


    /**
     * Takes items from fragments and count and titles from channels; both lists are built together
     * in initChannels, so their sizes match.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        public Context context;
        public List<NewsItemFragment> fragments;
        public final List<ChannelItem> channels;

        public TabFragmentAdapter(List<NewsItemFragment> fragments, List<ChannelItem> channels, FragmentManager manager, Context context) {
            super(manager);
            this.context = context;
            this.fragments = fragments;
            this.channels = channels;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager uses these titles as the tab text.
            return channels.get(position).name;
        }
    }


}
