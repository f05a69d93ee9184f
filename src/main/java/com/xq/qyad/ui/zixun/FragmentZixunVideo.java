/*
 * Shows video channels as tabs above a ViewPager, with one ZIxunVideoFragmentItem page per
 * channel. setupTabs builds a fixed channel list, creates a page for each channel with that
 * channel's id and the app id as arguments, and links the pager to the tab layout. Selecting a tab
 * moves the pager, restyles the tab and reloads the selected page's ad. The channels and
 * channelFragments lists are read by the same index, so their order and size must stay equal.
 */
package com.xq.qyad.ui.zixun;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.rslkj.ssld.R;
import com.xq.qyad.databinding.FraZixunVideoBinding;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;

import java.util.ArrayList;
import java.util.List;

public class FragmentZixunVideo extends BaseFragment {
    private FraZixunVideoBinding binding;
    /**
     * Index i here matches page i and tab i; the adapter's page count comes from this list.
     */
    private List<ChannelTab> channels = new ArrayList<>();
    private List<ZIxunVideoFragmentItem> channelFragments;
    /**
     * Starts at 0, the first channel, until a tab is selected.
     */
    private int selectedPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FraZixunVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPageName("FragmentZixunVideo");
        setupTabs();
    }

    private void setupTabs() {
        // Cleared so a recreated view does not append the channels a second time.
        channels.clear();
        // The order of these calls sets the tab order; the number is the channelId passed to that
        // page.
        channels.add(new ChannelTab("推荐", 1057));
        channels.add(new ChannelTab("萌萌哒", 1065));
        channels.add(new ChannelTab("小品", 1062));
        channels.add(new ChannelTab("音乐", 1058));
        channels.add(new ChannelTab("搞笑", 1059));
        channels.add(new ChannelTab("影视", 1060));
        channels.add(new ChannelTab("游戏", 1067));
        channels.add(new ChannelTab("生活", 1066));
        channels.add(new ChannelTab("观天下", 1064));
        channels.add(new ChannelTab("娱乐", 1061));
        channels.add(new ChannelTab("社会", 1063));

        // A fresh list is built on each call, and the adapter receives this same list object.
        channelFragments = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            ZIxunVideoFragmentItem fragment = new ZIxunVideoFragmentItem();
            Bundle args = new Bundle();
            args.putInt("channelId", channels.get(i).getChannelId());
            args.putString("subChannelId", AppRuntimeData.getInstance().getAppId());
            fragment.setArguments(args);
            channelFragments.add(fragment);
        }

        // Keeps one page on each side of the current page alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new TabFragmentAdapter(channelFragments, channels, getChildFragmentManager(), getContext()));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                selectedPosition = tab.getPosition();
                // The custom view is created the first time a tab is selected or unselected, and
                // both callbacks reuse it afterwards.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }
                View contentView = tab.getCustomView();
                TextView textView = contentView.findViewById(R.id.title);
                View line = tab.getCustomView().findViewById(R.id.line);
                // The selected tab gets the TabLayoutTextSize style and a visible line;
                // onTabUnselected switches to the normal size and hides the line.
                textView.setTextAppearance(getContext(), R.style.TabLayoutTextSize);
                line.setVisibility(View.VISIBLE);
                textView.setText(channels.get(tab.getPosition()).title);
                // Runs after selectedPosition is updated, so the ad reload targets the newly
                // selected page.
                refreshCurrent();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }
                View contentView = tab.getCustomView();
                TextView textView = contentView.findViewById(R.id.title);
                View line = tab.getCustomView().findViewById(R.id.line);
                textView.setTextAppearance(getContext(), R.style.TabLayoutTextSizeNormal);
                line.setVisibility(View.INVISIBLE);
                textView.setText(channels.get(tab.getPosition()).title);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Builds the tabs from the adapter's page titles, which are the channel titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Both the normal and the selected text color are white.
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.white), Color.WHITE);
    }

    /**
     * Serves the prebuilt pages by index and shares the fragment list with the outer class.
     */
    class TabFragmentAdapter extends FragmentPagerAdapter {
        private Context context;
        private List<ZIxunVideoFragmentItem> fragments;
        private final List<ChannelTab> channels;

        public TabFragmentAdapter(List<ZIxunVideoFragmentItem> fragments, List<ChannelTab> channels, FragmentManager fm, Context ctx) {
            super(fm);
            this.context = ctx;
            this.fragments = fragments;
            this.channels = channels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The manager may return an existing fragment instead of calling getItem. Writing it
            // back into the shared list lets refreshCurrent reach the page actually on screen.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ZIxunVideoFragmentItem) {
                fragments.set(position, (ZIxunVideoFragmentItem) item);
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).title;
        }
    }

    /**
     * Pairs a tab title with its channel id; toString returns the title.
     */
    class ChannelTab {
        private int channelId;
        private String title;

        public ChannelTab(String title, int channelId) {
            this.title = title;
            this.channelId = channelId;
        }

        public int getChannelId() {
            return channelId;
        }

        public String toString() {
            return title;
        }
    }

    /**
     * Does nothing before setupTabs has run or when selectedPosition is past the end of the list.
     */
    public void refreshCurrent() {
        if (channelFragments != null && selectedPosition < channelFragments.size()) {
            channelFragments.get(selectedPosition).reloadAd();
        }
    }
}
