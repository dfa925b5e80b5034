/*
 * Reacts to the privacy switch. Turning it on calls setPersonalRec(1) at once. Turning it off only
 * opens a confirmation PrivacyDialog, and that dialog's buttons or cancel decide the outcome.
 */
package app.privacy.dialog;

import android.widget.CompoundButton;

import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;

import app.feed.config.FeedManager;

public class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final DPPrivacySettingActivity activity;

    public PrivacyCheckListener(DPPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            FeedManager.getInstance().setPersonalRec(1);
        } else {
            // The dialog either applies 0 on confirm or turns the switch back on when cancelled.
            new PrivacyDialog(activity, new DialogCallback()).show();
        }
    }

    /* Callback handed to the dialog; lets the dialog's listeners reach this listener's activity. */
    public class DialogCallback implements PrivacyDialog.Callback {

        public PrivacyCheckListener getOwner() {
            return PrivacyCheckListener.this;
        }
    }
}
