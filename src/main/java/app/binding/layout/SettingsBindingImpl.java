/*
 * Concrete binding for a settings layout with no bound variables. Construction maps nine views,
 * passes slots 1 to 8 to SettingsBinding and keeps slot 0 as the root ConstraintLayout. After
 * that, mDirtyFlags only tracks whether the one rebind requested by invalidateAll has run.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellafen.admodule.ui.CompatRecycledImageView;
import com.tz.gg.zz.popup.view.IconImageView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import binding.component.BindingComponent;

public class SettingsBindingImpl extends SettingsBinding {
    /**
     * Maps each view id to its slot in the array returned by mapBindings; the private constructor
     * casts by these slot numbers.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.cz1, 1);
        sViewsWithIds.put(R.id.zdd, 2);
        sViewsWithIds.put(R.id.laf, 3);
        sViewsWithIds.put(R.id.r3f, 4);
        sViewsWithIds.put(R.id.h6y, 5);
        sViewsWithIds.put(R.id.cy_, 6);
        sViewsWithIds.put(R.id.tp5, 7);
        sViewsWithIds.put(R.id.iyl, 8);
    }

    public SettingsBindingImpl(BindingComponent bindingComponent, View view) {
        // Nine slots: index 0 for the root plus the eight ids registered above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private SettingsBindingImpl(BindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed in the order of SettingsBinding's constructor parameters, not in slot
        // order. For example, slot 6 goes first as a TextView and slot 1 goes third as a
        // FrameLayout.
        super(bindingComponent, view, 0, (TextView) objArr[6], (ImageButton) objArr[8], (FrameLayout) objArr[1], (TextView) objArr[5], (IconImageView) objArr[7], (ShapeableImageView) objArr[3], (CompatRecycledImageView) objArr[2], (TextView) objArr[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag((Object) null);
        // Attaches this binding to the root view under R.id.u3i.
        view.setTag(R.id.u3i, this);
        // Replaces the initial -1 with 1 and schedules executeBindings, which resets the flags to
        // 0.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
