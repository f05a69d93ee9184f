/*
 * The static fields are set in onCreate and read through the getters from anywhere, so
 * getAppContext returns null until onCreate has run. The order of steps matters: ActivityStack is
 * registered first so every activity is recorded, then runtime data and the ad SDK are
 * initialized, and only then is the foreground tracker added.
 */
package com.xq.qyad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import ad.manager.ActivityStack;
import ads.ttsdk.TtAdManagerHolder;
import app.helper.AppRuntimeData;

/**
 * 应用入口：保存全局 Context 和渠道号，启动时初始化运行时数据和穿山甲(GroMore) SDK，
 * LoadingActivity 的开屏广告等待它初始化完成。它还记住当前在前台的页面，Fragment 的请求回调在它上面显示加载框。
 */
public class ADApplication extends Application {

    /**
     * 渠道号，随每个请求的设备信息上报（from）
     */
    public static String channel = "official";

    private static Context appContext;

    /**
     * Kept weak so the application never holds a finished activity alive. It starts as an empty
     * reference, so getTopActivity returns null rather than throwing before the first resume.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The resumed activity, or null while none is resumed.
     */
    public static Activity getTopActivity() {
        return topActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // 从启动起记录所有页面，exitApp 才能全部关闭
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        AppRuntimeData.getInstance().init(this);
        TtAdManagerHolder.getInstance().initSdk(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The identity check keeps a late pause of some other activity from clearing the
                // entry that a newer resume has already set.
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
