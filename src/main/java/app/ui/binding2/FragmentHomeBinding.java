package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.generated.ToolbarBinding;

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

    public FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding toolbarBinding,
            ProgressBar loadingBar, ViewPager viewPager, ConstraintLayout rootLayout, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.loadingBar = loadingBar;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
    }
}
