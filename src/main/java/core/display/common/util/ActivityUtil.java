package core.display.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup each activity does in onCreate: a transparent status bar with the content laid out
 * full screen beneath it. setup is the implementation; the other names callers use forward to it.
 */
public class ActivityUtil {

    public static void setup(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void init(Activity activity) {
        setup(activity);
    }

    public static void setStatusBar(Activity activity) {
        setup(activity);
    }

    public static void setupWindow(Activity activity) {
        setup(activity);
    }

    public static void adaptActivity(Activity activity) {
        setup(activity);
    }

    public static void addActivity(Activity activity) {
        setup(activity);
    }

    public static void applyFullScreen(Activity activity) {
        setup(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setup(activity);
    }

    public static void initWindow(Activity activity) {
        setup(activity);
    }

    public static void setFullScreen(Activity activity) {
        setup(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setup(activity);
    }
}
