/*
 * Maps the detail layout's five views by id into slots 1 to 5 and hands them, cast, to
 * ButtonBarBinding in the order its constructor takes them. The root is then tagged with this
 * binding.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleButton;
import com.tz.gg.kits.textscale.TextScaleTextView;
import com.vellafen.admodule.ui.CompatRecycledImageView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.nfu, the primary ad detail layout, in the order ButtonBarBinding takes its views. */
public class ButtonBarBindingImpl extends ButtonBarBinding {
    /**
     * The slot numbers follow the superclass's argument order: close, action, frame, image, title.
     * The size 6 given to mapBindings is the highest slot plus one.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.detail_close, 1);
        VIEW_IDS.put(R.id.detail_action, 2);
        VIEW_IDS.put(R.id.detail_frame, 3);
        VIEW_IDS.put(R.id.detail_image, 4);
        VIEW_IDS.put(R.id.detail_title, 5);
    }

    public ButtonBarBindingImpl(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private ButtonBarBindingImpl(Object component, View root, Object[] bindings) {
        // A view whose type in the layout differs from its cast throws ClassCastException when the
        // binding is made, for example an action view that isn't a TextScaleButton.
        super(component, root, 0, (ImageButton) bindings[1], (TextScaleButton) bindings[2], (FrameLayout) bindings[3],
                (CompatRecycledImageView) bindings[4], (TextScaleTextView) bindings[5]);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No variables are bound, so a rebind is never pending.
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
