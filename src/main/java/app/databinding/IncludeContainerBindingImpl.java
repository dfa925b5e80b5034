/*
 * Builds the container binding from a layout whose root includes the toolbar layout R.layout.hdu.
 * mapBindings turns that include into a child ToolbarLayoutBinding at slot 1 and puts the frame
 * layout from R.id.zo4 at slot 2. The child is linked back to this binding, and invalidation,
 * pending checks, the lifecycle owner and executing bindings are all passed on to it, so the pair
 * acts as one binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.crypto.decode.StringDecoder;
import support.binding.BindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class IncludeContainerBindingImpl extends IncludeContainerBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdIndexMap;

    static {
        // Sized to the three slots of the bindings array. setIncludes states that the view at slot
        // 0 holds one include, whose tag name is decoded at class load, bound at slot 1 from
        // layout R.layout.hdu.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0
            , new String[] {StringDecoder.decode(new byte[]{109, 43, 117, 79, 52, 76, 47, 87, 117, 78, 117, 51, 119, 113, 98, 68, 110, 80, 83, 82, 56, 74, 84, 120, 103, 119, 61, 61, 10}, 244)}
            , new int[] {1}
            , new int[] {R.layout.hdu});
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.zo4, 2);
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public IncludeContainerBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndexMap));
    }

    private IncludeContainerBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included toolbar binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (ToolbarLayoutBinding) bindings[1]
                );
        ViewDataBinding included = this.toolbarBinding;
        if (included != null) {
            // With mContainingBinding set, rebind requests from the toolbar binding are routed
            // through this binding, so both run in the same pass.
            included.mContainingBinding = this;
        }
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child can have pending work of its own even when this binding's mask is clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass rebind the toolbar's views too.
        toolbarBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ToolbarLayoutBinding) object, fieldId);
            }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarLayoutBinding ToolbarBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 on the toolbar binding sets bit 0x1. Any other field id is ignored and
            // reported as unchanged.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes with the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's own flags are cleared, since this
        // binding has no expressions of its own.
        executeBindingsOn(toolbarBinding);
    }
}
