/*
 * Concrete binding for a bar with a title, container, subtitle, summary, icon and close button
 * over a ConstraintLayout root. The public constructor maps the root into seven slots through
 * VIEW_IDS. The private constructor casts each slot to a BaseBarBinding parameter and keeps slot 0
 * as rootLayout. No field is observed and executeBindings only clears dirtyFlags, so invalidateAll
 * just schedules an empty rebind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.fontscale.FontScaleTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qq.e.R;

import support.binding.BindingComponent;

/**
 * TitleOnlyBarBinding — DataBinding class for a bar with a close button,
 * an icon, a container and three text views.
 */
public class TitleOnlyBarBinding extends BaseBarBinding {

    public static final SparseIntArray VIEW_IDS;
    /**
     * Starting at -1 keeps the binding dirty until the constructor's invalidateAll assigns 1.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_IDS = new SparseIntArray();
        // The title id comes from the com.qq.e R class and the others from the app's R. The slot
        // number decides where each view lands in the bindings array.
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.container, 2);
        VIEW_IDS.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.subtitle, 3);
        VIEW_IDS.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.summary, 4);
        VIEW_IDS.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.icon, 5);
        VIEW_IDS.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.close_button, 6);
    }

    public TitleOnlyBarBinding(BindingComponent component, View root) {
        // The root's views are mapped once and handed to the constructor below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, VIEW_IDS));
    }

    private TitleOnlyBarBinding(BindingComponent component, View root, Object[] bindings) {
        // Slot 6 is the close button, 5 the icon, 2 the container, 3 the subtitle, 4 the summary
        // and 1 the title, while slot 0 is read below as the root.
        super(component, root, 0,
                (ImageButton) bindings[6],
                (ImageView) bindings[5],
                (FrameLayout) bindings[2],
                (FontScaleTextView) bindings[3],
                (FontScaleTextView) bindings[4],
                (FontScaleTextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagging the root with this binding lets the data-binding library find this instance from
        // the view.
        root.setTag(net.ksandroidtyb.fgfctsspeed.cmx.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int tag) {
        // The local field count passed up is 0, so no observed field can ever report a change.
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
            // Setting 1 marks the binding dirty. requestRebind then schedules executeBindings,
            // which only clears the flag.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
