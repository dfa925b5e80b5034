/*
 * Concrete binding for the action bar item layout, and the type ActionBarBinding.inflate returns.
 * The public constructor maps the root into six slots through VIEW_IDS. The private constructor
 * casts the slots to the ActionBarBinding fields and keeps slot 0 as rootLayout. No field is
 * observed and executeBindings only clears dirtyFlags, so invalidateAll just schedules an empty
 * rebind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.fontscale.FontScaleButton;
import androidx.appcompat.widget.fontscale.FontScaleTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.binding.BindingComponent;

/**
 * Bar layout with close button, icon, action button, container and title.
 * Extends {@code ActionBarBinding}.
 */
public class TopBarSimpleBinding extends ActionBarBinding {

    public static final SparseIntArray VIEW_IDS;
    /**
     * Starting at -1 keeps the binding dirty until the constructor's invalidateAll assigns 1.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.container, 1);
        // Unlike TopBarBinding, the title takes slot 2 and the action button slot 3 here, so the
        // casts below must follow this order.
        VIEW_IDS.put(com.qq.e.R.id.title, 2);
        VIEW_IDS.put(R.id.action_button, 3);
        VIEW_IDS.put(R.id.icon, 4);
        VIEW_IDS.put(R.id.close_button, 5);
    }

    public TopBarSimpleBinding(BindingComponent component, View root) {
        // The root's views are mapped once and handed to the constructor below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private TopBarSimpleBinding(BindingComponent component, View root, Object[] bindings) {
        // Slot 5 becomes closeButton, 4 image, 3 bodyText, 1 container and 2 titleText in
        // ActionBarBinding.
        super(component, root, 0,
                (ImageButton) bindings[5],
                (ImageView) bindings[4],
                (FontScaleButton) bindings[3],
                (FrameLayout) bindings[1],
                (FontScaleTextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int tag) {
        // No local fields are registered, so every change report returns false.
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
            // Setting 1 marks the binding dirty, and the scheduled rebind only clears the flag
            // again.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
