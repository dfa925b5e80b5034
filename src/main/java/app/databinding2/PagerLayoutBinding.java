/*
 * Abstract binding base for a layout with a bottom navigation bar and a view pager; it forwards
 * the shared arguments to ViewDataBinding and keeps only the root layout as a field.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class PagerLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public PagerLayoutBinding(Object ctx, View layout, int decoy, BottomNavigationView bottomNavigation /* unused */, ConstraintLayout rootLayout, ViewPager viewPager /* unused */) {
        super(ctx, layout, decoy);
        this.rootLayout = rootLayout;
    }
}
