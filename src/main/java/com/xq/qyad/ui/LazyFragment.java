/*
 * Base fragment that inflates its layout, then tracks whether it is really visible: resumed, not
 * hidden and with the user-visible hint set. Every lifecycle or hint callback re-runs
 * checkLazyLoad, which fires dispatchVisible only when that combined state flips. The first true
 * transition also calls onFragmentFirstVisible, which by default reaches onLazyLoad through
 * loadData. The three public flags are this shared state; onDestroyView resets them so a recreated
 * view loads again.
 */
package com.xq.qyad.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 懒加载 Fragment：视图由 getLayoutRes 创建，第一次对用户可见时才加载数据。
 * Visible means resumed, shown and, inside a ViewPager, the current page (user visible hint).
 * Each change of that state calls onFragmentResume or onFragmentPause, the first visible one
 * also onFragmentFirstVisible.
 */
public abstract class LazyFragment extends BaseFragment {

    public boolean isViewCreated = false;
    public boolean isFirstVisible = true;
    public boolean isFragmentVisible = false;

    public abstract int getLayoutRes();

    /**
     * 初始化视图
     */
    public void initView(View view) {
        initViews(view);
    }

    public void initViews(View view) {
    }

    /**
     * 第一次可见：加载数据
     */
    public void onFragmentFirstVisible() {
        loadData();
    }

    public void loadData() {
        onLazyLoad();
    }

    public void onLazyLoad() {
    }

    public void onFragmentResume() {
        trackPageResume(TAG);
    }

    public void onFragmentPause() {
        trackPagePause(TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        initView(view);
        // Set only after initView, so visibility checks triggered during view setup are ignored.
        isViewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting isFirstVisible means a fragment whose view is rebuilt, for example after
        // leaving the ViewPager's cache, gets onFragmentFirstVisible and reloads.
        isViewCreated = false;
        isFragmentVisible = false;
        isFirstVisible = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint set before the view exists is ignored here; the later onResume check picks it up.
        checkLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause directly instead of recomputing, because isResumed may still be true
        // during this callback.
        if (isFragmentVisible) {
            dispatchVisible(false);
        }
    }

    /**
     * 检查可见状态，变化时分发（首次可见时懒加载）
     */
    public void checkLazyLoad() {
        if (!isViewCreated) {
            return;
        }
        // Example: a resumed ViewPager page that is not current has hint false, so visible is
        // false and nothing fires; swiping to it sets the hint, visible becomes true and the page
        // loads data, then resumes.
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible != isFragmentVisible) {
            dispatchVisible(visible);
        }
    }

    public void lazyLoad() {
        checkLazyLoad();
    }

    public void runDeferredTask() {
        checkLazyLoad();
    }

    public final void dispatchVisible(boolean visible) {
        isFragmentVisible = visible;
        if (visible) {
            // The first-visible load runs before onFragmentResume, so resume tracking follows the
            // data request.
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }
}
