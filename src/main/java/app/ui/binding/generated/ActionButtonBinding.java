package app.ui.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.ads_reward_action: the reward offer with its title, a button to watch the ad, a
 * text to leave, and a button shown when the countdown ends.
 */
public class ActionButtonBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView watchButton;
    public final TextView actionText;
    public final View button;

    public ActionButtonBinding(View root) {
        super(null, root, 0);
        titleText = root.findViewById(R.id.title_text);
        watchButton = root.findViewById(R.id.watch_button);
        actionText = root.findViewById(R.id.action_text);
        button = root.findViewById(R.id.close_button);
    }

    public static ActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_reward_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActionButtonBinding(root);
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

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
