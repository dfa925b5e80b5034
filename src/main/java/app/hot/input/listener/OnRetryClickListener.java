/*
 * Click handler that reloads the list by calling refreshData on the held ListFragment.
 * RefreshListener starts the same reload from a swipe.
 */
package app.hot.input.listener;

import android.view.View;

import app.crypto.decode.Base64Decoder;
import app.runtime.intrinsics.NullChecks;

public final class OnRetryClickListener implements View.OnClickListener {
    public final ListFragment host;

    public OnRetryClickListener(ListFragment listFragment) {
        this.host = listFragment;
    }

    @Override
    public final void onClick(View view) {
        ListFragment listFragment = this.host;
        ListFragment.Companion companion = ListFragment.Companion;
        // Throws if the fragment reference is null, so refreshData is never called on null.
        NullChecks.checkNotNullParameter(listFragment, Base64Decoder.decodeBase64Keyed(new byte[0], 134));
        listFragment.refreshData();
    }
}
