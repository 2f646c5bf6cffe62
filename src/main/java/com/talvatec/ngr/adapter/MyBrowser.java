/*
 * Loads every clicked link inside the same WebView and returns true to mark it handled.
 */
package com.talvatec.ngr.adapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyBrowser extends WebViewClient{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
