/*
 * Copies an Integer LiveData value into the progress bar of the hosting WebPageActivity's binding.
 * The value goes to setProgress unchanged; ProgressBar itself clamps anything outside its min and
 * max.
 */
package app.hot.detail.listener;

import android.widget.ProgressBar;

import app.base.mvvm.binding.BindingActivity;
import app.crash.util.CrashUtils;
import app.news.webpage.WebPageActivity;
import app.runtime.intrinsics.NullChecks;
import app.ui.binding2.WebDetailBinding;

import androidx.lifecycle.Observer;

public final class ProgressObserver implements Observer {
    public final WebPageActivity host;

    public ProgressObserver(WebPageActivity webPageActivity) {
        this.host = webPageActivity;
    }

    public final void onChanged(Object obj) {
        BindingActivity bindingActivity = this.host;
        Integer num = (Integer) obj;
        WebPageActivity.Launcher launcher = WebPageActivity.LAUNCHER;
        NullChecks.checkNotNullParameter(bindingActivity, CrashUtils.xorDecodeString(new byte[0], 111));
        ProgressBar progressBar = ((WebDetailBinding) bindingActivity.getBinding()).progressBar;
        // A null progress value fails this check instead of throwing on the unboxing in the next
        // line.
        NullChecks.checkNotNullMessage(num, CrashUtils.xorDecodeString(new byte[0], 104));
        progressBar.setProgress(num.intValue());
    }
}
