/*
 * Binds the finger result card's views into CompactCardBinding. mapBindings fills six slots, with
 * the five id'd views at slots 1 to 5; slot 0 is not read, and the root itself is passed as the
 * first view, cast to ViewGroup. No variables are bound, so executeBindings does nothing and
 * hasPendingBindings is always false.
 */
package app.ui.main.page.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.binding.layout.CompactCardBinding;

/** Binding of R.layout.fhr (the finger result card); no variables are bound. */
public class FooterBindingImpl extends CompactCardBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.finger_result_title, 1);
        VIEW_IDS.put(R.id.finger_result_text, 2);
        VIEW_IDS.put(R.id.finger_result_icon, 3);
        VIEW_IDS.put(R.id.finger_result_summary, 4);
        VIEW_IDS.put(R.id.finger_result_action, 5);
    }

    public FooterBindingImpl(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private FooterBindingImpl(Object component, View root, Object[] views) {
        super(component, root, 0, (ViewGroup) root, (TextView) views[1], (TextView) views[2], (ImageView) views[3],
                (TextView) views[4], (TextView) views[5]);
        // Tags the root under R.id.dataBinding so the binding can be looked up from its view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        // Only schedules a pass; with nothing to bind, that pass changes no view.
        requestRebind();
    }
}
