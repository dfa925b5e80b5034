/*
 * Implements the share card binding with a bit mask of changed values: setWrap sets 0x1,
 * setLocationName sets 0x2, and each asks for a rebind. executeBindings takes and clears the mask
 * under the lock, then writes only the labels whose bit was set. The constructor maps view ids to
 * slots 1 to 8 and keeps slot 0 as the root frame. It also marks both values dirty, so the first
 * pass writes all labels.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.weather.WeatherDisplayWrap;

/** Binding of R.layout.fragment_share_weather: writes the place's name and the weather into the card. */
public class FragmentShareWeatherBindingImpl extends FragmentShareWeatherBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cl_share_layout, 1);
        VIEW_IDS.put(R.id.iv_share_qrcode, 2);
        VIEW_IDS.put(R.id.btn_save, 3);
        VIEW_IDS.put(R.id.btn_share, 4);
        VIEW_IDS.put(R.id.btn_close, 5);
        VIEW_IDS.put(R.id.tv_share_location, 6);
        VIEW_IDS.put(R.id.tv_share_temperature, 7);
        VIEW_IDS.put(R.id.tv_share_weather, 8);
    }

    /**
     * Bit 0x1 means the weather changed and 0x2 the place name. The -1 start value is replaced by
     * 0x3 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public FragmentShareWeatherBindingImpl(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, VIEW_IDS));
    }

    private FragmentShareWeatherBindingImpl(Object component, View root, Object[] bindings) {
        super(component, root, 0,
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[2],
                (Button) bindings[3],
                (Button) bindings[4],
                (Button) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8]);
        rootLayout = (FrameLayout) bindings[0];
        // Slot 0 must hold the root frame, or the cast or setTag fails; its tag is cleared once
        // mapping is done.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setWrap(WeatherDisplayWrap wrap) {
        mWrap = wrap;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLocationName(String locationName) {
        mLocationName = locationName;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 0x2L) != 0) {
            tvShareLocation.setText(mLocationName);
        }
        // Skipped when mWrap is null, so setting null leaves the last temperature and weather text
        // showing. With mask 0x2 alone, as after setLocationName, only the place label is
        // rewritten.
        if ((flags & 0x1L) != 0 && mWrap != null) {
            tvShareTemperature.setText(mWrap.getTemperature());
            tvShareWeather.setText(mWrap.getWeatherName());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x3L;
        }
        requestRebind();
    }
}
