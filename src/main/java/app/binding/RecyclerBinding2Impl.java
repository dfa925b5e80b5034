/*
 * Binds a layout whose root is itself the RecyclerView, so no id lookup is needed.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.xmy: a grid list. */
public class RecyclerBinding2Impl extends RecyclerBinding2 {
    public RecyclerBinding2Impl(Object component, View root) {
        // The root is cast directly, so a root of any other type throws ClassCastException at
        // construction. The root is then tagged with this binding.
        super(component, root, 0, (RecyclerView) root);
        root.setTag(R.id.dataBinding, this);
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
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
