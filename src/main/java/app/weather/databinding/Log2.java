/*
 * Abstract base that holds one label handed in by a subclass and binds no data. The overrides do
 * nothing and never report pending work.
 */
package app.weather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Base of the home header's binding: the selected location's label. */
public abstract class Log2 extends ViewDataBinding {
    public final TextView selectedLocation;

    protected Log2(Object component, View root, TextView selectedLocation) {
        super(component, root, 0);
        // Stored as passed; the subclass decides how the view is found, and a null stays null.
        this.selectedLocation = selectedLocation;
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
