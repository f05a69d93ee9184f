/*
 * Helpers for fragments: beans become Gson JSON request bodies, the host's BaseActivity dialog is
 * shown or hidden with loadingShown tracking it, and page lifecycle events go to StatsReporter
 * through trackPage, which every tracking alias reaches. ResultCallback puts the loading dialog on
 * whichever BaseActivity is on top when a request subscribes, and removes it on error or
 * completion.
 */
package com.xq.qyad.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.xq.qyad.ADApplication;

import app.network.BaseObserver;
import app.network.api.JsonRequestBody;
import app.util.StatsReporter;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 功能描述：Fragment基类
 * Turns beans into JSON request bodies, shows the host activity's loading dialog and reports the
 * page lifecycle to StatsReporter, as BaseActivity does for activities.
 */
public class BaseFragment extends Fragment {

    /**
     * Tag for the page's log lines.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * 获取 body：bean 的 Gson JSON
     */
    public RequestBody toRequestBody(Object body) {
        // Gson serializes the bean's fields, and by Gson's default null fields are left out of the
        // JSON.
        return JsonRequestBody.create(new Gson().toJson(body));
    }

    /**
     * These aliases all produce the same JSON body as toRequestBody.
     */
    public RequestBody buildBody(Object body) {
        return toRequestBody(body);
    }

    public RequestBody buildRequest(Object body) {
        return toRequestBody(body);
    }

    public RequestBody withCommonParams(Object body) {
        return toRequestBody(body);
    }

    public RequestBody wrapParams(Object body) {
        return toRequestBody(body);
    }

    public RequestBody wrapRequest(Object body) {
        return toRequestBody(body);
    }

    /**
     * Whether this page's showLoading dialog is up.
     */
    public boolean loadingShown;

    /**
     * 显示加载框（宿主 Activity 的）
     */
    public void showLoading() {
        // With no BaseActivity host, including a detached fragment whose getActivity() is null,
        // nothing shows and loadingShown is unchanged.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
            loadingShown = true;
        }
    }

    /**
     * 关闭加载框
     */
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
        // Cleared even without a BaseActivity host, so the flag cannot stay set after the fragment
        // detaches.
        loadingShown = false;
    }

    public boolean isLoadingShown() {
        return loadingShown;
    }

    public void dismissLoading() {
        hideLoading();
    }

    /**
     * 页面统计：page 的生命周期事件
     */
    public void trackPage(String page, String action) {
        // Only page and action vary; the other report fields are always empty strings and -1.
        StatsReporter.getInstance().report(page, "", action, -1, "");
    }

    public void trackPageCreate(String page) {
        trackPage(page, "ONCREATE");
    }

    public void trackPageResume(String page) {
        trackPage(page, "ONRESUME");
    }

    public void trackPagePause(String page) {
        trackPage(page, "ONPAUSE");
    }

    public void trackPageDestroy(String page) {
        trackPage(page, "ONDESTORY");
    }

    /**
     * These aliases all funnel into the four track methods, so an override of trackPage changes
     * every one of them.
     */
    public void trackCreate(String page) {
        trackPageCreate(page);
    }

    public void trackResume(String page) {
        trackPageResume(page);
    }

    public void trackPause(String page) {
        trackPagePause(page);
    }

    public void trackDestroy(String page) {
        trackPageDestroy(page);
    }

    public void logPageCreate(String page) {
        trackPageCreate(page);
    }

    public void logPageResume(String page) {
        trackPageResume(page);
    }

    public void logPagePause(String page) {
        trackPagePause(page);
    }

    public void logPageDestroy(String page) {
        trackPageDestroy(page);
    }

    public void markPageCreated(String page) {
        trackPageCreate(page);
    }

    public void markPageResumed(String page) {
        trackPageResume(page);
    }

    public void markPagePaused(String page) {
        trackPagePause(page);
    }

    public void markPageDestroyed(String page) {
        trackPageDestroy(page);
    }

    public void startTracking(String page) {
        trackPageCreate(page);
    }

    public void resumeTracking(String page) {
        trackPageResume(page);
    }

    public void stopTracking(String page) {
        trackPagePause(page);
    }

    public void releaseTracking(String page) {
        trackPageDestroy(page);
    }

    /**
     * Names the page in the log tag and reports its creation.
     */
    public void setPageName(String page) {
        // Replaces TAG with page, then reports creation; a second call reports creation again.
        TAG = page;
        trackPageCreate(page);
    }

    /**
     * 初始化页面：子类按需重写
     */
    public void initPage() {
    }

    /**
     * 页面请求监听：showLoading 时在前台页面显示加载框，出错或完成时关闭。
     * A static nested class, so Java and Kotlin callbacks extend it without an enclosing fragment.
     */
    public static class ResultCallback<T> extends BaseObserver<T> {

        /**
         * Defaults to true, so the no-argument constructor shows the dialog.
         */
        public boolean showLoading = true;

        /**
         * The activity whose dialog this request opened.
         */
        public BaseActivity loadingActivity;

        public ResultCallback() {
        }

        public ResultCallback(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            // The dialog goes on the activity on top at subscription time, which is not
            // necessarily the fragment's host.
            Activity activity = ADApplication.getTopActivity();
            if (showLoading && activity instanceof BaseActivity) {
                // Kept so the same activity is dismissed later, even if another activity has come
                // to the top.
                loadingActivity = (BaseActivity) activity;
                loadingActivity.showDialog();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Error and completion both dismiss, so the dialog closes whichever way the request
            // ends.
            dismissLoading();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            dismissLoading();
        }

        public void dismissLoading() {
            if (loadingActivity != null) {
                loadingActivity.dismissDialog();
                // Nulled so a second call does nothing; with showLoading false it stays null and
                // no dismiss happens.
                loadingActivity = null;
            }
        }
    }

    /**
     * 不显示加载框的请求监听
     */
    public static class SilentResultCallback<T> extends ResultCallback<T> {

        public SilentResultCallback() {
            // Passes false, so no dialog opens and loadingActivity stays null.
            super(false);
        }
    }
}
