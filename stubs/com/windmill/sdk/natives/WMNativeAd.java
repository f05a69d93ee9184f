// Stand-in for ToBid's WMNativeAd: a load returns the asked number of plain express ads at once.
package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final WMNativeAdRequest request;
    private List<WMNativeAdData> ads = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(request.placementId)) {
                listener.onError(WindMillError.unknownPlacement(request.placementId), request.placementId);
                return;
            }
            ads = new ArrayList<>();
            for (int i = 0; i < request.adCount; i++) {
                ads.add(new WMNativeAdData(context, request.placementId));
            }
            listener.onFeedAdLoad(request.placementId);
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
