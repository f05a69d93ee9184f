/*
 * Parent fragment with two text tabs that switches between a NewsItemFragment and a
 * BDVideoFragment in R.id.container by showing and hiding them on the child fragment manager.
 * onViewCreated registers with EventBus, recovers any existing children by tag, opens the news tab
 * and wires the tab clicks. showNewsTab and showVideoTab set isNewsTab, text sizes and underline
 * visibility, tell the video child whether it is visible, and call switchFragment. switchFragment
 * creates and adds the selected child when needed, hides the other and commits. A TabChangedEvent
 * with index 1 forces the news tab.
 */
package com.xq.qyad.ui.bdvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rslkj.ssld.R;
import com.xq.qyad.databinding.FragmentVideoBinding;
import com.xq.qyad.ui.news.NewsItemFragment;

import base.core.app.event.TabChangedEvent;

import app.helper.AppRuntimeData;
import app.helper.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends Fragment {

    private static final String TAG = "VideoFragment";
    /**
     * These tags are used both to add the children and to find them again after recreation, so the
     * two uses must match.
     */
    private static final String NEWS_FRAGMENT_TAG = "news_fragment";
    private static final String VIDEO_FRAGMENT_TAG = "video_fragment";

    public FragmentVideoBinding binding;
    public BDVideoFragment videoFragment;
    public NewsItemFragment newsFragment;
    /**
     * Read only by switchFragment to choose which child to show.
     */
    public boolean isNewsTab = true;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(TAG, "onResume");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view can be created more than once while the fragment object lives on, and onDestroy
        // is the only place that unregisters, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Children are looked up only when the reference is null, so children restored by the
        // manager are reused rather than added a second time under the same tag.
        if (newsFragment == null) {
            newsFragment = (NewsItemFragment) getChildFragmentManager().findFragmentByTag(NEWS_FRAGMENT_TAG);
        }
        if (videoFragment == null) {
            videoFragment = (BDVideoFragment) getChildFragmentManager().findFragmentByTag(VIDEO_FRAGMENT_TAG);
        }
        showNewsTab();
        binding.dVideoText.setOnClickListener(this::onNewsTabClick);
        binding.sVideoText.setOnClickListener(this::onVideoTabClick);
    }

    private void onNewsTabClick(View view) {
        showNewsTab();
    }

    private void onVideoTabClick(View view) {
        showVideoTab();
    }

    /**
     * 将px单位转成sp
     */
    public final int pxToSp(int pxValue) {
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest integer. Example: with scaledDensity
        // 3.0, 36 px gives 12.5 and so 12, and 28 px gives about 9.83 and so 9. setTextSize treats
        // the value as sp, so the text ends up close to the given pixel size.
        return (int) (pxValue / fontScale + 0.5f);
    }

    public final void showNewsTab() {
        isNewsTab = true;
        binding.dVideoText.setTextSize(pxToSp(36));
        binding.dVideoLine.setVisibility(View.VISIBLE);
        binding.sVideoText.setTextSize(pxToSp(28));
        binding.sVideoLine.setVisibility(View.INVISIBLE);
        // Here the switch happens before the video child is marked not visible; showVideoTab marks
        // it visible before switching.
        switchFragment();

        if (videoFragment != null) {
            videoFragment.setUserVisible(false);
        }
    }

    public final void showVideoTab() {
        isNewsTab = false;
        binding.dVideoText.setTextSize(pxToSp(28));
        binding.dVideoLine.setVisibility(View.INVISIBLE);
        binding.sVideoText.setTextSize(pxToSp(36));
        binding.sVideoLine.setVisibility(View.VISIBLE);
        if (videoFragment == null) {
            // Created here so it can be marked visible before switchFragment adds it to the
            // container.
            videoFragment = new BDVideoFragment();
        }
        if (videoFragment != null) {
            videoFragment.setUserVisible(true);
        }
        switchFragment();
    }

    public final void switchFragment() {
        FragmentTransaction transaction;
        if (isNewsTab) {
            if (newsFragment == null) {
                newsFragment = new NewsItemFragment();
                Bundle arguments = new Bundle();
                // These arguments are set only once, when the news child is first created; a child
                // that is reused keeps its earlier arguments.
                arguments.putInt("channelId", 1057);
                arguments.putBoolean("isVideo", true);
                arguments.putString("subChannelId", AppRuntimeData.getInstance().getPlatformId());
                newsFragment.setArguments(arguments);
            }
            transaction = getChildFragmentManager().beginTransaction();
            // Hiding and showing alone do not run the child's lifecycle, so an already added child
            // gets onResume called directly, and the child being hidden gets onPause.
            if (newsFragment.isAdded()) {
                transaction.show(newsFragment);
                newsFragment.onResume();
            } else {
                // Adding with the tag is what lets onViewCreated find the child again later.
                transaction.add(R.id.container, newsFragment, NEWS_FRAGMENT_TAG);
                transaction.show(newsFragment);
            }
            if (videoFragment != null) {
                videoFragment.onPause();
                transaction.hide(videoFragment);
            }

        } else {
            if (videoFragment == null) {
                videoFragment = new BDVideoFragment();
            }
            transaction = getChildFragmentManager().beginTransaction();
            if (videoFragment.isAdded()) {
                transaction.show(videoFragment);
                videoFragment.onResume();
            } else {
                transaction.add(R.id.container, videoFragment, VIDEO_FRAGMENT_TAG);
                transaction.show(videoFragment);
            }
            if (newsFragment != null) {
                newsFragment.onPause();
                transaction.hide(newsFragment);
            }
        }
        // Does not throw if state has already been saved, but then the show/hide change may be
        // lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChanged(TabChangedEvent event) {
        // The event is consumed for every tab index, but only index 1 changes the view here.
        event.consume();
        if (event.getTabIndex() == 1) {
            showNewsTab();
        }
    }
}
