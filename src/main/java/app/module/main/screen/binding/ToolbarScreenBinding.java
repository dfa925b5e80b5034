/*
 * Concrete ScreenBinding whose layout includes a second layout, R.layout.view_lottery, as a nested
 * ListBinding. sIncludes tells mapBindings that the view in slot 1 holds the include and that its
 * binding goes in slot 2; four more ids fill slots 3 to 6, and the root is slot 0. The nested
 * binding is local field 0 and follows this binding for lifecycle owner, invalidation, pending
 * checks and execution.
 */
package app.module.main.screen.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.header.CommonUserWalletView;
import com.tz.gg.pipe.view.AutoInsetView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.presenter.PagePresenter;
import androidx.lifecycle.LifecycleOwner;
import app.crash.util.CrashUtils;

public class ToolbarScreenBinding extends app.module.main.screen.binding.ScreenBinding{
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIds;
    public long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 1 is the parent view that holds the include, new int[]{2} is the slot for its
        // binding, and the layout id names the layout to inflate.
        sIncludes.setIncludes(1, new String[]{ CrashUtils.xorDecodeString(new byte[] { 57, 88, 53, 80, 15, 99, 12, 120, 12, 105, 27, 98, 61, 81, 48, 73, 38, 83, 39, 120, 20, 123, 15, 123, 30, 108, 21 }, 94)}, new int[]{2}, new int[]{R.layout.view_lottery});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.pdh, 3);
        sViewIds.put(R.id.dy8, 4);
        sViewIds.put(R.id.jop, 5);
        sViewIds.put(R.id.blb, 6);
    }

    public ToolbarScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }

    private ToolbarScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves field 0 for the nested header binding, which is the one
        // case onFieldChange handles.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[6], (ListBinding) bindings[2], (RelativeLayout) bindings[0], (AutoInsetView) bindings[3], (NestedScrollView) bindings[1], (RelativeLayout) bindings[4], (CommonUserWalletView) bindings[5]);
        if (this.headerBar != null) {
            // With mContainingBinding set, ViewDataBinding sends the header's rebind requests up
            // to this binding instead of scheduling them itself.
            this.headerBar.mContainingBinding = this;
        }
        this.container.setTag((Object) null);
        this.scrollView.setTag((Object) null);
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void bindViewModel(PagePresenter viewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ListBinding changedBinding = (ListBinding) object;
                // field id 0 stands for all fields of the included binding
                if (fieldId == 0) {
                    synchronized (this) {
                        // A whole-binding change on the header ORs in bit 1: after the
                        // constructor's value of 4, the flags become 5 until executeBindings
                        // clears them.
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

        // The header's rebind requests go to this binding, so its pending bindings run here,
        // inside this pass.
        executeBindingsOn(this.headerBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the header counts as pending for this screen even when its own flags are
        // 0.
        return this.headerBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 4 for the first pass. headerBar gets the same call before requestRebind runs.
            this.dirtyFlags = 4L;
        }

        this.headerBar.invalidateAll();
        requestRebind();
    }
}
