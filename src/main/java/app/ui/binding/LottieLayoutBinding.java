/*
 * Binds a layout holding a frame, a Lottie animation view and an image view, with no variables.
 * mapBindings fills a four-slot array using viewIdMap. The private constructor passes slots 3, 2
 * and 1 to LottieImageBinding and keeps slot 0 as the root layout. invalidateAll sets dirtyFlags
 * to 1 and requests a rebind, and executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.databinding.BindingComponent;

public class LottieLayoutBinding extends LottieImageBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.zdr, 1);
        viewIdMap.put(R.id.ea7, 2);
        viewIdMap.put(R.id.ta7, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports pending work until the constructor sets it to
     * 1.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public LottieLayoutBinding(BindingComponent bindingComponent, View root) {
        // The array length 4 is the root in slot 0 plus the three mapped slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private LottieLayoutBinding(BindingComponent bindingComponent, View root, Object[] views) {
        // The 0 means no local fields are observed, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0, (ImageView) views[3], (LottieAnimationView) views[2], (FrameLayout) views[1]);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        root.setTag(R.id.u3i, this);
        // Runs last, after every field is set, so the first rebind sees a complete binding.
        invalidateAll();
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; any value other than 0 keeps hasPendingBindings true.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
