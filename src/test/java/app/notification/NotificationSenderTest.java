/*
 * Posts the app's notification with a title and a text, then reads it back under id 1 from the
 * shadow NotificationManager. It launches the intent saved in the notification's content
 * PendingIntent, which opens LoadingActivity. Tapping the view named sure must lead to
 * MainActivity, and by then the local backend must hold a user under the id the app saved in its
 * prefs.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.LoadingActivity;
import com.xq.qyad.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.PrefsUtils;

/** The app's standing notification: tapping it starts the app from its start screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSenderTest {
    private AppHost host;

    @After
    public void close() {
        host.close();
    }

    @Test
    public void tappingTheNotificationOpensTheApp() throws Exception {
        host = new AppHost();
        NotificationSender.showNotification(host.app, "松鼠乐读", "今日金币待领取");
        Notification notification = shadowOf(host.app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("今日金币待领取", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        host.launch(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(host.top() instanceof LoadingActivity);
        // The result is not checked here: if sure never shows, tap finds nothing and the
        // MainActivity wait fails instead.
        host.runUntil(() -> host.isShown("sure"), 10000);
        host.tap("sure");
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        assertTrue(host.backend.user(PrefsUtils.getUserId()) != null);
    }
}
