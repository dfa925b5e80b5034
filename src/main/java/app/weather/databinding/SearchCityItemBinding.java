/*
 * Binds a result row whose root view is itself the label, so the field is just the root; nothing
 * is bound from data.
 */
package app.weather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.muz: one search result of the city picker (its area name). */
public class SearchCityItemBinding extends ViewDataBinding {
    public final TextView selectSearchItemTv;

    public SearchCityItemBinding(Object component, View root) {
        super(component, root, 0);
        // The root must be a TextView, or this cast throws ClassCastException.
        selectSearchItemTv = (TextView) root;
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
