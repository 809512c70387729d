package com.zaldaza.template.developer.ui.common;

import android.webkit.WebView;

/**
 * Shows an HTML text in a WebView.
 */
public class HtmlLoader {
    public static void loadHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
