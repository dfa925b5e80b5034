/*
 * Concrete FragmentHomeBinding subclass for a layout with three scaled text views, a frame and an
 * image button, holding no bound variables. Six views are mapped once: slots 1 to 5 go to the
 * superclass, and slot 0 is kept as the root ConstraintLayout.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qq.e.R;
import com.tz.gg.kits.textscale.TextScaleTextView;

import binding.component.BindingComponent;

public class TitleBarBindingImpl extends FragmentHomeBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        // R here is com.qq.e.R, so title is that class's id; the other entries name the app's R
        // class in full.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.l51, 2);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.xs3, 3);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.date, 4);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.iyl, 5);
    }

    public TitleBarBindingImpl(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private TitleBarBindingImpl(BindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 5 is cast to ImageButton, slots 4, 3 and 1 to TextScaleTextView, and slot 2 to
        // FrameLayout, following the superclass's parameter order.
        super(bindingComponent, view, 0, (ImageButton) objArr[5], (TextScaleTextView) objArr[4], (TextScaleTextView) objArr[3], (FrameLayout) objArr[2], (TextScaleTextView) objArr[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag((Object) null);
        // Names the app's u3i id in full, because the bare R in this file resolves to com.qq.e.R.
        view.setTag(net.ksandroidtyb.fgfctsspeed.cmx.R.id.u3i, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending state; with no variables, nothing is written to the views.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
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
