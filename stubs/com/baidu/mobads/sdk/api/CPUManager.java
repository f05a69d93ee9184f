// Stand-in for the Baidu content SDK's CPUManager: a plain list of drama episodes with an ad among them.
package com.baidu.mobads.sdk.api;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class CPUManager {

    private static final int EPISODES = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public CPUManager(Context context) {
        AppActivity.track(context);
    }

    /**
     * Builds the episode list locally with no network request in this stub, unlike the Baidu SDK,
     * which fetches the drama content from its server.
     */
    public CPUComponent loadDramaContent(CPUDramaRequestParams params, CPUDramaListener listener) {
        if (TextUtils.isEmpty(params.appSid)) {
            handler.post(() -> listener.onContentFailed(-1, "empty app sid"));
            return null;
        }
        DramaFragment fragment = new DramaFragment();
        fragment.listener = listener;
        fragment.dramaId = String.valueOf(Math.abs((params.appSid + params.customUserId).hashCode()));
        handler.post(listener::onContentLoaded);
        return new CPUComponent(fragment);
    }

    public static class DramaFragment extends Fragment {

        CPUDramaListener listener;
        String dramaId;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = inflater.getContext();
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 1; i <= EPISODES; i++) {
                CPUDramaResponse episode = new CPUDramaResponse(dramaId + "-" + i);
                LinearLayout row = new LinearLayout(context);
                TextView title = new TextView(context);
                title.setText("短剧 第" + i + "集");
                title.setOnClickListener(v -> listener.onVideoPlay(episode));
                Button collect = new Button(context);
                collect.setText("收藏");
                collect.setOnClickListener(v -> listener.onVideoCollect(episode));
                row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                row.addView(collect);
                list.addView(row);
                if (i == EPISODES / 2) {
                    TextView ad = new TextView(context);
                    ad.setText("广告");
                    ad.setOnClickListener(v -> listener.onAdClick(CPUAdType.FEED));
                    list.addView(ad);
                }
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(list);
            return scroll;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (listener != null) {
                listener.onADExposed(CPUAdType.FEED);
            }
        }
    }
}
