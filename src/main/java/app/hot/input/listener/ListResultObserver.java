/*
 * Observes list results for the hot-news fragment and updates its list and views. Every result
 * first stops the pull-to-refresh spinner. A success with items moves the header to the top,
 * attaches the adapter if the recycler view has none, closes the callbacks held by existing
 * ItemPair entries, and replaces the adapter items with the output of insertPlaceholders(true,
 * ...). A failure, or a success with no items, shows the empty view only when the adapter holds
 * nothing. Last, newsState, when present, is enabled only for a success.
 */
package app.hot.input.listener;

import android.view.View;
import androidx.lifecycle.Observer;

import java.util.List;

import app.ads.feed.AdInstance;
import app.ads.view.host.ViewHostCallback;
import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import app.data.resource.Resource;
import app.logging2.LogHelper;
import app.model.parcel.AnalyticsListener;
import app.model.parcel.ParcelPayload;
import app.multitype.model.ItemPair;
import app.runtime.intrinsics.NullChecks;
import app.ui.binding2.EmptyRefreshBinding;
import app.ui.page.PageTag;

public final class ListResultObserver implements Observer {
    public final ListFragment host;

    public ListResultObserver(ListFragment listFragment) {
        this.host = listFragment;
    }

    // Replaces the list on a successful non-empty result, closing the old item hosts; shows the empty view when nothing is listed.
    @Override
    public final void onChanged(Object obj) {
        ListFragment listFragment = this.host;
        Resource resource = (Resource) obj;
        ListFragment.Companion companion = ListFragment.Companion;
        NullChecks.checkNotNullParameter(listFragment, CrashUtils.xorDecodeString(new byte[0], 151));
        NullChecks.checkNotNullMessage(resource, Base64Decoder.decodeBase64Keyed(new byte[0], 160));
        ((EmptyRefreshBinding) listFragment.getBinding()).refreshLayout.setRefreshing(false);
        if (resource.isSuccess()) {
            List list = (List) resource.data;
            boolean z = true;
            // z stays true for null or empty data. For example, an empty list takes the else
            // branch, which leaves the current items on screen and shows the empty view only if
            // there are none.
            if (!(list == null || list.isEmpty())) {
                z = false;
            }
            if (!z) {
                AdInstance multiTypeRegistry = AdInstance.INSTANCE;
                List<ParcelPayload> moveHeaderToTop = AdInstance.moveHeaderToTop(list);
                PageTag pageTag = PageTag.INSTANCE;
                LogHelper.log(pageTag, CrashUtils.xorDecodeString(new byte[0], 18), CrashUtils.xorDecodeString(new byte[0], 32));
                // The adapter is attached lazily on the first non-empty success, so the recycler
                // view has no adapter until data arrives.
                if (((EmptyRefreshBinding) listFragment.getBinding()).recyclerView.getAdapter() == null) {
                    ((EmptyRefreshBinding) listFragment.getBinding()).recyclerView.setAdapter(listFragment.getAdapter());
                }
                // The old items are walked before they are replaced, so each ItemPair's binder
                // gets closed. ItemPairs with a null binder, and items of any other type, are
                // skipped.
                for (Object next : listFragment.getAdapter().getItems()) {
                    if (next instanceof ItemPair) {
                        ViewHostCallback viewHostCallback = ((ItemPair) next).binder;
                        if (viewHostCallback == null) {
                            continue;
                        } else {
                            viewHostCallback.close();
                        }
                    }
                }
                // LoadMoreObserver makes the same insertPlaceholders call with false for appended
                // pages. Here true is passed, and the result replaces the whole list rather than
                // being set after it.
                listFragment.getAdapter().replaceItems(((HotNewsViewModel) listFragment.getViewModel()).insertPlaceholders(true, moveHeaderToTop));
            } else if (listFragment.getAdapter().getItems().isEmpty()) {
                ((EmptyRefreshBinding) listFragment.getBinding()).emptyState.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure, the status and message are logged, and the items already shown stay
            // visible.
            PageTag pageTag2 = PageTag.INSTANCE;
            LogHelper.log(pageTag2, Base64Decoder.decodeBase64Keyed(new byte[0], 237), CrashUtils.xorDecodeString(new byte[0], 69) + resource.status + Base64Decoder.decodeBase64Keyed(new byte[0], 80) + resource.message);
            if (listFragment.getAdapter().getItems().isEmpty()) {
                ((EmptyRefreshBinding) listFragment.getBinding()).emptyState.emptyView.setVisibility(View.VISIBLE);
            }
        }
        // This runs for success and failure alike, so newsState follows the latest result.
        AnalyticsListener analyticsListener = ((HotNewsViewModel) listFragment.getViewModel()).newsState;
        if (analyticsListener != null) {
            analyticsListener.setEnabled(resource.isSuccess());
        }
    }
}
