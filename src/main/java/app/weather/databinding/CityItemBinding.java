/*
 * Exposes the name label and two text buttons of a city row as fields, found once when the binding
 * is built. The public constructor maps view ids into an array, and the private one reads slots 1
 * to 3 from it.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.tcs: one city of the city management list (name, current-city mark, delete button). */
public class CityItemBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.city_name, 1);
        VIEW_IDS.put(R.id.current_city_btn, 2);
        VIEW_IDS.put(R.id.keep_one_btn, 3);
    }

    public final TextView cityName;
    public final TextView currentCityBtn;
    public final TextView keepOneBtn;

    public CityItemBinding(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private CityItemBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        cityName = (TextView) bindings[1];
        currentCityBtn = (TextView) bindings[2];
        keepOneBtn = (TextView) bindings[3];
        // Keeps the binding on the root under this key, so code holding only the view can get the
        // same binding back.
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
