// Stand-in for the Baidu content SDK's AppActivity statics: the current (last resumed) activity and the landing page bar's look.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class AppActivity {

    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static Application tracked;
    static ActionBarColorTheme colorTheme = ActionBarColorTheme.ACTION_BAR_RED_THEME;
    static boolean showActionBarTitle = true;

    public static Activity getActivity() {
        track(null);
        return current.get();
    }

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
        colorTheme = theme;
    }

    public static void setIsShowActionBarTitle(boolean show) {
        showActionBarTitle = show;
    }

    // Follows the activity lifecycle of the running application from the first use on; the
    // application comes from the context given, else from the running process
    static synchronized void track(Context context) {
        Application application = context != null
                ? (Application) context.getApplicationContext() : currentApplication();
        if (application == null || application == tracked) {
            return;
        }
        tracked = application;
        current = new WeakReference<>(context instanceof Activity ? (Activity) context : null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    current.clear();
                }
            }
        });
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
