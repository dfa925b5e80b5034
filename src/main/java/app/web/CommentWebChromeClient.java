/*
 * Reports a finished page once load progress reaches 100, passing the web view's current URL. When
 * there is no callback, nothing is reported.
 */
package app.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Tells the comment panel when its page has fully loaded. */
public class CommentWebChromeClient extends WebChromeClient {
    public final WebCallback callback;

    public CommentWebChromeClient(WebCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100 && callback != null) {
            callback.onPageFinished(view.getUrl());
        }
    }
}
