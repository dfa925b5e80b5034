/*
 * Binds the ad dialog layout by hand. The constructor finds its four views by id, and inflate
 * builds the layout and the binding together. No variables are bound, so the rebind methods do
 * nothing.
 */
package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.dialog_ad, the ad dialog page: a panel with two ad containers, and the close button.
 */
public class DialogAdBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final FrameLayout adContainer;
    public final FrameLayout secondAdContainer;
    public final ImageView closeButton;

    public DialogAdBinding(View root) {
        // No binding component and no local fields are passed.
        super(null, root, 0);
        // findViewById returns null for an id that is missing from the layout, so a field can be
        // null here without an error.
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.adContainer = root.findViewById(R.id.ad_container);
        this.secondAdContainer = root.findViewById(R.id.second_ad_container);
        this.closeButton = root.findViewById(R.id.close_button);
    }

    public static DialogAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so the parent only lends its layout params, and it is
        // added afterwards when asked. With attachToParent true, a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.dialog_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogAdBinding(root);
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
