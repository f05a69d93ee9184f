/*
 * Opens QYWebActivity the way the 赚赚 tab's VIP阅读 task does, under Robolectric. openVipReading
 * waits for MainActivity, switches tabs, taps the row's 去完成 and finds the page's WebView by
 * walking the view tree. The tests read that WebView through its Robolectric shadow: the last URL
 * loaded, and a history built by hand, which checks that back steps through the page before it
 * closes the activity.
 */
package com.xq.qyad.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.PrefsUtils;

/** The web page, as the VIP reading task opens it with the link the backend gives. */
@RunWith(RobolectricTestRunner.class)
public class QYWebActivityTest {
    private AppHost host;
    private WebView page;

    @Before
    public void openVipReading() throws Exception {
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
        MainScreen.tab(host, "赚赚");
        assertTrue(host.runUntil(() -> host.isShown("VIP阅读"), 5000));
        host.tapIn("VIP阅读", "去完成");
        assertTrue(host.runUntil(() -> host.top() instanceof QYWebActivity, 5000));
        page = find(host.top().getWindow().getDecorView());
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Depth-first, returning the first WebView found; the loop's condition skips children for
     * views that are not ViewGroups.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheBackendsReadingLinkUntilClosed() {
        // The link points at the local backend's port and carries the user id from prefs; the rid
        // value is not checked, only the prefix.
        String link = "http://127.0.0.1:" + host.backend.port() + "/vipread?uid=" + PrefsUtils.getUserId() + "&rid=";
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(link));
        assertTrue(host.isShown("返回"));
        host.tap("关闭");
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 2000));
    }

    @Test
    public void backGoesBackInThePageBeforeLeavingIt() {
        // the engine's history: the article, then a link the reader follows in it
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        // With two history entries the page can go back once.
        shadowOf(page).pushEntryToHistory("http://127.0.0.1:" + host.backend.port() + "/vipread?page=2");
        host.back();
        assertTrue(host.top() instanceof QYWebActivity);
        // The first back calls goBack once and keeps the activity on top.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        host.back();
        // With no page history left, the second back leaves for MainActivity.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 2000));
    }
}
