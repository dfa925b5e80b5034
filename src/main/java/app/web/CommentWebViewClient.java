/*
 * Forwards page start, finish and error events from a WebView to a WebCallback, and does nothing
 * when the callback is null. Each finish and each error goes out under two names, so a panel that
 * overrides either one of a pair still hears it.
 */
package app.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Tells the comment panel when its page starts, finishes or fails. */
public class CommentWebViewClient extends WebViewClient {
    public final WebCallback callback;

    public CommentWebViewClient(WebCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (callback != null) {
            callback.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) {
            callback.onPageFinished(url);
            callback.onPageLoaded(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (callback != null) {
            // The failing URL comes first here, then the code and the description, which differs
            // from the framework's parameter order.
            callback.onReceivedError(failingUrl, errorCode, description);
            callback.onPageError(failingUrl, errorCode, description);
        }
    }
}
