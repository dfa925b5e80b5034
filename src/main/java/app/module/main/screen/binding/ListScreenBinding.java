/*
 * Concrete ListBinding for a layout with a ConstraintLayout root. mapBindings walks the view tree
 * and fills an 11-slot array, with slot 0 for the root and slots 1 to 10 taken from viewIdMap. The
 * private constructor casts each slot and passes it to ListBinding. With no variables, the binding
 * only tracks dirtyFlags: invalidateAll sets them and requests a rebind, executeBindings clears
 * them, and hasPendingBindings reports them.
 */
package app.module.main.screen.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.cpyr.module_lottery.mvvm.view.widgets.ResidueDegreeView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class ListScreenBinding extends ListBinding {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.p1z, 1);
        viewIdMap.put(R.id.rs9, 2);
        viewIdMap.put(R.id.vi2, 3);
        viewIdMap.put(R.id.wj9, 4);
        viewIdMap.put(R.id.gku, 5);
        viewIdMap.put(R.id.qa4, 6);
        viewIdMap.put(R.id.g5_, 7);
        viewIdMap.put(R.id.x5t, 8);
        viewIdMap.put(R.id.qk6, 9);
        viewIdMap.put(R.id.w0o, 10);
    }

    public final ConstraintLayout rootView;
    /**
     * Starts at -1, so hasPendingBindings is already true before the constructor's invalidateAll
     * sets the value to 1.
     */
    public long dirtyFlags = -1L;

    public ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 11 is the ten mapped ids plus the root, and null means there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ListBinding's parameter order, not slot order: bindings[10], from
        // R.id.w0o, becomes the title view, and bindings[1], from R.id.p1z, becomes the degree
        // view.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[10],
                (FrameLayout) bindings[9],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[7],
                (RecyclerView) bindings[8],
                (LottieAnimationView) bindings[5],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[6],
                (ResidueDegreeView) bindings[1]);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag((Object) null);
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so a field change never calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }
}
