/*
 * Abstract data-binding base for a layout holding a FlipViewPager and a CircleIndicator. The
 * constructor forwards only the component, root and field count to ViewDataBinding.
 */
package app.binding.layout;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tz.gg.zz.cardscreen.flipviewpager.FlipViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class FlipCardBinding extends ViewDataBinding {
    public FlipCardBinding(Object o, View view, int i, FlipViewPager flipViewPager, CircleIndicator circleIndicator) {
        super(o, view, i);
    }
}
