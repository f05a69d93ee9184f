// Stand-in for the Baidu content SDK's CpuAdView: a plain feed of the channel's items that opens them in a plain landing page.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CpuAdView extends FrameLayout {

    public interface CpuAdViewInternalStatusListener {

        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> data);
    }

    // Items per request; every fifth is an ad, and every other content item a video
    private static final int PAGE_SIZE = 10;
    private static final int VIDEO_SECONDS = 15;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appSid;
    private final int channelId;
    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;
    private final LinearLayout feed;
    private int requests;

    private View landingPage;
    private String videoId;
    private int videoProgress;
    private boolean videoPaused;
    private final Runnable videoTick = this::tickVideo;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        AppActivity.track(context);
        this.appSid = appSid;
        this.channelId = channelId;
        this.param = param;
        this.listener = listener;
        ScrollView scroll = new ScrollView(context);
        feed = new LinearLayout(context);
        feed.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(feed);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Shows the next page of the channel
    public void requestData() {
        // No network request is made in this stub: the page is built locally, unlike the Baidu
        // SDK, which loads the channel's feed from its server.
        handler.post(() -> {
            if (TextUtils.isEmpty(appSid)) {
                listener.loadDataError("empty app sid");
                return;
            }
            requests++;
            feed.removeAllViews();
            int contents = 0;
            int ads = 0;
            for (int i = 0; i < PAGE_SIZE; i++) {
                String id = channelId + "-" + requests + "-" + i;
                boolean ad = i % 5 == 4;
                boolean video = i % 2 == 1;
                TextView row = text(ad ? "广告 " + id : (video ? "视频 " : "资讯 ") + id, 16);
                row.setOnClickListener(v -> {
                    if (ad) {
                        listener.onAdClick();
                    } else {
                        openLandingPage(id, video);
                    }
                });
                feed.addView(row);
                if (ad) {
                    ads++;
                } else {
                    contents++;
                }
            }
            listener.onContentImpression(String.valueOf(contents));
            listener.onAdImpression(String.valueOf(ads));
        });
    }

    public void onResume() {
        if (videoId != null && videoPaused) {
            videoPaused = false;
            status("video", videoId, "vresume");
            handler.postDelayed(videoTick, 1000);
        }
    }

    public void onPause() {
        if (videoId != null && !videoPaused) {
            videoPaused = true;
            handler.removeCallbacks(videoTick);
            status("video", videoId, "vpause");
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The landing page here is a plain view laid over the feed, where the Baidu SDK shows the
     * item's web page.
     */
    private void openLandingPage(String id, boolean video) {
        listener.onContentClick();
        String type = video ? "video" : "news";
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(param.lpDarkMode ? Color.BLACK : Color.WHITE);
        TextView bar = text("< 返回" + (AppActivity.showActionBarTitle ? "    " + id : ""), 18);
        bar.setBackgroundColor(AppActivity.colorTheme.backgroundColor);
        bar.setTextColor(AppActivity.colorTheme.titleColor);
        bar.setOnClickListener(v -> closeLandingPage());
        page.addView(bar);
        ScrollView body = new ScrollView(getContext());
        TextView content = text((video ? "视频播放中\n" : "") + type + " " + id, param.lpFontSize.sp);
        content.setTextColor(param.lpDarkMode ? Color.WHITE : Color.BLACK);
        content.setMinHeight(getResources().getDisplayMetrics().heightPixels * 2);
        body.addView(content);
        body.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            Map<String, Object> data = data(type, id, "scroll");
            data.put("webContentH", content.getHeight());
            data.put("webScroolY", y);
            listener.onLpContentStatus(data);
        });
        page.addView(body, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        landingPage = page;
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        status(type, id, "jump");
        if (video) {
            videoId = id;
            videoProgress = 0;
            videoPaused = false;
            status(type, id, "vstart");
            handler.postDelayed(videoTick, 1000);
        }
    }

    private void closeLandingPage() {
        handler.removeCallbacks(videoTick);
        videoId = null;
        if (landingPage != null) {
            removeView(landingPage);
            landingPage = null;
        }
        listener.onExitLp();
    }

    /**
     * Progress counts fixed one-second ticks up to VIDEO_SECONDS whatever the item, where the
     * Baidu SDK reports the playing video's real duration and position.
     */
    private void tickVideo() {
        if (videoId == null) {
            return;
        }
        videoProgress++;
        if (videoProgress >= VIDEO_SECONDS) {
            status("video", videoId, "vcomplete");
            videoId = null;
        } else {
            handler.postDelayed(videoTick, 1000);
        }
    }

    private void status(String type, String id, String act) {
        listener.onLpContentStatus(data(type, id, act));
    }

    private Map<String, Object> data(String type, String id, String act) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("contentId", id);
        data.put("act", act);
        if ("video".equals(type)) {
            data.put("vduration", VIDEO_SECONDS);
            data.put("vprogress", videoProgress);
        }
        return data;
    }

    private TextView text(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(videoTick);
    }
}
