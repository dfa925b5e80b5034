/*
 * Binds the home weather section: the public constructor collects seven slots by id, and the
 * private one casts slots 1 to 6 into the base fields and keeps the LinearLayout root from slot 0.
 * No expressions are bound, so the dirty flag is the only state; invalidateAll sets it to 1 and
 * executeBindings clears it.
 */
package app.ui.databinding.weather;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemDaysView;
import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemHoursView;
import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemLifeView;
import com.dn.weather.view.TqHomeItemRealView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import bindings.runtime.BindingComponent;

public class HomeDaysBindingImpl extends HomeDaysBindingBase {
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1;
    /**
     * Slots by view: 1 real view, 2 hours, 3 first container, 4 days, 5 second container, 6 life.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llc, 1);
        sViewsWithIds.put(R.id.vem, 2);
        sViewsWithIds.put(R.id.p5t, 3);
        sViewsWithIds.put(R.id.nnu, 4);
        sViewsWithIds.put(R.id.hht, 5);
        sViewsWithIds.put(R.id.v57, 6);
    }

    public HomeDaysBindingImpl(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private HomeDaysBindingImpl(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are read out of order to match the base parameters. For example, bindings[3] and
        // bindings[5] feed the first and second containers, and bindings[1], the real view, comes
        // last.
        super(bindingComponent, view, 0, (FrameLayout) bindings[3], (FrameLayout) bindings[5], (HomeItemDaysView) bindings[4], (HomeItemHoursView) bindings[2], (HomeItemLifeView) bindings[6], (TqHomeItemRealView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(R.id.u3i, this);
        // Sets the flag to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
