/*
 * Builds its whole layout in code: an optional toolbar row above a WebView that fills the
 * remaining height. The arguments Bundle supplies the url, scene and toolbar switches, with a
 * missing Bundle treated as empty. Back first walks the page history and only then falls through
 * to closePage, which finishes the host activity; on the way, scene 34 also posts an EventBus
 * event. onDestroyView destroys the WebView, so later back presses close the page.
 */
package com.xq.qyad.ui.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xq.qyad.ui.BaseFragment;

import app.core.lib.event.VipReadCancelEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * webview 页面：参数 qy_web_url、qy_web_noToolbar、qy_web_hideBack、qy_web_hideClose、qy_web_scene。
 * The toolbar has back (goes back in the page history, else closes), the page title and close.
 * Leaving a VIP reading page (scene 34) posts VipReadCancelEvent.
 */
public class QYWebFragment extends BaseFragment {

    public WebView webView;
    public TextView titleView;
    public String url;
    public int scene;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty Bundle makes every flag take its default: toolbar shown, both buttons visible,
        // scene 0 and a null url.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        url = args.getString("qy_web_url");
        scene = args.getInt("qy_web_scene", 0);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (!args.getBoolean("qy_web_noToolbar", false)) {
            // 12 dp converted to pixels, e.g. density 3 gives 36 px on every side of both buttons.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            LinearLayout toolbar = new LinearLayout(inflater.getContext());
            toolbar.setGravity(Gravity.CENTER_VERTICAL);
            TextView back = new TextView(inflater.getContext());
            back.setText("返回");
            back.setPadding(padding, padding, padding, padding);
            // GONE rather than INVISIBLE, so a hidden button frees its space for the title.
            back.setVisibility(args.getBoolean("qy_web_hideBack", false) ? View.GONE : View.VISIBLE);
            back.setOnClickListener(v -> handleBack());
            titleView = new TextView(inflater.getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            TextView close = new TextView(inflater.getContext());
            close.setText("关闭");
            close.setPadding(padding, padding, padding, padding);
            close.setVisibility(args.getBoolean("qy_web_hideClose", false) ? View.GONE : View.VISIBLE);
            close.setOnClickListener(v -> closePage());
            toolbar.addView(back);
            // Width 0 with weight 1 makes the title take all space left between back and close, so
            // it stays centred between them.
            toolbar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            toolbar.addView(close);
            root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleView exists only when the toolbar was built; with qy_web_noToolbar the page
                // title is dropped.
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
        // Height 0 with weight 1 fills whatever the toolbar leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // An empty or missing url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return root;
    }

    /**
     * 返回：网页能后退则后退，否则关闭页面
     */
    public void handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    public void closePage() {
        // The event is posted before finish, so it also fires when back falls through here with no
        // page history left.
        if (scene == 34) {
            EventBus.getDefault().post(new VipReadCancelEvent(true));
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            // Clearing the field makes handleBack skip canGoBack on a destroyed view and go
            // straight to closePage.
            webView = null;
        }
    }
}
