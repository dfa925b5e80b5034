/*
 * Concrete binding for a screen with an included toolbar, a tab layout, a view pager and a loading
 * progress bar, built on FragmentHomeBinding. The public constructor maps the root into five slots
 * using INCLUDES and VIEW_IDS. The private constructor casts those slots to the base fields, links
 * the toolbar back to this binding and schedules a first rebind. In dirtyFlags, bit 0 is set by a
 * toolbar change and invalidateAll assigns 2. executeBindings clears the flags and runs the
 * toolbar's bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.binding.BindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.generated.ToolbarBinding;

/**
 * Binding with an included {@code ToolbarBinding}, a ProgressBar,
 * a ViewPager and a TabLayout.
 */
public class LoadingTabPagerBinding extends FragmentHomeBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starting at -1 makes every bit read dirty until the constructor's invalidateAll assigns 2.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot layout: 0 is the root, 1 the included toolbar, and 2 to 4 the tab layout, view
        // pager and progress bar listed below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // Include entry 0 places the toolbar include under the root view and puts its binding in
        // slot 1.
        INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{
                R.layout.toolbar
        });
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tab_layout, 2);
        VIEW_IDS.put(R.id.view_pager, 3);
        VIEW_IDS.put(R.id.loading_pb, 4);
    }

    public LoadingTabPagerBinding(BindingComponent component, View root) {
        // The root's views are mapped once and handed to the constructor below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, INCLUDES, VIEW_IDS));
    }

    private LoadingTabPagerBinding(BindingComponent component, View root, Object[] bindings) {
        super(component, root, 1,
                (ToolbarBinding) bindings[1],
                (ProgressBar) bindings[4],
                (ViewPager) bindings[3],
                (ConstraintLayout) bindings[0],
                (TabLayout) bindings[2]);
        // Linking the toolbar to this binding lets its rebind requests go through the containing
        // binding.
        if (toolbarBinding != null) {
            toolbarBinding.mContainingBinding = this;
        }
        // Clearing the root's tag and then tagging the root with this binding lets the
        // data-binding library find this instance from the view later.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int tag) {
        boolean changed = false;
        // Only local field 0, the included toolbar, is observed. Any other id, or any tag other
        // than 0, reports no change.
        if (localFieldId != 0) {
            return false;
        }
        ToolbarBinding toolbar = (ToolbarBinding) object;
        if (tag == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The owner is forwarded so the included toolbar observes with the same lifecycle.
        toolbarBinding.setLifecycleOwner(owner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the toolbar is bound, so a change that
            // arrives during binding sets a fresh bit and is not lost.
            dirtyFlags = 0L;
        }
        // This layout binds no expressions of its own. The only work is running the toolbar's
        // pending bindings.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, so a clean parent with a dirty toolbar still
        // reports true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any set bit 0 rather than adding to it, then the toolbar is
            // invalidated and a rebind is scheduled.
            dirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
