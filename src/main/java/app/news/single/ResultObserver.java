/*
 * Observes the result of a full news load and rebuilds the fragment's list. On a non-empty
 * success, it passes the list through AdInstance.moveHeaderToTop and attaches the list adapter if
 * none is set. It then closes the binders of the current items and replaces them all. An empty or
 * failed result shows the empty view only when the list holds nothing. Last, the loader is enabled
 * or disabled to match whether the result succeeded.
 */
package app.news.single;

import android.view.View;
import java.util.List;

import app.ads.feed.AdInstance;
import app.ads.view.host.ViewHostCallback;
import app.data.resource.Resource;
import androidx.lifecycle.Observer;
import app.logging2.LogHelper;
import app.model.parcel.AnalyticsListener;
import app.model.parcel.ParcelPayload;
import app.multitype.model.ItemPair;
import app.runtime.intrinsics.NullChecks;
import app.ui.page.PageTag;

public final class ResultObserver implements Observer {
    public final NewsSingleFragment presenter;

    public ResultObserver(NewsSingleFragment newsSingleFragment) {
        this.presenter = newsSingleFragment;
    }

    @Override
    public final void onChanged(Object it) {
        NewsSingleFragment this_$iv = this.presenter;
        Resource<List<ParcelPayload>> result = (Resource) it;
        NewsSingleFragment.Companion companion = NewsSingleFragment.Companion;
        NullChecks.checkNotNullParameter(this_$iv,app.crypto.decode.Base64Decoder.decodeBase64Keyed(new byte[]{}, 236));
        NullChecks.checkNotNullMessage(result,app.crypto.decode.Base64Decoder.decodeBase64Keyed(new byte[]{}, 200));
        // Stopped before any branch, so the refresh spinner ends on success and on failure.
        this_$iv.getBinding().refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List list = (List) result.data;
            if (!(list == null || list.isEmpty())) {
                List<ParcelPayload> realList = AdInstance.INSTANCE.moveHeaderToTop(list);
                LogHelper.log(PageTag.INSTANCE, app.crypto.decode.Base64Decoder.decodeBase64Keyed(new byte[]{}, 88), app.crypto.decode.Base64Decoder.decodeBase64Keyed(new byte[]{}, 70));
                if (this_$iv.getBinding().recyclerView.getAdapter() == null) {
                    this_$iv.getBinding().recyclerView.setAdapter(this_$iv.getListViewModel());
                }
                // Close the item binders before the list is replaced
                for (Object it2 : this_$iv.getListViewModel().getItems()) {
                    // Only ItemPair entries carry a binder. Entries of other types, and pairs
                    // whose binder is null, are skipped.
                    if (it2 instanceof ItemPair) {
                        ViewHostCallback viewHostCallback = ((ItemPair) it2).binder;
                        if (viewHostCallback == null) {
                            continue;
                        }
                        viewHostCallback.close();
                    }
                }
                // insertItems is called with true here, unlike the paging path's false, and
                // replaceItems swaps out the whole list rather than adding to it.
                this_$iv.getListViewModel().replaceItems(((NewsSingleViewModel) this_$iv.getViewModel()).insertItems(true, realList));
            } else if (this_$iv.getListViewModel().getItems().isEmpty()) {
                this_$iv.getBinding().emptyState.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // The failure's status and message are logged together before deciding whether to show
            // the empty view.
            LogHelper.log(PageTag.INSTANCE, app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 208), app.crypto.decode.Base64Decoder.decodeBase64Keyed(new byte[]{}, 214) + result.status + app.crypto.decode.Base64Decoder.decodeBase64Keyed(new byte[]{}, 177) + result.message);
            if (this_$iv.getListViewModel().getItems().isEmpty()) {
                this_$iv.getBinding().emptyState.emptyView.setVisibility(View.VISIBLE);
            }
        }
        // The loader's enabled flag follows the latest result: a failure turns it off, and a later
        // success turns it back on.
        AnalyticsListener analyticsListener = this_$iv.getViewModel3().getLoader();
        if (analyticsListener != null) {
            analyticsListener.setEnabled(result.isSuccess());
        }
    }
}
