/*
 * Finds the calendar page's eight views by id and passes them, cast, to MainBinding, then tags the
 * root with this binding. With no bound variables, every rebind step is empty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dn.cxs.calendarblue.widget.PullCoverLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.m1h, the calendar page. */
public class FullMainBinding extends MainBinding {
    /**
     * Slots 1 to 8 each map one id. The size 9 passed to mapBindings is the highest slot plus one,
     * so every slot fits in the array.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.action_view, 1);
        VIEW_IDS.put(R.id.canvas_login, 2);
        VIEW_IDS.put(R.id.new_top_layout, 3);
        VIEW_IDS.put(R.id.pull_cover_layout, 4);
        VIEW_IDS.put(R.id.recycle_view, 5);
        VIEW_IDS.put(R.id.swipe_layout, 6);
        VIEW_IDS.put(R.id.title_iv, 7);
        VIEW_IDS.put(R.id.toolbar, 8);
    }

    public FullMainBinding(Object component, View root) {
        this(component, root, mapBindings(component, root, 9, null, VIEW_IDS));
    }

    private FullMainBinding(Object component, View root, Object[] bindings) {
        // The casts follow the slot numbers: slot 4 must be a PullCoverLayout, 5 a RecyclerView, 6
        // a SwipeRefreshLayout and 7 a TextView. The other slots are taken only as plain views.
        super(component, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3],
                (PullCoverLayout) bindings[4], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[6],
                (TextView) bindings[7], (View) bindings[8]);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is bound, so a rebind is never pending, and executeBindings and invalidateAll
        // have nothing to do.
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
