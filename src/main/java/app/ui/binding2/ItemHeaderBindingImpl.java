/*
 * Concrete binding for the ad header row. mapBindings fills a six-slot array with the root and
 * five id'd views, which are cast and passed to ItemHeaderBinding in title, close, icon, subtitle
 * and container order. The root ConstraintLayout is also kept privately. The dirty flag is -1
 * initially, 1 after invalidateAll and 0 after executeBindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.databinding.BindingComponent;

/**
 * Binding of the ad header row layout: maps its five views onto ItemHeaderBinding's fields.
 */
public class ItemHeaderBindingImpl extends ItemHeaderBinding {

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title_text, 1);
        VIEW_IDS.put(R.id.close_button, 2);
        VIEW_IDS.put(R.id.icon_view, 3);
        VIEW_IDS.put(R.id.subtitle_text, 4);
        VIEW_IDS.put(R.id.container, 5);
    }

    /**
     * Root view taken from slot 0; the cast fails if the layout's root is not a ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ItemHeaderBindingImpl(BindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private ItemHeaderBindingImpl(BindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1],
                (ImageButton) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (FrameLayout) bindings[5]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, leaving only the keyed R.id.dataBinding tag set next.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int tag) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Marks the binding dirty and asks for a rebind. The constructor calls it, so a new binding
     * reports pending work until executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
