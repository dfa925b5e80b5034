/*
 * Runs when the privacy dialog is cancelled by a back press or an outside touch. It turns the
 * owning activity's switch back on, which undoes turning it off.
 */
package app.privacy.dialog;

import android.content.DialogInterface;

public class PrivacyDialogCancelListener implements DialogInterface.OnCancelListener {

    public final PrivacyDialog dialog;

    public PrivacyDialogCancelListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        PrivacyDialog.Callback callback = dialog.callback;
        if (callback != null) {
            PrivacyCheckListener listener = ((PrivacyCheckListener.DialogCallback) callback).getOwner();
            listener.activity.switchButton.setChecked(true);
        }
    }
}
