/*
 * Binds a cell whose root view is itself the label, so no lookup by id is needed; the one binding
 * serves two layouts.
 */
package app.weather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.m97 and R.layout.vdi: one city cell of the city picker (its name). */
public class KeyValueStore extends ViewDataBinding {
    public final TextView selectHotCityItemTv;

    public KeyValueStore(Object component, View root) {
        super(component, root, 0);
        // The root must be a TextView, or this cast throws ClassCastException.
        selectHotCityItemTv = (TextView) root;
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
