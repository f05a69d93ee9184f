/*
 * Keeps a list of live activities, adding each in onActivityCreated and removing it in
 * onActivityDestroyed, so exitApp can finish them newest first and then kill its own process. The
 * other lifecycle callbacks do nothing. The list has no locking; lifecycle callbacks arrive on the
 * main thread.
 */
package ad.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, tracked through the lifecycle callbacks ADApplication registers at
 * start; exitApp finishes them all and ends the process.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    public static volatile ActivityStack instance;
    public final List<Activity> activities = new ArrayList<>();

    /**
     * The instance is volatile, which makes this double-checked locking safe: a thread that sees a
     * non-null instance also sees it fully built.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void exitApp() {
        // The loop walks from the end, so the last-created activity finishes first. finish() only
        // requests destruction, so the removals come later and the indexes stay valid during the
        // loop.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        // The list is cleared by hand because the destroy callbacks that would remove each entry
        // never run once the next line kills the process.
        activities.clear();
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
