/*
 * Handles the privacy dialog's cancel button by turning the owning activity's switch back on and
 * closing the dialog. Because dismiss does not fire the dialog's cancel listener, the switch is
 * restored here.
 */
package app.privacy.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final PrivacyDialog dialog;

    public CancelClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PrivacyDialog.Callback callback = dialog.callback;
        if (callback != null) {
            PrivacyCheckListener listener = ((PrivacyCheckListener.DialogCallback) callback).getOwner();
            listener.activity.switchButton.setChecked(true);
        }
        dialog.dismiss();
    }
}
