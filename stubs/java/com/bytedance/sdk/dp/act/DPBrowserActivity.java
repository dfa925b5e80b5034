// Stand-in for the content SDK's browser page: a WebView that loads the URL it was started with.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

public class DPBrowserActivity extends FragmentActivity {
    public static int o00O0O0o;
    public WebView webView;
    public String url;

    public static void start(String url) {
        Pages.start(DPBrowserActivity.class, url);
    }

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
