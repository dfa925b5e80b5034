package app.ui.binding.generated;

import android.view.View;

import com.mc.cpyr.lib_common.widgets.MySelfGoldView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.tsp (the gold reward panel), under the name the binding mappers create it by:
 * finds the panel's views in the inflated layout. No variables are bound.
 */
public class TabBarBinding extends GoldPanelBinding {

    public TabBarBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.gold_title), root.findViewById(R.id.gold_icon),
                root.findViewById(R.id.gold_action), root.findViewById(R.id.gold_amount),
                root.findViewById(R.id.gold_desc), (MySelfGoldView) root.findViewById(R.id.gold_view));
        circleProgressbar = root.findViewById(R.id.gold_progress);
        root.setTag(null);
    }

    // No variables are bound: nothing is ever pending.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
