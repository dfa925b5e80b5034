/*
 * Reacts to a dismiss callback by asking the held fragment's HotNewsViewModel to load hot news
 * again, passing false to loadHotNews.
 */
package app.hot.input.listener;

import app.crypto.decode.Base64Decoder;
import app.loadmore.callback.OnDismissCallback;
import app.runtime.intrinsics.NullChecks;

public final class DialogDismissListener implements OnDismissCallback {
    public final ListFragment host;

    public DialogDismissListener(ListFragment listFragment) {
        this.host = listFragment;
    }

    @Override
    public final void onDismiss() {
        ListFragment listFragment = this.host;
        ListFragment.Companion companion = ListFragment.Companion;
        // Throws if the held fragment is null, before the view model is touched.
        NullChecks.checkNotNullParameter(listFragment, Base64Decoder.decodeBase64Keyed(new byte[0], 55));
        ((HotNewsViewModel) listFragment.getViewModel()).loadHotNews(false);
    }
}
