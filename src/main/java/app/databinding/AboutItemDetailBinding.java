/*
 * Binds a LinkSpec item to an icon and two text views. The public constructor maps the inflated
 * tree into four slots, with the root ConstraintLayout at 0 and the icon, title and subtitle at
 * 1–3. The private constructor hands those views to the parent, clears their tags and marks
 * everything dirty. setItem and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later snapshots those bits under the lock and writes the item's icon, text and
 * description into the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.startup.lifecycle.callback.link.LinkSpec;

public class AboutItemDetailBinding extends AboutHeaderBinding  {

// views
public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AboutItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so only views that carry binding tags fill the four slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private AboutItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh and falls inside the 0x3 mask in
                // executeBindings, so the next pass rewrites all three views even when no item was
                // ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(LinkSpec Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; it is set before the rebind request so the
            // scheduled pass finds work to do.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setItem that lands during the
        // view updates sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIconInt0 = 0;
        LinkSpec item = mItem;
        java.lang.String itemText = null;
        java.lang.String itemDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay: icon id 0 and null for both strings, and
                // these still reach the views below.
                if (item != null) {
                    // read item.icon
                    itemIconInt0 = item.icon;
                    // read item.text
                    itemText = item.text;
                    // read item.description
                    itemDescription = item.description;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconView.setImageResource(itemIconInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemDescription);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
