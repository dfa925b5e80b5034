package app.ui.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.MySelfGoldView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.ads_reward_countdown, the gold reward dialog: the gold view and amount, the action
 * button, the countdown (tvCd, also named countdownText by its countdown step) and the ad container.
 */
public class CountdownBinding extends ViewDataBinding {
    public final ViewGroup rootLayout;
    public final MySelfGoldView layoutGold;
    public final TextView tvGoldNum;
    public final TextView tvAction;
    public final TextView button;
    public final TextView tvCd;
    public final TextView countdownText;
    public final FrameLayout adView;

    public CountdownBinding(View root) {
        super(null, root, 0);
        rootLayout = (ViewGroup) root;
        layoutGold = root.findViewById(R.id.layout_gold);
        tvGoldNum = root.findViewById(R.id.tv_gold_num);
        tvAction = root.findViewById(R.id.tv_action);
        button = tvAction;
        tvCd = root.findViewById(R.id.tv_cd);
        countdownText = tvCd;
        adView = root.findViewById(R.id.ad_view);
    }

    public static CountdownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_reward_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CountdownBinding(root);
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
