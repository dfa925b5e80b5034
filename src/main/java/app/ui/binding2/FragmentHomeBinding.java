package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.generated.ToolbarBinding;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Base of LoadingTabPagerBinding: an included {@code ToolbarBinding}, a loading ProgressBar, a ViewPager with its
 * TabLayout, and the root layout, in the order the generated subclass hands them in.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final ToolbarBinding toolbarBinding;
    public final ProgressBar loadingBar;
    public final ViewPager viewPager;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    /** The loading bar, under the names the home tabs page reads. */
    public final ProgressBar loadingProgress;
    public final ProgressBar loadingView;
    public final ErrorLayout errorLayout;
    public final EmptyLayout emptyState;

    /** The reload view shown when the tabs failed to load. */
    public static final class ErrorLayout {
        public final View reloadView;

        ErrorLayout(View reloadView) {
            this.reloadView = reloadView;
        }
    }

    /** The view shown when no tab is listed. */
    public static final class EmptyLayout {
        public final View emptyView;

        EmptyLayout(View emptyView) {
            this.emptyView = emptyView;
        }
    }

    public FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding toolbarBinding,
            ProgressBar loadingBar, ViewPager viewPager, ConstraintLayout rootLayout, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.loadingBar = loadingBar;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.loadingProgress = loadingBar;
        this.loadingView = loadingBar;
        this.errorLayout = new ErrorLayout(root.findViewById(R.id.home_tabs_reload));
        this.emptyState = new EmptyLayout(root.findViewById(R.id.home_tabs_empty));
    }
}
