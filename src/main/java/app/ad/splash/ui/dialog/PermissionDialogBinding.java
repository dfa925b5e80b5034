/*
 * Wraps the root of R.layout.ads_permission_dialog and finds the message and both answer views by
 * id once, in the constructor. SettingsDialogFragment sets their text and click listeners. The
 * inflate method never attaches the view; the data-binding hooks are empty because the layout
 * binds no variables.
 */
package app.ad.splash.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.ads_permission_dialog: the message and the two answers of the permission dialogs. */
public class PermissionDialogBinding extends ViewDataBinding {
    public final TextView message;
    public final TextView positiveButton;
    public final TextView negativeButton;

    public PermissionDialogBinding(View root) {
        // No binding component and 0 observed fields, so no field change is ever reported.
        super(null, root, 0);
        message = root.findViewById(R.id.permission_message);
        positiveButton = root.findViewById(R.id.permission_positive);
        negativeButton = root.findViewById(R.id.permission_negative);
    }

    public static PermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToParent false the layout root itself is returned, and adding it is left to
        // the dialog. The parent, which may be null, only supplies layout params.
        return new PermissionDialogBinding(inflater.inflate(R.layout.ads_permission_dialog, parent, false));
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
