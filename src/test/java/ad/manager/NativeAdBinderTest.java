package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rslkj.ssld.R;
import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;

import com.xq.qyad.ui.MainScreen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The self-rendered native ad (TopOn) of the main screen's exit panel, as NativeAdBinder fills it. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdBinderTest {
    private AppHost host;

    @After
    public void close() {
        host.close();
    }

    @Test
    public void fillsTheExitPanelsAdFromTheMaterial() throws Exception {
        host = MainScreen.agreed();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 30000));
        host.run(2000);
        host.back();
        assertTrue(host.runUntil(() -> host.isShown("TopOn 信息流 TOPON_NATIVE_SELF_PLACEMENT_ID"), 5000));
        Activity main = host.top();
        View ad = main.findViewById(R.id.ad_container);
        assertEquals("查看详情", ((TextView) ad.findViewById(R.id.native_ad_install_btn)).getText().toString());
        assertEquals("TopOn", ((TextView) ad.findViewById(R.id.native_ad_from)).getText().toString());
        // no icon: its place is kept; no logo: it takes none
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.native_ad_image).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.native_ad_logo).getVisibility());
        // the material's media view, in a 1024:600 box as it gives no image size
        ViewGroup media = ad.findViewById(R.id.native_ad_content_image_area);
        assertEquals(1, media.getChildCount());
        ViewGroup.LayoutParams box = media.getChildAt(0).getLayoutParams();
        int width = main.getResources().getDisplayMetrics().widthPixels - NativeAdBinder.dpToPx(main, 10f);
        assertEquals(width * 600 / 1024, box.height);
    }
}
