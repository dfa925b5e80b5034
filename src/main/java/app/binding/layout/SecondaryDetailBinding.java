/*
 * Binds the secondary detail layout. mapBindings fills an array from the id table, the private
 * constructor casts each slot into a field, and a dirty flag tracks whether a rebind is pending.
 * The flag starts set, invalidateAll sets it and asks for a rebind, and executeBindings clears it.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of the secondary ad detail layout (lv6): title, image, caption, action text, close
 * button and the frame that holds the ad's own view.
 */
public class SecondaryDetailBinding extends ViewDataBinding {

    /**
     * Six ids take slots 1 to 6. The size 7 passed to mapBindings is the highest slot plus one,
     * and slot 0 is read below as a plain View.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.detail_title, 1);
        VIEW_IDS.put(R.id.detail_image, 2);
        VIEW_IDS.put(R.id.detail_action, 3);
        VIEW_IDS.put(R.id.detail_caption, 4);
        VIEW_IDS.put(R.id.detail_close, 5);
        VIEW_IDS.put(R.id.detail_frame, 6);
    }

    public final TextView titleText;
    public final ImageView thumbnailImage;
    public final TextView actionButton;
    public final TextView captionText;
    public final ImageButton closeButton;
    public final FrameLayout contentFrame;

    /**
     * The flag starts at -1, all bits set, until the constructor's invalidateAll sets it to 1. Any
     * nonzero value counts as pending.
     */
    private long dirtyFlags = -1L;

    public SecondaryDetailBinding(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, VIEW_IDS));
    }

    private SecondaryDetailBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        titleText = (TextView) bindings[1];
        thumbnailImage = (ImageView) bindings[2];
        actionButton = (TextView) bindings[3];
        captionText = (TextView) bindings[4];
        closeButton = (ImageButton) bindings[5];
        contentFrame = (FrameLayout) bindings[6];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the new binding dirty and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int tag) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Every read and write of the flag happens under this object's lock. This matters because
        // a long is not written atomically without it, so hasPendingBindings could otherwise see a
        // half-written value.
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
        // The rebind is requested after the lock is released, once the flag is already set.
        requestRebind();
    }
}
