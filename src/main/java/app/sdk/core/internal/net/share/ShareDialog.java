/*
 * Dialog whose item delegate list holds one ShareItemView, created the first time the list is
 * built and reused after that. The constructor passes the listener to that view only if it already
 * exists.
 */
package app.sdk.core.internal.net.share;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.adapter.a_2;

import java.util.ArrayList;
import java.util.List;

import dynamic.feed.adapter.ItemViewDelegate;

public class ShareDialog extends a_2 {
    public ShareItemView adapter;

    public ShareDialog(Context context, ShareListener listener) {
        super(context);
        if (adapter != null) {
            adapter.listener = listener;
        }
    }

    @Override
    public List<ItemViewDelegate> oo0O0o0O() {
        List<ItemViewDelegate> itemViewDelegates = new ArrayList<>();
        // Reusing the existing view keeps one delegate instance, and its listener, across repeated
        // calls.
        if (adapter == null) adapter = new ShareItemView();
        itemViewDelegates.add(adapter);
        return itemViewDelegates;
    }

    public interface ShareListener {}
}
