/*
 * Keeps a welcome dialog's two text views in step with the bound item's linkText and plainText
 * state values. Changes are recorded as bits in dirtyFlags under the object's lock. setItem,
 * onFieldChange and invalidateAll set bits and request a rebind. executeBindings takes and clears
 * the bits, then re-registers and copies only the values whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.livedata.MutableStateValue;
import app.startup.lifecycle.callback.link.LinkTextViewModel;

/**
 * Binds the welcome dialog's layout: the item's linkText to titleView, its plainText to subtitleView.
 */
public class ListFragmentBindingImpl extends ListFragmentBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the ids take slots 1 to 7.
     */
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.left_button, 1);
        viewIdIndexMap.put(R.id.barrier, 2);
        viewIdIndexMap.put(R.id.right_button, 3);
        viewIdIndexMap.put(R.id.list_view, 4);
        viewIdIndexMap.put(R.id.status_text3, 5);
        viewIdIndexMap.put(R.id.status_text2, 6);
        viewIdIndexMap.put(R.id.status_text4, 7);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x8. The bits
     * are 0x1 for a linkText change, 0x2 for a plainText change, 0x4 for a replaced item and 0x8
     * for a full rebind.
     */
    public long dirtyFlags = -1;

    public ListFragmentBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndexMap));
    }

    private ListFragmentBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is item.linkText, 1 is item.plainText.
        super(bindingComponent, root, 2
                , (Button) bindings[1]
                , (Barrier) bindings[2]
                , (Button) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.u3i, this);
        // Schedules the first full bind, so the text views show the item's values once
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setItem(@Nullable LinkTextViewModel item) {
        this.mItem = item;
        synchronized (this) {
            // Each of the test masks 0xd and 0xe includes 0x4, so a new item refreshes both texts
            // on the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Local field 0 is linkText, and any other id is taken as plainText. Returning true
            // tells the base class that a rebind is needed.
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing the bits under the same lock means a change flagged after this
            // point sets bits for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        LinkTextViewModel item = mItem;
        MutableStateValue<CharSequence> linkText = item != null ? item.getLinkText() : null;
        MutableStateValue<CharSequence> plainText = item != null ? item.getPlainText() : null;
        // 0xd is 0x1|0x4|0x8, so the title updates after a linkText change, a new item or a full
        // invalidate. A plainText change alone (0x2) skips it.
        if ((flags & 0xdL) != 0) {
            // Moves the observer for local field 0 to the current linkText, so the new item's
            // value is watched and the previous one is dropped.
            updateLiveDataRegistration(0, linkText);
            titleView.setText(linkText != null ? linkText.getValue() : null);
        }
        if ((flags & 0xeL) != 0) {
            updateLiveDataRegistration(1, plainText);
            subtitleView.setText(plainText != null ? plainText.getValue() : null);
        }
    }
}
