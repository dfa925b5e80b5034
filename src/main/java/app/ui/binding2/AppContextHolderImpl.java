/*
 * Concrete binding for item_product_card. At construction, mapBindings gathers the root and six
 * id'd views into a seven-slot array, and each slot is cast to the type its AppContextHolder field
 * expects. One dirty flag stands for the whole binding: -1 at start, 1 after invalidateAll and 0
 * once executeBindings has run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.databinding.BindingComponent;

/**
 * Binding of layout item_product_card: maps its views onto AppContextHolder's fields.
 */
public class AppContextHolderImpl extends AppContextHolder {

    /**
     * Maps each view id to its array slot, with slot 0 kept for the root. For example,
     * R.id.first_image maps to 4, so that view arrives in bindings[4] and becomes firstImage.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.name_text, 1);
        VIEW_IDS.put(R.id.title_text, 2);
        VIEW_IDS.put(R.id.images_container, 3);
        VIEW_IDS.put(R.id.first_image, 4);
        VIEW_IDS.put(R.id.second_image, 5);
        VIEW_IDS.put(R.id.third_image, 6);
    }

    private long dirtyFlags = -1L;

    public AppContextHolderImpl(BindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, VIEW_IDS));
    }

    private AppContextHolderImpl(BindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (LinearLayout) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // The keyed tag lets this binding be retrieved later from its root view.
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
