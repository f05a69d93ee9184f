package app.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper {

    /**
     * 判断通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean hasOpen = true;
        // Below API 24 the manager cannot report this, so the result is always true there even if
        // the user turned notifications off.
        if (Build.VERSION.SDK_INT >= 24) {
            hasOpen = manager.areNotificationsEnabled();
        }
        return hasOpen;
    }
}
