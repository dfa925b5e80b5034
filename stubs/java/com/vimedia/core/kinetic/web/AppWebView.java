// Stand-in for the vendor SDK's web page activity (com.vimedia.core.kinetic.web.AppWebView): shows "linkUrl" in a WebView titled "title".
package com.vimedia.core.kinetic.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppWebView extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new WebDownloadListener(webView));
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("linkUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Keeps the page's download link and the dialog that confirms it. */
    public static class WebDownloadListener implements DownloadListener {
        public final WebView webView;
        public String downloadUrl;
        public AlertDialog confirmDialog;

        public WebDownloadListener(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            downloadUrl = url;
        }
    }
}
