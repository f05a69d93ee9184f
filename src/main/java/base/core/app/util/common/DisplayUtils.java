/*
 * Converts dp to pixels by passing the same arguments to DensityUtil.dp2px.
 */
package base.core.app.util.common;

import android.content.Context;

import app.helper.DensityUtil;

public class DisplayUtils {

    public static int dp(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
