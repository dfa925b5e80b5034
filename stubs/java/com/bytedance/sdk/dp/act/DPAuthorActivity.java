// Stand-in for the content SDK's author page: a WebView on the author's page of the item set in oooO0o.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.IDPDrawListener;

public class DPAuthorActivity extends FragmentActivity {
    public static app.news.model.FeedItem oooO0o;
    public static IDPDrawListener oOO00Oo0;
    public WebView O000O0_2;
    public String oO00Oo0;

    /** True when the page may close: the WebView has no page to go back to. */
    public boolean oO00Oo0() {
        if (O000O0_2 != null && O000O0_2.canGoBack()) {
            O000O0_2.goBack();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oO00Oo0 = getIntent().getStringExtra("extra");
        O000O0_2 = new WebView(this);
        setContentView(O000O0_2);
        if (oO00Oo0 != null) {
            O000O0_2.loadUrl(oO00Oo0);
        }
    }
}
