/*
 * Concrete binding for layout tcz. mapBindings gathers the root and eight id'd views into a
 * nine-slot array, and each slot is cast to its field's type and passed to FontScaleItemBinding.
 * The dirty flag starts at -1, is set to 1 by invalidateAll, which also requests a rebind, and is
 * cleared by executeBindings. Nothing else changes it, because the binding has no variables or
 * observable fields.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.databinding.BindingComponent;

/**
 * Binding of layout tcz: maps its views onto FontScaleItemBinding's fields.
 */
public class FontScaleItemBindingImpl extends FontScaleItemBinding {

    /**
     * Maps each view id to a slot, with slot 0 left for the root. For example, R.id.btn_action
     * maps to 7, so bindings[7] is cast to TextView and becomes btnAction.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.iv_image, 2);
        VIEW_IDS.put(R.id.v_divider, 3);
        VIEW_IDS.put(R.id.tv_rank, 4);
        VIEW_IDS.put(R.id.tv_label, 5);
        VIEW_IDS.put(R.id.iv_tag, 6);
        VIEW_IDS.put(R.id.btn_action, 7);
        VIEW_IDS.put(R.id.v_mark, 8);
    }

    private long dirtyFlags = -1L;

    public FontScaleItemBindingImpl(BindingComponent component, View root) {
        // The slot count of nine is one root slot plus the eight ids above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, VIEW_IDS));
    }

    private FontScaleItemBindingImpl(BindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1],
                (ImageView) bindings[2],
                (View) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (View) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
