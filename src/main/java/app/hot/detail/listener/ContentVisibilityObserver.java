/*
 * Hides or shows the page's loading view from a Boolean LiveData value, through the hosting
 * WebPageActivity's binding. True hides the loading layout's loading view with GONE and false
 * makes it visible, so the loading view is on screen whenever the observed flag is false.
 */
package app.hot.detail.listener;

import android.view.View;
import app.base.mvvm.binding.BindingActivity;
import app.crypto.decode.Base64Decoder;
import app.news.webpage.WebPageActivity;
import app.runtime.intrinsics.NullChecks;
import app.ui.binding2.WebDetailBinding;

import androidx.lifecycle.Observer;

public final class ContentVisibilityObserver implements Observer {
    /**
     * The activity whose binding is changed; it is held for the whole life of the observer.
     */
    public final WebPageActivity host;

    public ContentVisibilityObserver(WebPageActivity webPageActivity) {
        this.host = webPageActivity;
    }

    public final void onChanged(Object obj) {
        BindingActivity bindingActivity = this.host;
        Boolean bool = (Boolean) obj;
        WebPageActivity.Launcher launcher = WebPageActivity.LAUNCHER;
        NullChecks.checkNotNullParameter(bindingActivity, Base64Decoder.decodeBase64Keyed(new byte[0], 125));
        // A null Boolean fails this check, before the unboxing in the test below can throw.
        NullChecks.checkNotNullMessage(bool, Base64Decoder.decodeBase64Keyed(new byte[0], 58));
        if (bool.booleanValue()) {
            ((WebDetailBinding) bindingActivity.getBinding()).loadingLayout.loadingView.setVisibility(View.GONE);
        } else {
            ((WebDetailBinding) bindingActivity.getBinding()).loadingLayout.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
