/*
 * Binds the toolbar layout, which has no variables. mapBindings fills two slots, the root
 * LinearLayout and the toolbar found by its id, and the binding only tracks whether its single
 * full-bind flag is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.binding.BindingComponent;

/** Binding of the toolbar layout (R.layout.hdu) that IncludeContainerBinding includes: the root and its toolbar. */
public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {

    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        // The toolbar takes slot 1; slot 0 is the root, which the super call casts to
        // LinearLayout.
        viewIdIndexMap.put(R.id.hdu_toolbar, 1);
    }

    public long dirtyFlags = -1;

    public ToolbarLayoutBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndexMap));
    }

    private ToolbarLayoutBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (Toolbar) bindings[1]);
        // Clears the tag the root carried from the layout, leaving only the binding tag that is
        // set under R.id.u3i on the next line.
        this.contentLayout.setTag(null);
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declares zero observable fields, so a field change never asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag only makes hasPendingBindings report
            // false after the first pass.
            dirtyFlags = 0;
        }
    }
}
