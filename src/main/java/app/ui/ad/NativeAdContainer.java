/*
 * Inflates a news-feed ad layout into this RelativeLayout and hands the layout's ad container and
 * self-render view to a NativeAdSelfManager. Building the view does not request an ad; loadAd has
 * to be called for that.
 */
package app.ui.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;

import ad.manager.NativeAdSelfManager;

public class NativeAdContainer extends RelativeLayout {

    public Context context;
    public NativeAdSelfManager adController;
    public ATNativeAdView adContainer;
    public View selfRenderView;

    public NativeAdContainer(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_home_news_ad, this);
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);

        // The views must be looked up before this line because the manager receives them. The
        // value 10 is passed through unchanged.
        adController = new NativeAdSelfManager(adContainer, 10, selfRenderView);
    }

    public void loadAd() {
        // Each call goes to the same manager created in initViews.
        adController.initNativeAd();
    }

}
