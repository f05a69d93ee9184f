/*
 * Posts one notification that opens the loading screen when tapped. On Android O and later it
 * first registers a high-importance channel, whose ID must match the one given to the builder or
 * the notification is not shown on those versions. The fixed notify ID of 1 makes each call
 * replace the previous notification instead of adding another. setOngoing keeps the user from
 * swiping it away, and setAutoCancel removes it once it is tapped.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rslkj.ssld.R;
import com.xq.qyad.ui.LoadingActivity;

public class NotificationSender {
    /**
     * 显示常驻通知栏
     *
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     */
    public static void showNotification(Context context, String title, String content) {
        // 获取通知管理器
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel again with the same ID on later
        // calls updates it and does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("rsl_jsdr",
                    "rsl_松鼠乐读", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // 创建通知栏点击后执行的意图
        Intent intent = new Intent(context, LoadingActivity.class);
        // NEW_TASK is needed because the context may not be an Activity. Together with CLEAR_TASK
        // it replaces any existing task, so a tap starts fresh from the loading screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call and
        // refreshes its intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 创建通知栏并显示
        notificationManager.notify(1, new
                        NotificationCompat
                        .Builder(context, "rsl_jsdr")
                        .setSmallIcon(R.mipmap.ic_app_icon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setOngoing(true)
                        .build()
        );

    }
}
