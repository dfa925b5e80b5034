// Stand-in for the content SDK's browser page: a WebView that loads the URL it was started with.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

public class DPBrowserActivity extends FragmentActivity {
    public static int o00O0O0o;
    public WebView O000O0;
    public String oO0Oo0Oo;

    public static void oO00Oo0(String url) {
        Pages.start(DPBrowserActivity.class, url);
    }

    /** True when the page may close: the WebView has no page to go back to. */
    public boolean oo0O0oOO() {
        if (O000O0 != null && O000O0.canGoBack()) {
            O000O0.goBack();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oO0Oo0Oo = getIntent().getStringExtra("extra");
        O000O0 = new WebView(this);
        setContentView(O000O0);
        if (oO0Oo0Oo != null) {
            O000O0.loadUrl(oO0Oo0Oo);
        }
    }
}
