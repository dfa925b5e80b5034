/*
 * Binds a tabbed screen: the public constructor gathers four views by id, and the private one
 * casts them into the base class's tab strip and pager and keeps the root ConstraintLayout. With
 * no bound expressions, executeBindings only clears the dirty flag that invalidateAll sets to 1
 * and hasPendingBindings tests.
 */
package app.ui.databinding.tabs;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import bindings.runtime.BindingComponent;

public class TabPagerBindingImpl extends TabPagerBindingBase {

    public final ConstraintLayout mboundView0;

    /**
     * Id-to-slot table read by mapBindings: the ViewPager goes to slot 1, the FrameLayout to 2 and
     * the TabLayout to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ei, 1);
        sViewsWithIds.put(R.id.j5w, 2);
        sViewsWithIds.put(R.id.cyt, 3);
    }

    public TabPagerBindingImpl(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private TabPagerBindingImpl(BindingComponent bindingComponent, View view, Object[] bindings) {
        // The base takes its views in reverse slot order: 3, 2, 1. Each cast must match the view
        // that the id in sViewsWithIds names, or a ClassCastException is thrown here.
        super(bindingComponent, view, 0, (TabLayout) bindings[3], (FrameLayout) bindings[2], (ViewPager) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(R.id.u3i, this);
        // Runs last, after the root tag is cleared and this binding is stored on the view.
        invalidateAll();
    }
}
