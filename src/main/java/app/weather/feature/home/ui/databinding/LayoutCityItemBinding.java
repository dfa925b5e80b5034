/*
 * Maps the name, value and icon views of a city row to slots 1 to 3 and hands them, with the root,
 * to the BaseCardBinding constructor; nothing is bound from data here.
 */
package app.weather.feature.home.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.weather.databinding.BaseCardBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.u1l: one city of the city list (name, temperature range, weather icon). */
public class LayoutCityItemBinding extends BaseCardBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.city_name, 1);
        VIEW_IDS.put(R.id.value_text, 2);
        VIEW_IDS.put(R.id.icon_image, 3);
    }

    public LayoutCityItemBinding(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private LayoutCityItemBinding(Object component, View root, Object[] bindings) {
        // The root, cast to ConstraintLayout, goes between slots 1 and 2 in the superclass's
        // order. A root of another class throws ClassCastException.
        super(component, root, 0, (TextView) bindings[1], (ConstraintLayout) root, (TextView) bindings[2],
                (ImageView) bindings[3]);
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
