/*
 * Puts the observed String into the title view of the hosting WebPageActivity's binding.
 */
package app.hot.detail.listener;

import app.base.mvvm.binding.BindingActivity;
import app.crash.util.CrashUtils;
import app.news.webpage.WebPageActivity;
import app.runtime.intrinsics.NullChecks;
import app.ui.binding2.WebDetailBinding;

import androidx.lifecycle.Observer;

public final class TitleObserver implements Observer {
    /**
     * Activity whose binding holds the title view.
     */
    public final WebPageActivity host;

    public TitleObserver(WebPageActivity webPageActivity) {
        this.host = webPageActivity;
    }

    public final void onChanged(Object obj) {
        BindingActivity bindingActivity = this.host;
        String str = (String) obj;
        WebPageActivity.Launcher launcher = WebPageActivity.LAUNCHER;
        NullChecks.checkNotNullParameter(bindingActivity, CrashUtils.xorDecodeString(new byte[0], 28));
        // A null title is skipped, which leaves the previous text on screen instead of clearing
        // it.
        if (str != null) {
            ((WebDetailBinding) bindingActivity.getBinding()).titleView.setText(str);
        }
    }
}
