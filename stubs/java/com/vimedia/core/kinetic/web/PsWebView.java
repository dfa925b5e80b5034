// Stand-in for the vendor SDK's privacy/agreement web activity (com.vimedia.core.kinetic.web.PsWebView): shows the "info" extra's url and title.
package com.vimedia.core.kinetic.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PsWebView extends Activity {
    public WebView webView;
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Parcelable info = getIntent().getParcelableExtra("info");
        if (info != null) {
            String title = field(info, "title");
            url = field(info, "url");
            if (title != null) {
                setTitle(title);
            }
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }

    private static String field(Object info, String name) {
        try {
            return (String) info.getClass().getField(name).get(info);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Confirms leaving a page: onClose closes the page that was asked for. */
    public static class ConfirmHandler {
        public final Activity activity;
        public final String url;
        public AlertDialog dialog;

        public ConfirmHandler(Activity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        public void onClose(String url) {
            activity.finish();
        }
    }
}
