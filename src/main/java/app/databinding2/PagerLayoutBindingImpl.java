/*
 * Concrete binding for the pager layout. The public constructor gathers views with
 * ViewDataBinding.mapBindings, and the private one passes the casted root, pager and navigation
 * views to the superclass, which stores the root. The root is then untagged, the root view is
 * tagged with this binding, and all bindings are marked dirty; with no variables, executeBindings
 * only resets dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import shared.binding.BindingComponent;

public class PagerLayoutBindingImpl extends PagerLayoutBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 holds the view pager and slot 2 the bottom navigation bar; slot 0 is the root.
        viewIdMap.put(R.id.axp, 1);
        viewIdMap.put(R.id.xl3, 2);
    }

    public long dirtyFlags;

    public PagerLayoutBindingImpl(BindingComponent ctx, View layout) {
        // Count 3 sizes the array for the root plus the two mapped views.
        this(ctx, layout, ViewDataBinding.mapBindings(ctx, layout, 3, null, viewIdMap));
    }

    // Views are looked up once and handed to the super constructor.
    private PagerLayoutBindingImpl(BindingComponent ctx, View layout, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, becomes the inherited rootLayout field used just
        // below, so that line must follow this call.
        super(ctx, layout, 0, (BottomNavigationView) bindings[2], (ConstraintLayout) bindings[0], (ViewPager) bindings[1]);
        // -1 marks every bit dirty until invalidateAll below sets the value to 1.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.u3i for later lookup from the view.
        layout.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int slot, Object obj, int which) {
        return false;
    }
}
