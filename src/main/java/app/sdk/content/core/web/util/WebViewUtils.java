package app.sdk.content.core.web.util;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/** Takes a page's WebView apart when its page goes away: release detaches it, destroy ends it. */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    /** Stops the page's loading and takes the view out of its parent and its own children. */
    public static void release(Context context, WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
    }

    public static void destroy(WebView webView) {
        if (webView != null) {
            webView.destroy();
        }
    }
}
