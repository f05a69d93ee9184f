/*
 * Switches the static platform choice to GROMORE, starts the app on its main screen with consent,
 * waits for MainActivity and lets 2 s of app time pass. It then presses Back so the exit panel
 * appears, and checks that its feed ad label with the code id shows. Teardown resets the platform
 * to TOPON for later tests.
 */
package com.ads.gromore.custom.gdt;

import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;

import com.xq.qyad.ui.MainScreen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.platform.AdPlatform;
import ad.platform.PlatformHolder;

/** On GroMore, the main screen's exit panel gets its feed ad from the GDT adapter the host loads. */
@RunWith(RobolectricTestRunner.class)
public class GdtCustomerNativeTest {
    private AppHost host;

    @After
    public void close() {
        host.close();
        PlatformHolder.currentPlatform = AdPlatform.TOPON;
    }

    @Test
    public void theExitPanelShowsTheGdtExpressAd() throws Exception {
        PlatformHolder.currentPlatform = AdPlatform.GROMORE;
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
        host.back();
        assertTrue(host.runUntil(() -> host.isShown("GDT 信息流 YOUR_CODE_ID"), 5000));
    }
}
