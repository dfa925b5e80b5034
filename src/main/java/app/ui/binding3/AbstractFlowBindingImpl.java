/*
 * Fills the console row's title and text from the bound ConsoleItem. setItem stores the item and
 * asks for a rebind. executeBindings then copies the item's title and text into the two views, or
 * clears both when no item is set. One flag word, guarded by the binding's own lock, tracks
 * whether a pass is pending.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.props.console.ConsoleListFragment;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of layout console_item_ui: the root is the tap target, binding_1 the title, binding_2 the text. */
public class AbstractFlowBindingImpl extends AbstractFlowBinding {

    private long dirtyFlags = -1L;

    public AbstractFlowBindingImpl(Object component, View root) {
        // No id map is passed, so the three views are found through their binding tags, with the
        // root in slot 0.
        this(component, root, ViewDataBinding.mapBindings((DataBindingComponent) component, root, 3, null, null));
    }

    private AbstractFlowBindingImpl(Object component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        root.setTag(null);
        titleView.setTag(null);
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(ConsoleListFragment.ConsoleItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Reads the item once, so both texts come from the same item even if setItem runs during
        // the pass.
        ConsoleListFragment.ConsoleItem current = item;
        titleView.setText(current != null ? current.getTitle() : null);
        textView.setText(current != null ? current.getText() : null);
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
