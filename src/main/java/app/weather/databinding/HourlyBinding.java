/*
 * Holds five views of the home page, found by id in the root's view tree when the binding is
 * built. No data is bound, so the overrides do nothing.
 */
package app.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tq.home.ui.SlidePanelLayout;

import com.dn.cxs.dragonking.weather.widget.CoverScrollView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Views of R.layout.fragment_tq_home, the weather tab's home page: its refresh layout, scroll view and news panel. */
public class HourlyBinding extends ViewDataBinding {
    public final SlidePanelLayout slidePanelLayout;
    public final SwipeRefreshLayout refreshing;
    public final CoverScrollView tqHomeMainLayout;
    public final FrameLayout tqHomeNewsLayout;
    public final View topBgView;

    public HourlyBinding(Object component, View root) {
        super(component, root, 0);
        // findViewById searches the whole subtree and returns null for an absent id, so each field
        // is null if the layout lacks it.
        slidePanelLayout = root.findViewById(R.id.slide_panel_layout);
        refreshing = root.findViewById(R.id.refreshing);
        tqHomeMainLayout = root.findViewById(R.id.tq_home_main_layout);
        tqHomeNewsLayout = root.findViewById(R.id.tq_home_news_layout);
        topBgView = root.findViewById(R.id.top_bg_view);
        // Stores the binding on the root under this key so it can be fetched from the view.
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
