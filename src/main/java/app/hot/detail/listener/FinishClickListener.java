/*
 * Closes the web page screen when the view this listener is attached to is clicked, by finishing
 * the hosting WebPageActivity.
 */
package app.hot.detail.listener;

import android.view.View;

import app.crash.util.CrashUtils;
import app.news.webpage.WebPageActivity;
import app.runtime.intrinsics.NullChecks;

public final class FinishClickListener implements View.OnClickListener {
    public final WebPageActivity host;

    public FinishClickListener(WebPageActivity webPageActivity) {
        this.host = webPageActivity;
    }

    public final void onClick(View view) {
        WebPageActivity webPageActivity = this.host;
        WebPageActivity.Launcher launcher = WebPageActivity.LAUNCHER;
        // The host is checked before finish is called, so a null host fails with the check's
        // message instead of a bare NullPointerException.
        NullChecks.checkNotNullParameter(webPageActivity, CrashUtils.xorDecodeString(new byte[0], 99));
        webPageActivity.finish();
    }
}
