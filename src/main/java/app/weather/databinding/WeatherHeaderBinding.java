/*
 * Binds a weather header layout. The public constructor has mapBindings collect fifteen views:
 * slot 0 is the root layout and slots 1 to 14 are the views keyed by id in sViewsWithIds. The
 * private constructor casts them in the superclass's parameter order, keeps the root and stores
 * this binding on the root view. invalidateAll marks the mask and requests a rebind, and
 * executeBindings only clears the mask, leaving the views as they are.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import androidx.databinding.DataBindingComponent;

/**
 * Header binding with no variables of its own. The dirty mask only ever holds 0 or 1, and onFieldChange
 * always returns false.
 */
public class WeatherHeaderBinding extends BaseHeaderBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        // Maps each view id to its slot in the bindings array; no id maps to slot 0, which holds
        // the root.
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.qfb, 1);
        sViewsWithIds.put(R.id.n9y, 2);
        sViewsWithIds.put(R.id.fv1, 3);
        sViewsWithIds.put(R.id.rq_, 4);
        sViewsWithIds.put(R.id.fcb, 5);
        sViewsWithIds.put(R.id.m_1, 6);
        sViewsWithIds.put(R.id.l6a, 7);
        sViewsWithIds.put(R.id.a72, 8);
        sViewsWithIds.put(R.id.ta7, 9);
        sViewsWithIds.put(R.id.g4c, 10);
        sViewsWithIds.put(R.id.yer, 11);
        sViewsWithIds.put(R.id.we4, 12);
        sViewsWithIds.put(R.id.ygc, 13);
        sViewsWithIds.put(R.id.r14, 14);
    }

    public WeatherHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The count 15 sizes the array for slot 0 plus the fourteen keyed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private WeatherHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so the casts must stay
        // in step with that signature.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (LinearLayout) bindings[8], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[10], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[12], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[5], (ImageView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[11], (ConstraintLayout) bindings[14]);

        // Every bit starts dirty, then invalidateAll below narrows the mask to 1.
        this.mDirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once it has been mapped.
        this.rootLayout.setTag(null);
        // Keyed tag that lets this binding be found from the root view.
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }
}
