// Stand-in for the voice-read SDK's WebViewUtils: the settings its landing pages need.
package com.meltara.speech.voicereadsdk.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    public static void init(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
