/*
 * Wraps an inflated row and exposes three of its child views as fields, looked up once when the
 * binding is built. The public constructor maps the ids to array slots and passes the array to the
 * private one, which keeps slots 1 to 3. No data is ever bound.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.oji: the located city at the head of the city management list. */
public class CityHeaderItemBinding extends ViewDataBinding {
    /**
     * Slot numbers for mapBindings. Each must stay below the count of 4 passed there, because the
     * array is sized by it.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.no_city_icon, 1);
        VIEW_IDS.put(R.id.city_name, 2);
        VIEW_IDS.put(R.id.city_name_locating, 3);
    }

    public final ImageView noCityIcon;
    public final TextView cityName;
    public final ImageView cityNameLocating;

    public CityHeaderItemBinding(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private CityHeaderItemBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        noCityIcon = (ImageView) bindings[1];
        cityName = (TextView) bindings[2];
        cityNameLocating = (ImageView) bindings[3];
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
