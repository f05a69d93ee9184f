package com.xq.qyad.ui;

import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;

/**
 * The main screen as the start reaches it, for the tests of its tabs. The app's wall clock
 * (the requests' timestamps the backend takes as "now") is the host's clock that host.run moves.
 */
public final class MainScreen {
    /** The text of the reward video the ad stand-in plays; a tap closes it. */
    public static final String VIDEO = "TopOn 激励视频\nYOUR_TOPON_PLACEMENT_ID";

    private MainScreen() {
    }

    /** Starts the backend and the app from its launcher, and agrees to the agreement it asks for first. */
    public static AppHost agreed() throws Exception {
        AppHost host = new AppHost();
        host.launchApp();
        host.runUntil(() -> host.isShown("sure"), 10000);
        host.tap("sure");
        return host;
    }

    /**
     * Taps a tab of the bottom bar, found as the bar that holds 我的: pages show some tabs' names
     * too (the news page's 赚赚 entry).
     */
    public static void tab(AppHost host, String name) {
        host.tapIn("我的", name);
    }

    /**
     * Starts the backend and the app from its launcher, agrees, and waits for the main screen to
     * show the text (a popup of its own may be over it then).
     */
    public static AppHost open(String shown) throws Exception {
        AppHost host = agreed();
        assertTrue(host.runUntil(() -> host.isShown(shown), 30000));
        return host;
    }
}
