/*
 * Exposes the root frame and the day list of the forecast row. The public constructor maps the
 * list's id to slot 1 of a two-element array, and the private one reads slots 0 and 1.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.df6: the row of forecast days. */
public class WeatherFuture15V2DayBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.day_list, 1);
    }

    public final FrameLayout rootLayout;
    public final RecyclerView dayList;

    public WeatherFuture15V2DayBinding(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, VIEW_IDS));
    }

    private WeatherFuture15V2DayBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        rootLayout = (FrameLayout) bindings[0];
        dayList = (RecyclerView) bindings[1];
        // Slot 0 must hold the root frame, or this throws; its tag is cleared once mapping is
        // done.
        rootLayout.setTag(null);
        // Stores the binding on the root under this key, for lookup from the view.
        root.setTag(R.id.dataBinding, this);
    }

    // The layout has no variables, so nothing is ever pending.
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
