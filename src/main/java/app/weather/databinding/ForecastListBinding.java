/*
 * Binds a forecast list layout that has no binding variables. The public constructor has
 * mapBindings gather five views from the root: slot 0 is the root layout and slots 1 to 4 are the
 * views keyed in sViewsWithIds. The private constructor casts those views to the superclass's view
 * parameters and stores this binding on the root. The dirty mask only marks a pending rebind, and
 * executeBindings clears it without changing any view.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.R;

import androidx.databinding.DataBindingComponent;

public class ForecastListBinding extends BaseForecastListBinding {
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills; no id maps to slot
     * 0, which holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.a4p, 3);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.tmm, 4);
    }

    public ForecastListBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 sizes the array to hold slot 0 plus the four keyed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ForecastListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast must stay
        // matched to its position in that signature.
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (FrameLayout) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[1]);

        // Starts fully dirty until invalidateAll sets the mask to 1.
        this.mDirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's plain tag once it has been mapped into the bindings array.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under a keyed tag, so the binding can be looked up
        // from the view.
        root.setTag(net.ksandroidtyb.fgfctsspeed.cmx.R.id.u3i, this);
        invalidateAll();
    }
}
