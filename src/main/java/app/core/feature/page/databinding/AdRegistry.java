/*
 * Binds the page container layout by mapping its views once through the static id table, passing
 * the placeholder and frame to ContainerBinding, tagging the root with itself and requesting a
 * first rebind. It has no variables, so field changes are ignored and executing bindings does
 * nothing.
 */
package app.core.feature.page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.core.feature.page.binding.ContainerBinding;

/** Binding of R.layout.yrt, the page container of ImageFragment: root, placeholder and page frame. */
public class AdRegistry extends ContainerBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot 1 of the mapped array becomes the placeholder and slot 2 the page frame; the
        // private constructor reads those indices.
        VIEW_IDS.put(R.id.page_container_placeholder, 1);
        VIEW_IDS.put(R.id.zo4, 2);
    }

    public AdRegistry(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEW_IDS));
    }

    private AdRegistry(Object component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[1], (FrameLayout) bindings[2]);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
