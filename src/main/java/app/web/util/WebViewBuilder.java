package app.web.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The settings a comment panel's web view gets. */
public class WebViewBuilder {
    public final Context context;
    public boolean enableCache = true;
    public boolean enableJs = true;

    public WebViewBuilder(Context context) {
        this.context = context;
    }

    public void apply(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // The comment pages run their own scripts; enableJs adds file and content access.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(enableJs);
        settings.setAllowContentAccess(enableJs);
        settings.setCacheMode(enableCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }
}
