// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WEB {
    public static void load(Activity activity, WebView webView, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内跳转留在 WebView 里
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
