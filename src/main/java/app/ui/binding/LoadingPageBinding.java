/*
 * Binds a loading-page layout that has no variables. The constructor fills an array through
 * mapBindings, and viewIdMap gives each view id its slot in that array. The private constructor
 * then casts the slots into the base-class fields and tags the root with this binding. It ends by
 * calling invalidateAll, which sets dirtyFlags to 1 and requests a rebind. executeBindings only
 * clears the flags, so hasPendingBindings reports true from construction until the first
 * executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.widget.EmptyStatusBarView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.databinding.BindingComponent;

public class LoadingPageBinding extends AbstractLoadingBinding  {

    /**
     * Slots run from 1 to 7; slot 0 is not in the map and holds the root layout that the
     * constructor reads.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title_layout, 1);
        viewIdMap.put(R.id.status_view, 2);
        viewIdMap.put(R.id.vq4, 3);
        viewIdMap.put(R.id.zo4, 4);
        viewIdMap.put(R.id.loading_layout, 5);
        viewIdMap.put(R.id.loading_pb, 6);
        viewIdMap.put(R.id.loading_tv, 7);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;


    public final ConstraintLayout rootLayout;

    public LoadingPageBinding(BindingComponent bindingComponent, View root) {
        // The array length 8 covers slots 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private LoadingPageBinding(BindingComponent bindingComponent, View root, Object[] views) {
        // Arguments pick slots by position: slot 4 becomes contentContainer, slot 5 loadingLayout,
        // slot 6 loadingProgress, slot 7 loadingText and slot 3 statusText.
        super(bindingComponent, root, 0, (FrameLayout) views[4], (LinearLayout) views[5], (ProgressBar) views[6], (TextView) views[7], (EmptyStatusBarView) views[2], (ConstraintLayout) views[1], (TextView) views[3]);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        // Stores this binding as a keyed tag on the root view so the binding can be found from
        // that view.
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so clearing the flags is all a rebind does.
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
    /**
     * Replaces the flags instead of adding to them, then calls requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the constructor passes a count of 0, so no change ever
        // needs a rebind.
        return false;
    }

}
