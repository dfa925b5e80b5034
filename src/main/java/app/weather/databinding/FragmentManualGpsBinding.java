/*
 * Binds three strings to the dialog's title, address and street labels, and exposes its four
 * buttons and animation view. Each setter stores its value, sets a single dirty flag and asks the
 * library for a rebind. executeBindings then clears the flag and writes all three strings at once.
 */
package app.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.pnx: the manual locate dialog (title, address, street, buttons, pin animation). */
public class FragmentManualGpsBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final Button locateButton;
    public final Button cityListButton;
    public final LottieAnimationView lottieView;
    private final TextView titleView;
    private final TextView addressView;
    private final TextView streetView;
    private String title;
    private String address;
    private String street;
    private MutableLiveData<Boolean> loading;
    /**
     * Starts true, so the first executeBindings writes the labels even if no setter has run. Unset
     * values are null, which setText shows as empty text.
     */
    private boolean dirty = true;

    public FragmentManualGpsBinding(Object component, View root) {
        super(component, root, 0);
        cancelButton = root.findViewById(R.id.manual_gps_cancel);
        confirmButton = root.findViewById(R.id.manual_gps_confirm);
        locateButton = root.findViewById(R.id.manual_gps_locate);
        cityListButton = root.findViewById(R.id.manual_gps_city_list);
        lottieView = root.findViewById(R.id.manual_gps_lottie);
        titleView = root.findViewById(R.id.manual_gps_title);
        addressView = root.findViewById(R.id.manual_gps_address);
        streetView = root.findViewById(R.id.manual_gps_street);
        root.setTag(R.id.dataBinding, this);
    }

    public static FragmentManualGpsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pnx, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentManualGpsBinding(null, root);
    }

    public void setTitle(String title) {
        this.title = title;
        // Any single setter marks the whole binding dirty, so the next pass rewrites all three
        // labels, not only the one changed.
        invalidateAll();
    }

    public void setAddress(String address) {
        this.address = address;
        invalidateAll();
    }

    public void setStreet(String street) {
        this.street = street;
        invalidateAll();
    }

    public void setLoading(MutableLiveData<Boolean> loading) {
        this.loading = loading;
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the labels are written. A setter called during the writes
            // therefore sets it again and gets another pass, instead of its change being lost.
            dirty = false;
        }
        titleView.setText(title);
        addressView.setText(address);
        streetView.setText(street);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        // Asks ViewDataBinding to schedule executePendingBindings, which runs executeBindings
        // later rather than at once.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
