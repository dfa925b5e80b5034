/*
 * Dismiss callback that asks the news fragment's view model to load news again, passing false and
 * the value of the fragment's news item. When the fragment has no item, it passes null in place of
 * that value.
 */
package app.news.single;

import app.loadmore.callback.OnDismissCallback;
import app.model.parcel.NameValuePair;
import app.runtime.intrinsics.NullChecks;

public final class ErrorCallback implements OnDismissCallback {
    public final NewsSingleFragment presenter;

    public ErrorCallback(NewsSingleFragment newsSingleFragment) {
        this.presenter = newsSingleFragment;
    }

    @Override
    public final void onDismiss() {
        NewsSingleFragment newsSingleFragment = this.presenter;
        NullChecks.checkNotNullParameter(newsSingleFragment,app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 29));
        NewsSingleViewModel viewModel = (NewsSingleViewModel) newsSingleFragment.getViewModel();
        NewsSingleFragment.Companion str = NewsSingleFragment.Companion;
        NameValuePair it = newsSingleFragment.getNewsItem();
        // A missing item does not stop the request; the load still runs with a null value.
        viewModel.loadNews(false, it == null ? null : it.value);
    }
}
