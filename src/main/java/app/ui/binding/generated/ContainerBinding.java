/*
 * Finds three views in an inflated layout, hands them to ContainerBaseBinding and keeps one flag
 * word for pending binds. The constructor raises the flag and schedules a rebind. executeBindings
 * only lowers it again.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.qq.e.R;

import core.binding.BindingComponent;

public class ContainerBinding extends ContainerBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1;

    // View ids mapped to their slot in the bindings array
    static {
        // This id comes from the imported library R class, while slot 2 uses the app's own R
        // class.
        viewIdToIndex.put(R.id.container, 1);
        viewIdToIndex.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.is0, 2);
    }

    public ContainerBinding(BindingComponent bindingComponent, View root) {
        // Three slots hold the root plus the two mapped ids; null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }

    private ContainerBinding(Object bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the image view, slot 1 the frame container and slot 0 the root LinearLayout.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (FrameLayout) bindings[1], (LinearLayout) bindings[0]);
        // containerLayout was just set to slot 0 by the super constructor, so this clears the root
        // view's tag.
        this.containerLayout.setTag(null);
        root.setTag(net.ksandroidtyb.fgfctsspeed.cmx.R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, so hasPendingBindings turns false without any view being
            // written.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Turns the initial -1 into 1 when called from the constructor.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With field count 0 nothing is observed, so the result is always false.
        return false;
    }
}
