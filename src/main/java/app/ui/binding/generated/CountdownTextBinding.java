/*
 * Inflates the reward dialog layout and looks up its nine views by id once, keeping them as final
 * fields for the dialog code to fill and wire. No variables are bound, so the data binding
 * overrides do nothing and report no pending work.
 */
package app.ui.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.MySelfGoldView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.ads_reward_dialog, the reward dialog: the gold card, the reward and multiplier texts, the
 * claim button, the countdown with its done icon, the ad container and the close button.
 */
public class CountdownTextBinding extends ViewDataBinding {
    public final ViewGroup rootLayout;
    public final MySelfGoldView compactCard;
    public final TextView rewardText;
    public final TextView multiplierText;
    public final TextView claimButton;
    public final TextView countdownText;
    public final ImageView doneIcon;
    public final FrameLayout adContainer;
    public final ImageView closeButton;

    /**
     * Passes a null binding component and zero observable fields. Because findViewById returns
     * null for an id absent from the inflated layout, any of these fields can be null. The root
     * cast fails if the layout's top view is not a ViewGroup.
     */
    public CountdownTextBinding(View root) {
        super(null, root, 0);
        rootLayout = (ViewGroup) root;
        compactCard = root.findViewById(R.id.compact_card);
        rewardText = root.findViewById(R.id.reward_text);
        multiplierText = root.findViewById(R.id.multiplier_text);
        claimButton = root.findViewById(R.id.claim_button);
        countdownText = root.findViewById(R.id.countdown_text);
        doneIcon = root.findViewById(R.id.done_icon);
        adContainer = root.findViewById(R.id.ad_container);
        closeButton = root.findViewById(R.id.close_button);
    }

    /**
     * Inflating with attach set to false makes the returned view the layout's own root rather than
     * parent, so the binding always wraps that root. Adding it afterwards attaches it, and parent
     * must then be non-null.
     */
    public static CountdownTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_reward_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CountdownTextBinding(root);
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
