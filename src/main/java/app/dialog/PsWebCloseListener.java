/*
 * Button handler that calls the confirm handler's onClose with that handler's own url and only
 * then clears its dialog field, so onClose still sees the dialog set.
 */
package app.dialog;

import android.content.DialogInterface;

import com.vimedia.core.kinetic.web.PsWebView;

public class PsWebCloseListener implements DialogInterface.OnClickListener {

    /**
     * 引用父引用
     */
    public final PsWebView.ConfirmHandler owner;

    public PsWebCloseListener(PsWebView.ConfirmHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.onClose(this.owner.url);
        this.owner.dialog = null;
    }
}
