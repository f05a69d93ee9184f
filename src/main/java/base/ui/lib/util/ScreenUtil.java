package base.ui.lib.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: the activity's density is set so the screen is DESIGN_WIDTH_DP wide, the width
 * the layouts and the dp sizes in code are drawn for.
 */
public class ScreenUtil {

    public static final float DESIGN_WIDTH_DP = 375f;

    public static void init(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
