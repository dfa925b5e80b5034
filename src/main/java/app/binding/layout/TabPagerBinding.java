/*
 * Abstract binding of the category page layout, exposing the tab strip, the ViewPager2, a progress
 * bar and the inset view. inflate builds the layout and returns a TabPagerBindingImpl wrapping it.
 */
package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tz.gg.pipe.view.AutoInsetView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of the category pages: the tab strip, the pager, the loading progress and the status bar inset. */
public abstract class TabPagerBinding extends ViewDataBinding {
    public final ProgressBar progressView;
    public final AutoInsetView insetView;
    public final ViewPager2 viewPager2;
    public final TabLayout tabLayout;

    protected TabPagerBinding(Object component, View root, int localFieldCount, ProgressBar progressView,
            AutoInsetView insetView, ViewPager2 viewPager2, TabLayout tabLayout) {
        super(component, root, localFieldCount);
        this.progressView = progressView;
        this.insetView = insetView;
        this.viewPager2 = viewPager2;
        this.tabLayout = tabLayout;
    }

    /** Inflates R.layout.pager_tabs and binds it. */
    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.pager_tabs, root, false);
        // The root null check makes a null root with attachToRoot true return a detached view
        // instead of throwing.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new TabPagerBindingImpl(null, view);
    }
}
