/*
 * Concrete binding of the toolbar shimmer layout. A static table gives each view id a slot,
 * mapBindings walks the inflated tree into a 12-slot array, and the constructor casts the slots to
 * the parent's view types. A dirty-flag word records whether a rebind is pending: invalidateAll
 * sets it and asks for a rebind, and executeBindings only clears it. The view model is stored, and
 * nothing is drawn from it.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.clock.time.TimeTicker;
import app.shimmer.ShimmerTextView;
import com.vellafen.openlib.widget.EmptyStatusBarView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import binding.component.BindingComponent;

/**
 * Binding of R.layout.base_toolbar_shimmer: status bar space, the title row with its shimmer text,
 * and the child page container.
 */
public class ToolbarShimmerBindingImpl extends ToolbarShimmerBinding {
    /**
     * Slots 1 to 11 must match the cast order in the private constructor. Changing a number moves
     * a view into the wrong argument and fails its cast.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending. It starts at -1 (all bits set), becomes 1 on
     * invalidateAll and returns to 0 after executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.shimmer_status_bar, 1);
        sViewsWithIds.put(com.qq.e.R.id.container, 2);
        sViewsWithIds.put(R.id.shimmer_title, 3);
        sViewsWithIds.put(R.id.shimmer_divider, 4);
        sViewsWithIds.put(R.id.shimmer_text, 5);
        sViewsWithIds.put(R.id.shimmer_back, 6);
        sViewsWithIds.put(R.id.shimmer_subtitle, 7);
        sViewsWithIds.put(R.id.shimmer_close, 8);
        sViewsWithIds.put(R.id.shimmer_actions, 9);
        sViewsWithIds.put(R.id.shimmer_cancel, 10);
        sViewsWithIds.put(R.id.shimmer_confirm, 11);
    }

    public ToolbarShimmerBindingImpl(BindingComponent bindingComponent, View view) {
        // 12 is the array size: one more than the highest slot, 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ToolbarShimmerBindingImpl(BindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (EmptyStatusBarView) objArr[1], (FrameLayout) objArr[2], (TextView) objArr[3],
                (View) objArr[4], (ShimmerTextView) objArr[5], (ImageView) objArr[6], (TextView) objArr[7],
                (ImageView) objArr[8], (LinearLayout) objArr[9], (TextView) objArr[10], (TextView) objArr[11]);
        this.mDirtyFlags = -1;
        // The root is tagged with this binding under R.id.u3i.
        view.setTag(R.id.u3i, this);
        // Marks the binding dirty and schedules the first rebind as soon as it is built.
        invalidateAll();
    }

    @Override
    public void setViewModel(TimeTicker timeTicker) {
        this.viewModel = timeTicker;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The match is by value type only. A TimeTicker is stored whatever variableId is, and any
        // other value returns false.
        if (value instanceof TimeTicker) {
            setViewModel((TimeTicker) value);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The lock pairs with invalidateAll and hasPendingBindings, so a flag set on another
        // thread is not read half-way.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested outside the lock, after the flag is already visible.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
