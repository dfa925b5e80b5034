package app.reward.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding part of the reward-video countdown dialog that the countdown steps use: the seconds text and
 * the hint shown when the count ends.
 */
public class CountdownBinding extends ViewDataBinding {
    public final TextView countText;
    public final View hintView;

    protected CountdownBinding(View root) {
        super(null, root, 0);
        countText = root.findViewById(R.id.count_text);
        hintView = root.findViewById(R.id.hint_view);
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
    public boolean setVariable(int variableId, Object value) {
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
