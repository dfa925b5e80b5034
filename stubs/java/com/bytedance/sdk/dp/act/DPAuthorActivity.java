// Stand-in for the content SDK's author page: a WebView on the author's page of the item in its static item field.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.IDPDrawListener;

public class DPAuthorActivity extends FragmentActivity {
    public static app.news.model.FeedItem item;
    public static IDPDrawListener listener;
    public WebView webView;
    public String url;

    /** True when the page may close: the WebView has no page to go back to. */
    public boolean canClose() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("extra");
        webView = new WebView(this);
        setContentView(webView);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
