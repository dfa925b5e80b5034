/*
 * Concrete binding for a layout with a tab strip, a ViewPager2, a progress bar and an inset view,
 * holding no bound variables. Five views are mapped once: slots 1 to 4 go to TabPagerBinding, and
 * slot 0 stays here as the root ConstraintLayout.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tz.gg.pipe.view.AutoInsetView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import binding.component.BindingComponent;

public class TabPagerBindingImpl extends TabPagerBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.xbc, 1);
        sViewsWithIds.put(R.id.jtk, 2);
        sViewsWithIds.put(R.id.td, 3);
        sViewsWithIds.put(R.id.qb8, 4);
    }

    public TabPagerBindingImpl(BindingComponent bindingComponent, View view) {
        // The count 5 must cover slot 0 plus the four ids above, because the private constructor
        // indexes up to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private TabPagerBindingImpl(BindingComponent bindingComponent, View view, Object[] objArr) {
        // Casts follow TabPagerBinding's parameter order: slot 3 as ProgressBar, 1 as
        // AutoInsetView, 4 as ViewPager2 and 2 as TabLayout.
        super(bindingComponent, view, 0, (ProgressBar) objArr[3], (AutoInsetView) objArr[1], (ViewPager2) objArr[4], (TabLayout) objArr[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag((Object) null);
        view.setTag(R.id.u3i, this);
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
            // Setting 1 marks a rebind as pending; requestRebind runs after the lock is released,
            // so the lock is not held while the rebind is scheduled.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
