/*
 * Handles the result of loading a further page for the hot-news fragment. After a log call, a null
 * or empty list sets the refresh layout's load state to NO_MORE and stops. Otherwise the state
 * returns to NORMAL, and the list, passed through insertPlaceholders(false, ...), goes to the
 * adapter's setItems.
 */
package app.hot.input.listener;

import androidx.appcompat.widget.refresh.XSwipeRefreshLayout;
import androidx.lifecycle.Observer;

import java.util.List;

import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import app.data.resource.Resource;
import app.logging2.LogHelper;
import app.runtime.intrinsics.NullChecks;
import app.ui.binding2.EmptyRefreshBinding;
import app.ui.page.PageTag;

public final class LoadMoreObserver implements Observer {
    public final ListFragment host;

    public LoadMoreObserver(ListFragment listFragment) {
        this.host = listFragment;
    }

    // Appends the next page, or marks the list as having no more items when the page is empty.
    @Override
    public final void onChanged(Object obj) {
        ListFragment listFragment = this.host;
        Resource resource = (Resource) obj;
        ListFragment.Companion companion = ListFragment.Companion;
        NullChecks.checkNotNullParameter(listFragment, Base64Decoder.decodeBase64Keyed(new byte[0], 140));
        // The resource status is not checked. Only whether the data is null or empty decides the
        // branch.
        List list = (List) resource.data;
        PageTag pageTag = PageTag.INSTANCE;
        LogHelper.log(pageTag, Base64Decoder.decodeBase64Keyed(new byte[0], 229), CrashUtils.xorDecodeString(new byte[0], 240));
        boolean z = true;
        if (!(list == null || list.isEmpty())) {
            z = false;
        }
        if (z) {
            ((EmptyRefreshBinding) listFragment.getBinding()).refreshLayout.setLoadState(XSwipeRefreshLayout.LoadState.NO_MORE);
            // Returning here keeps NO_MORE set and leaves the adapter items untouched.
            return;
        }
        ((EmptyRefreshBinding) listFragment.getBinding()).refreshLayout.setLoadState(XSwipeRefreshLayout.LoadState.NORMAL);
        // The false flag sets this apart from the first-page call in ListResultObserver, which
        // passes true.
        listFragment.getAdapter().setItems(((HotNewsViewModel) listFragment.getViewModel()).insertPlaceholders(false, list));
    }
}
