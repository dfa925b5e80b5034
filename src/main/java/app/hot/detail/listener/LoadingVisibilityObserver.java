/*
 * Shows or hides the page's progress bar from a Boolean LiveData value, through the hosting
 * WebPageActivity's binding. True makes the bar visible and false hides it with GONE, the reverse
 * of the mapping ContentVisibilityObserver uses for the loading view.
 */
package app.hot.detail.listener;

import android.view.View;
import app.base.mvvm.binding.BindingActivity;
import app.crash.util.CrashUtils;
import app.news.webpage.WebPageActivity;
import app.runtime.intrinsics.NullChecks;
import app.ui.binding2.WebDetailBinding;

import androidx.lifecycle.Observer;

public final class LoadingVisibilityObserver implements Observer {
    public final WebPageActivity host;

    public LoadingVisibilityObserver(WebPageActivity webPageActivity) {
        this.host = webPageActivity;
    }

    public final void onChanged(Object obj) {
        BindingActivity bindingActivity = this.host;
        Boolean bool = (Boolean) obj;
        WebPageActivity.Launcher launcher = WebPageActivity.LAUNCHER;
        NullChecks.checkNotNullParameter(bindingActivity, CrashUtils.xorDecodeString(new byte[0], 254));
        // A null value fails this check, before the unboxing in the test below.
        NullChecks.checkNotNullMessage(bool, CrashUtils.xorDecodeString(new byte[0], 168));
        // GONE rather than INVISIBLE also frees the bar's space in the layout while it is hidden.
        if (bool.booleanValue()) {
            ((WebDetailBinding) bindingActivity.getBinding()).progressBar.setVisibility(View.VISIBLE);
        } else {
            ((WebDetailBinding) bindingActivity.getBinding()).progressBar.setVisibility(View.GONE);
        }
    }
}
