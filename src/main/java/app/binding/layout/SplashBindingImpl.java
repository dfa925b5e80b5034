/*
 * Concrete binding for a splash layout with no bound variables. It maps seven views once, hands
 * six of them to SplashBinding2 and keeps the root ConstraintLayout itself. mDirtyFlags goes from
 * -1 to 1 in the constructor, then to 0 once executeBindings runs.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import binding.component.BindingComponent;

public class SplashBindingImpl extends SplashBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.a0x, 1);
        sViewsWithIds.put(R.id.ely, 2);
        // This id comes from com.qq.e.R rather than the app's R class; the constructor later casts
        // slot 3 to FrameLayout.
        sViewsWithIds.put(com.qq.e.R.id.container, 3);
        sViewsWithIds.put(R.id.aqf, 4);
        sViewsWithIds.put(R.id.eoe, 5);
        sViewsWithIds.put(R.id.fn8, 6);
    }

    public SplashBindingImpl(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private SplashBindingImpl(BindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 5 is handed over as a plain View, and slots 4 and 1 both as ConstraintLayouts. A
        // view of any other type in these slots fails here with ClassCastException.
        super(bindingComponent, view, 0, (FrameLayout) objArr[3], (View) objArr[5], (ConstraintLayout) objArr[4], (AppCompatButton) objArr[6], (AppCompatImageButton) objArr[2], (ConstraintLayout) objArr[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag((Object) null);
        view.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so
            // any nonzero value, -1 or 1, reports a pending rebind.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
