/*
 * Abstract binding base that keeps a TabLayout and a ViewPager from a tabbed screen and exposes
 * both through getters.
 */
package app.ui.databinding.tabs;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBindingBase extends ViewDataBinding {

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public TabPagerBindingBase(Object obj, View view, int i, TabLayout tabLayout, FrameLayout frameLayout, ViewPager viewPager) {
        super(obj, view, i);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same TabLayout object as the public tabLayout field.
     */
    public TabLayout getMainBottomLayout() {
        return tabLayout;
    }

    /**
     * Returns the same ViewPager object as the public viewPager field.
     */
    public ViewPager getMainViewpager() {
        return viewPager;
    }
}
