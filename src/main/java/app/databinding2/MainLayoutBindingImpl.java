/*
 * Concrete binding for the title, subtitle, icon and divider layout. The public constructor
 * collects views through ViewDataBinding.mapBindings, the private one casts each slot to its view
 * type and passes it up, then tags the root with this binding and marks it dirty. With nothing
 * bound, executeBindings just clears dirtyFlags and hasPendingBindings tests them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import shared.binding.BindingComponent;

public class MainLayoutBindingImpl extends MainLayoutBinding {

    /**
     * Ids map to slots 1 to 4; slot 0 is kept for the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.jm9, 1);
        viewIdMap.put(R.id.lcu, 2);
        viewIdMap.put(R.id.lif, 3);
        viewIdMap.put(R.id.ovj, 4);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public MainLayoutBindingImpl(BindingComponent ctx, View layout) {
        // Count 5 covers the root plus the four mapped views.
        this(ctx, layout, ViewDataBinding.mapBindings(ctx, layout, 5, null, viewIdMap));
    }

    // Views are looked up once and handed to the super constructor.
    private MainLayoutBindingImpl(BindingComponent ctx, View layout, Object[] bindings) {
        // Slots follow viewIdMap, not argument order: slot 3 becomes titleView, slot 4 the
        // divider, slot 1 the icon and slot 2 the subtitle.
        super(ctx, layout, 0, (TextView) bindings[3], (View) bindings[4], (ImageView) bindings[1], (TextView) bindings[2]);
        // -1 marks every bit dirty until invalidateAll below sets the value to 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the binding be read back from the root view under R.id.u3i.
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
            // True from construction or invalidateAll until executeBindings zeroes the flags.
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
