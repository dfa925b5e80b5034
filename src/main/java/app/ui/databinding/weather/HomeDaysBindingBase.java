/*
 * Abstract binding base holding a weather home section's views: two FrameLayout containers and
 * four item views, all set once in the constructor.
 */
package app.ui.databinding.weather;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemDaysView;
import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemHoursView;
import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemLifeView;
import com.dn.weather.view.TqHomeItemRealView;

public abstract class HomeDaysBindingBase extends ViewDataBinding {
    public final HomeItemLifeView lifeView;
    public final TqHomeItemRealView realView;
    public final HomeItemHoursView hoursView;
    public final HomeItemDaysView daysView;
    public final FrameLayout firstContainer;
    public final FrameLayout secondContainer;

    /**
     * Parameters come in a different order from the field declarations: containers first, then the
     * days, hours, life and real views. The two FrameLayouts share a type, so a swapped pair still
     * compiles.
     */
    public HomeDaysBindingBase(Object obj, View view, int i, FrameLayout frameLayout,
            FrameLayout frameLayout2, HomeItemDaysView homeItemDaysView,
            HomeItemHoursView homeItemHoursView, HomeItemLifeView homeItemLifeView, TqHomeItemRealView tqHomeItemRealView) {
        super(obj, view, i);
        this.firstContainer = frameLayout;
        this.secondContainer = frameLayout2;
        this.daysView = homeItemDaysView;
        this.hoursView = homeItemHoursView;
        this.lifeView = homeItemLifeView;
        this.realView = tqHomeItemRealView;
    }
}
