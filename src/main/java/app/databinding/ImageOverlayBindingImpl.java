/*
 * Wraps a frame layout and the image view under R.id.lwh as an ImageBinding with no bound
 * variables. The dirty mask only records that a bind was requested, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.binding.BindingComponent;

public class ImageOverlayBindingImpl extends ImageBinding {

    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        // The image view goes to slot 1 of the two-slot bindings array. The frame layout, as the
        // root, is slot 0 and is passed to the superclass second.
        viewIdIndexMap.put(R.id.lwh, 1);
    }

    public long dirtyFlags = -1;

    public ImageOverlayBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndexMap));
    }

    private ImageOverlayBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (FrameLayout) bindings[0]
                );
        // Drops the binding tag from the frame layout once mapBindings has read it.
        this.frameLayout.setTag(null);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used here, since there is no variable to track separately.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the mask is the whole bind; after it, hasPendingBindings reports false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
