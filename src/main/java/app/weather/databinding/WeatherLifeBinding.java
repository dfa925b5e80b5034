/*
 * Exposes the grid's list view, mapped from its id to slot 1 of a two-element array. Slot 0 is
 * never read, and no data is bound.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.neb: the grid of life indexes. */
public class WeatherLifeBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The slot must be below 2, the array size passed to mapBindings.
        VIEW_IDS.put(R.id.menu_recv, 1);
    }

    public final RecyclerView menuRecv;

    public WeatherLifeBinding(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, VIEW_IDS));
    }

    private WeatherLifeBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        menuRecv = (RecyclerView) bindings[1];
        // Stores the binding on the root under this key so the view can lead back to it.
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
