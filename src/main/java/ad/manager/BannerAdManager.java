/*
 * Fills a FrameLayout with a banner for a scene. On any platform other than GroMore, it inflates a
 * news-ad layout and hands its two views to a new NativeAdSelfManager. On GroMore, it loads one
 * express banner, destroys any earlier one, and adds the rendered view once rendering succeeds.
 * The load and render callbacks share container with removeCallBack: once it is cleared, a late
 * load destroys its ad and a late render skips adding its view.
 */
package ad.manager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rslkj.ssld.R;

import ad.platform.AdPlatform;
import ad.platform.PlatformHolder;
import ads.ttsdk.TtAdManagerHolder;
import app.helper.Logger;

import java.util.List;

/**
 * A banner slot. GroMore serves a banner (through its custom GDT banner adapter); TopOn and ToBid,
 * which the app has no banner manager for, fill the slot with a native ad of the scene.
 */
public class BannerAdManager {

    /**
     * This is null after removeCallBack, and every callback checks it before touching the slot.
     */
    public FrameLayout container;
    /**
     * This is the banner currently held. Each new load destroys the previous one, so at most one
     * stays alive per manager.
     */
    public TTNativeExpressAd bannerAd;

    public void initBanner(Activity activity, FrameLayout container, int scene) {
        this.container = container;
        if (PlatformHolder.currentPlatform != AdPlatform.GROMORE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_home_news_ad, container, false);
            // The container is cleared first, so a repeated call replaces the earlier ad layout
            // instead of stacking a second one.
            container.removeAllViews();
            container.addView(view);
            // The NativeAdSelfManager is not kept in a field, so removeCallBack has nothing to
            // release on this path.
            new NativeAdSelfManager(view.findViewById(R.id.ad_container), scene, view.findViewById(R.id.self_render_view)).show();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_GROMORE_BANNER_CODE_ID").build();
        TtAdManagerHolder.getInstance().getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.info("BannerAdManager", "banner load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The slot was given up before the load returned, so the fresh ad is destroyed
                // rather than kept.
                if (BannerAdManager.this.container == null) {
                    ads.get(0).destroy();
                    return;
                }
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
                bannerAd = ads.get(0);
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.info("BannerAdManager", "banner click");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.info("BannerAdManager", "banner show, scene " + scene);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The slot may have been given up while the banner loaded.
                        if (BannerAdManager.this.container != null) {
                            BannerAdManager.this.container.removeAllViews();
                            BannerAdManager.this.container.addView(view);
                        }
                    }
                });
                // Rendering is asynchronous; the view reaches the container only in
                // onRenderSuccess.
                bannerAd.render();
            }
        });
    }

    /**
     * Call this when the host screen goes away. It drops the container so pending callbacks stop
     * using it, and it destroys the current banner.
     */
    public void removeCallBack() {
        container = null;
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
