/*
 * Serves two item layouts with one binding: slot 0 becomes itemBg, and six child views are looked
 * up by id into slots 1 to 6 of a seven-element array. A layout that lacks one of these ids leaves
 * that slot, and so its field, null. Code shared by both layouts has to check for this before use.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.u1f: one forecast day (weekday, date, icon, weather, low/high); and of R.layout.bha: one hour (time, icon, temperature). */
public class HourlyItemBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.week, 1);
        VIEW_IDS.put(R.id.time, 2);
        VIEW_IDS.put(R.id.ic_weather, 3);
        VIEW_IDS.put(R.id.weather_name, 4);
        VIEW_IDS.put(R.id.hight_low_tv, 5);
        VIEW_IDS.put(R.id.temperature, 6);
    }

    public final LinearLayout itemBg;
    public final TextView week;
    public final TextView time;
    public final ImageView icWeather;
    public final TextView weatherName;
    public final TextView hightLowTv;
    public final TextView temperature;

    public HourlyItemBinding(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, VIEW_IDS));
    }

    private HourlyItemBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        // A view in slot 0 must be a LinearLayout, or the cast throws ClassCastException; a null
        // slot gives a null field.
        itemBg = (LinearLayout) bindings[0];
        week = (TextView) bindings[1];
        time = (TextView) bindings[2];
        icWeather = (ImageView) bindings[3];
        weatherName = (TextView) bindings[4];
        hightLowTv = (TextView) bindings[5];
        temperature = (TextView) bindings[6];
        // Keeps the binding on the root under this key, for lookup from the view.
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
