/*
 * On click, calls goBackOrFinish on the hosting WebPageActivity; the listener starts no reload of
 * its own.
 */
package app.hot.detail.listener;

import android.view.View;

import app.crypto.decode.Base64Decoder;
import app.news.webpage.WebPageActivity;
import app.runtime.intrinsics.NullChecks;

public final class RetryClickListener implements View.OnClickListener {
    public final WebPageActivity host;

    public RetryClickListener(WebPageActivity webPageActivity) {
        this.host = webPageActivity;
    }

    public final void onClick(View view) {
        WebPageActivity webPageActivity = this.host;
        WebPageActivity.Launcher launcher = WebPageActivity.LAUNCHER;
        // The host is checked before the call, so a null host fails with a message rather than a
        // bare NullPointerException.
        NullChecks.checkNotNullParameter(webPageActivity, Base64Decoder.decodeBase64Keyed(new byte[0], 203));
        webPageActivity.goBackOrFinish();
    }
}
