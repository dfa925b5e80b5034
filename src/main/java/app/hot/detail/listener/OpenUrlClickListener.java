/*
 * Loads a page into the screen's WebView on click, through the view model's loadUrl. The URL is
 * the view model's lastUrl when it is set and otherwise the activity's own url field, so the most
 * recently recorded address is loaded before the fallback.
 */
package app.hot.detail.listener;

import android.view.View;
import android.webkit.WebView;

import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import app.news.webpage.WebPageActivity;
import app.runtime.intrinsics.NullChecks;
import app.ui.binding2.WebDetailBinding;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final WebPageActivity host;

    public OpenUrlClickListener(WebPageActivity webPageActivity) {
        this.host = webPageActivity;
    }

    public final void onClick(View view) {
        WebPageActivity webPageActivity = this.host;
        WebPageActivity.Launcher launcher = WebPageActivity.LAUNCHER;
        NullChecks.checkNotNullParameter(webPageActivity, Base64Decoder.decodeBase64Keyed(new byte[0], 202));
        WebPageState webPageState = (WebPageState) webPageActivity.getViewModel();
        WebView webView = ((WebDetailBinding) webPageActivity.getBinding()).webView;
        NullChecks.checkNotNullMessage(webView, CrashUtils.xorDecodeString(new byte[0], 171));
        String str = ((WebPageState) webPageActivity.getViewModel()).lastUrl;
        // Example: with lastUrl null and url set, the activity's url is loaded; if both are null,
        // null is passed on to loadUrl.
        if (str == null) {
            str = webPageActivity.url;
        }
        webPageState.loadUrl(webView, str);
    }
}
