/*
 * Turns on JavaScript and DOM storage for a WebView and gives it a default WebViewClient, so pages
 * it navigates to load inside the view.
 */
package com.zalbetor.huimai.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewHelper {
    public static void setup(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
