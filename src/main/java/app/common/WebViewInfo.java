package app.common;

import android.webkit.WebView;

/** What a page's web view showed: its address, title and scroll height. */
public class WebViewInfo {
    public String url;
    public String title;
    public int contentHeight;

    public static WebViewInfo fromWebView(WebView webView) {
        WebViewInfo info = new WebViewInfo();
        if (webView != null) {
            info.url = webView.getUrl();
            info.title = webView.getTitle();
            info.contentHeight = webView.getContentHeight();
        }
        return info;
    }
}
