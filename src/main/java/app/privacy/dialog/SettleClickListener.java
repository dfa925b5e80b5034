/*
 * Confirms the privacy dialog. When the dialog has a callback, setPersonalRec(0) is applied, and
 * the dialog is dismissed either way.
 */
package app.privacy.dialog;

import android.view.View;

import app.feed.config.FeedManager;

public class SettleClickListener implements View.OnClickListener {

    public final PrivacyDialog dialog;

    public SettleClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback != null) {
            FeedManager.getInstance().setPersonalRec(0);
        }
        dialog.dismiss();
    }
}
