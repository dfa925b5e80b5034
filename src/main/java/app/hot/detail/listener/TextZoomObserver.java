/*
 * Sets the WebView's text zoom from the app-wide text scale level whenever the observed Resource
 * changes. The Resource's content is never read, so it serves only as a trigger. The level comes
 * from TextScaleConfig's shared instance, and the percentage goes to the WebSettings of the
 * WebView in the hosting activity's binding.
 */
package app.hot.detail.listener;

import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Objects;

import app.base.mvvm.binding.BindingActivity;
import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import app.data.resource.Resource;
import app.loadmore.textscale.TextScaleConfig;
import app.news.webpage.WebPageActivity;
import app.runtime.intrinsics.NullChecks;
import app.ui.binding2.WebDetailBinding;

import androidx.lifecycle.Observer;

public final class TextZoomObserver implements Observer {
    public final WebPageActivity host;

    public TextZoomObserver(WebPageActivity webPageActivity) {
        this.host = webPageActivity;
    }

    public final void onChanged(Object obj) {
        BindingActivity bindingActivity = this.host;
        Resource resource = (Resource) obj;
        WebPageActivity.Launcher launcher = WebPageActivity.LAUNCHER;
        NullChecks.checkNotNullParameter(bindingActivity, CrashUtils.xorDecodeString(new byte[0], 162));
        TextScaleConfig.Companion defaultConfig = TextScaleConfig.Companion;
        int scaleLevel = TextScaleConfig.getInstance().getScaleLevel();
        WebPageState webPageState = (WebPageState) bindingActivity.getViewModel();
        WebView webView = ((WebDetailBinding) bindingActivity.getBinding()).webView;
        NullChecks.checkNotNullMessage(webView, CrashUtils.xorDecodeString(new byte[0], 119));
        // The view model is only null-checked here; it takes no part in computing the zoom.
        Objects.requireNonNull(webPageState);
        NullChecks.checkNotNullParameter(webView, Base64Decoder.decodeBase64Keyed(new byte[0], 149));
        WebSettings settings = webView.getSettings();
        NullChecks.checkNotNullMessage(settings, CrashUtils.xorDecodeString(new byte[0], 101));
        // Level 1 maps to 120 percent and level 2 to 140; any other level, including 0 or 3, gives
        // the default 100. Example: at level 2, 16px text renders at about 22px.
        settings.setTextZoom(scaleLevel == 1 ? 120 : scaleLevel == 2 ? 140 : 100);
    }
}
