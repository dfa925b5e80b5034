/*
 * Looks up the six views of the red packet dialog once. mapBindings collects them into an array at
 * the slots that VIEWS_WITH_IDS assigns, the private constructor casts each slot to its widget
 * type for the parent binding, and the binding then stores itself on the root under R.id.u3i.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CashProgressLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of the red packet dialog's content (layout dialog_red_packet). It observes no fields. */
public class CashDetailBindingImpl extends CashDetailBinding {
    /**
     * Slot numbers start at 1; this class leaves slot 0 of the array unused.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.red_packet_close, 1);
        VIEWS_WITH_IDS.put(R.id.red_packet_confirm, 2);
        VIEWS_WITH_IDS.put(R.id.red_packet_progress, 3);
        VIEWS_WITH_IDS.put(R.id.red_packet_label, 4);
        VIEWS_WITH_IDS.put(R.id.red_packet_amount, 5);
        VIEWS_WITH_IDS.put(R.id.red_packet_value, 6);
    }

    public CashDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size, covering slots 0 to 6, so the highest id slot, 6, fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private CashDetailBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[1], (AppCompatButton) bindings[2],
                (CashProgressLayout) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6]);
        root.setTag(R.id.u3i, this);
    }
}
