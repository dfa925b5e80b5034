/*
 * Concrete binding for a layout with a LinearLayout container and two FrameLayout children found
 * by id. The public constructor maps the view tree into a three-slot array. The private one hands
 * the FrameLayouts to the base class, keeps slot 0 as the container and tags the root with this
 * binding. It has no variables, so a rebind only clears the dirty flags.
 */
package app.databinding.webview;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import androidx.databinding.DataBindingComponent;

public class ContentBinding extends BaseBinding {
    /**
     * Maps each child view id to its slot in the array that mapBindings returns; slot 0 holds the
     * container, so the ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bam, 1);
        sViewsWithIds.put(R.id.ird, 2);
    }

    public final LinearLayout container;

    public long dirtyFlags;

    public ContentBinding(DataBindingComponent component, View root) {
        // the views are mapped once and handed to the constructor below
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ContentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FrameLayout) bindings[1],
                (FrameLayout) bindings[2]);
        // Minus one sets every bit, so the binding counts as pending from the start; invalidateAll
        // below then narrows the value to 1.
        dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // Stores this binding on the root view under this tag id, so it can be found later from
        // the view.
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The lock matches the one in hasPendingBindings and invalidateAll, so a check never sees
        // a half-written long.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
