package app.web.util;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Takes a panel's web view down when the panel goes. */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    /** Stops loading and empties the page. */
    public static void release(Context context, WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }

    /** Detaches and destroys the view. */
    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
