// Stand-in for the content SDK's WebView: a WebView with JavaScript on that keeps a scroll listener.
package com.bytedance.sdk.dp.core.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DPWebView extends WebView {
    /** Told of the page's scrolls. */
    public interface OOO0 {
    }

    public OOO0 scrollListener;

    public DPWebView(Context context) {
        this(context, null);
    }

    public DPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setOnScrollListener(OOO0 listener) {
        scrollListener = listener;
    }
}
