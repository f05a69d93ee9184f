// Stand-in for CSJ/GroMore's ad loader, the mediation host: it serves reward, full-screen and splash ads itself at once, and feed and banner slots through the custom adapters configured for them.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;

import java.util.List;

public class TTAdNative {

    // The custom networks the GroMore console configures for this app's feed and banner slots
    public static String feedAdapter = "com.ads.gromore.custom.gdt.GdtCustomerNative";
    public static String bannerAdapter = "com.ads.gromore.custom.gdt.GdtCustomerBanner";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        // Any non-empty code id succeeds on the next main-loop pass without a network request, and
        // both cached callbacks follow the load at once; the SDK fetches the ad first.
        handler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onError(40006, "unknown code id: '" + adSlot.getCodeId() + "'");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(adSlot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onError(40006, "unknown code id: '" + adSlot.getCodeId() + "'");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /**
     * The timeout is ignored here, unlike the SDK, which fails the splash load when it runs out.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(40006, "unknown code id: '" + adSlot.getCodeId() + "'"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, adSlot.getCodeId());
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    /**
     * The adapter class is fixed by feedAdapter and made by reflection on each call, while GroMore
     * picks custom adapters from the slot's mediation config.
     */
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        try {
            ((MediationCustomNativeLoader) Class.forName(feedAdapter).getDeclaredConstructor().newInstance()).hostLoad(context, adSlot, listener);
        } catch (ReflectiveOperationException e) {
            handler.post(() -> listener.onError(40029, "custom adapter not found: " + feedAdapter));
        }
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        try {
            ((MediationCustomBannerLoader) Class.forName(bannerAdapter).getDeclaredConstructor().newInstance()).hostLoad(context, adSlot, listener);
        } catch (ReflectiveOperationException e) {
            handler.post(() -> listener.onError(40029, "custom adapter not found: " + bannerAdapter));
        }
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
