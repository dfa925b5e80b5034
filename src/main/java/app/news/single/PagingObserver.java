/*
 * Observes the result of loading a further page of news and updates the refresh layout's load
 * state and the list. A null or empty page marks the list as having no more items. Otherwise, the
 * load state returns to normal and the page's items are added.
 */
package app.news.single;

import androidx.appcompat.widget.refresh.XSwipeRefreshLayout;

import java.util.List;

import app.data.resource.Resource;
import androidx.lifecycle.Observer;
import app.logging2.LogHelper;
import app.model.parcel.ParcelPayload;
import app.runtime.intrinsics.NullChecks;
import app.ui.page.PageTag;

public final class PagingObserver implements Observer {
    public final NewsSingleFragment presenter;

    public PagingObserver(NewsSingleFragment newsSingleFragment) {
        this.presenter = newsSingleFragment;
    }

    @Override
    public final void onChanged(Object it) {
        NewsSingleFragment this_$iv = this.presenter;
        Resource<List<ParcelPayload>> result = (Resource) it;
        NewsSingleFragment.Companion companion = NewsSingleFragment.Companion;
        NullChecks.checkNotNullParameter(this_$iv,app.crypto.decode.Base64Decoder.decodeBase64Keyed(new byte[]{}, 221));
        List list = (List) result.data;
        LogHelper.log(PageTag.INSTANCE, app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 123), app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 175));
        if (list == null || list.isEmpty()) {
            // Returning here leaves the items already in the list untouched.
            this_$iv.getBinding().refreshLayout.setLoadState(XSwipeRefreshLayout.LoadState.NO_MORE);
            return;
        }
        this_$iv.getBinding().refreshLayout.setLoadState(XSwipeRefreshLayout.LoadState.NORMAL);
        // The view model builds list items from the page, called with false where the full load in
        // ResultObserver passes true. The result goes to the fragment's list adapter.
        this_$iv.getListViewModel().setItems(((NewsSingleViewModel) this_$iv.getViewModel()).insertItems(false, list));
    }
}
