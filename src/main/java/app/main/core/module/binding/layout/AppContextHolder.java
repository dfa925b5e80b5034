/*
 * Holds the views of the fingerprint guide page, found once by id when the binding is built. The
 * page has no bound variables, so every binding hook is a no-op and changes reach the views only
 * through these fields.
 */
package app.main.core.module.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.tools_fingerprint_page: the fingerprint guide page's texts, its button and its item grid. */
public class AppContextHolder extends ViewDataBinding {
    public final ViewGroup contentLayout;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView actionButton;
    public final RecyclerView itemList;

    public AppContextHolder(View root) {
        // The null component and zero local fields mean there are no observed fields for the base
        // class to track.
        super(null, root, 0);
        // findViewById returns null for an id that this layout does not contain, so a field can be
        // null if the layout is changed.
        contentLayout = root.findViewById(R.id.tools_finger_content);
        titleText = root.findViewById(R.id.tools_finger_title);
        descriptionText = root.findViewById(R.id.tools_finger_description);
        actionButton = root.findViewById(R.id.tools_finger_action);
        itemList = root.findViewById(R.id.tools_finger_items);
    }

    public static AppContextHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand when needed. Inflating with attach
        // set to true would return the parent instead of the page's root.
        View root = inflater.inflate(R.layout.tools_fingerprint_page, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return new AppContextHolder(root);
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
        // Returning false means no field change ever triggers a rebind.
        return false;
    }
}
