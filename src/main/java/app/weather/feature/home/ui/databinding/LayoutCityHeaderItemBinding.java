/*
 * Maps five child views of the header row to slots 1 to 5 and hands them, with the root, to the
 * BaseForecastBinding constructor. This class adds no data binding of its own.
 */
package app.weather.feature.home.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.weather.databinding.BaseForecastBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.rg2: the located city at the head of the city list (name, locating mark, weather icon, temperature range). */
public class LayoutCityHeaderItemBinding extends BaseForecastBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.city_name, 1);
        VIEW_IDS.put(R.id.city_name_locating, 2);
        VIEW_IDS.put(R.id.value_text, 3);
        VIEW_IDS.put(R.id.arrow_image, 4);
        VIEW_IDS.put(R.id.weather_icon, 5);
    }

    public LayoutCityHeaderItemBinding(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private LayoutCityHeaderItemBinding(Object component, View root, Object[] bindings) {
        // Arguments go in the superclass's parameter order, with the root cast to ConstraintLayout
        // between slots 2 and 3. A root of another class throws ClassCastException, while a
        // missing child id passes null.
        super(component, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) root,
                (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5]);
        // Stores the binding on the root under this key for lookup from the view.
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
