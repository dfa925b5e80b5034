/*
 * Binds a RecyclerView wrapped in a swipe-refresh loading-state container. The static inflate
 * builds the view tree, maps its views into a two-slot array and hands that array to the private
 * Impl. Impl has no variables, so its binding hooks have nothing to do.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.pipe.view.loadingstate.SwipeRefreshLoadingStateLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    public static final int UNUSED_ID = 0;
    public final RecyclerView itemList;
    public final SwipeRefreshLoadingStateLayout refreshLayout;

    public RecyclerRefreshBinding(Object o, View view, int i, RecyclerView recyclerView, SwipeRefreshLoadingStateLayout swipeRefreshLoadingStateLayout) {
        super(o, view, i);
        this.itemList = recyclerView;
        this.refreshLayout = swipeRefreshLoadingStateLayout;
    }

    /** Inflates R.layout.pager_list (the refresh layout around the list) and binds its two views. */
    public static RecyclerRefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates detached, with root still supplying layout params. The view is added by hand
        // only when attachToRoot is set and root is non-null; with a null root it is returned
        // unattached instead of failing.
        View view = inflater.inflate(R.layout.pager_list, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // mapBindings fills two slots: item_list lands in slot 1 through VIEW_IDS, and slot 0,
        // which is absent from VIEW_IDS, is what Impl reads as the refresh layout.
        return new Impl(view, ViewDataBinding.mapBindings(null, view, 2, null, Impl.VIEW_IDS));
    }

    static final class Impl extends RecyclerRefreshBinding {
        static final SparseIntArray VIEW_IDS = new SparseIntArray();

        static {
            VIEW_IDS.put(R.id.item_list, 1);
        }

        Impl(View root, Object[] bindings) {
            super(null, root, 0, (RecyclerView) bindings[1], (SwipeRefreshLoadingStateLayout) bindings[0]);
            // Stores the binding on the root under R.id.dataBinding so it can be looked up later
            // from the view.
            root.setTag(R.id.dataBinding, this);
        }

        @Override
        public void executeBindings() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }
    }
}
