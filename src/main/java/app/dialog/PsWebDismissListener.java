/*
 * Button handler that only clears the confirm handler's dialog field, unlike PsWebCloseListener,
 * which calls onClose first.
 */
package app.dialog;

import android.content.DialogInterface;

import com.vimedia.core.kinetic.web.PsWebView;

public class PsWebDismissListener implements DialogInterface.OnClickListener {

    /**
     *  引用父引用
     */
    public final PsWebView.ConfirmHandler owner;

    public PsWebDismissListener(PsWebView.ConfirmHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.dialog = null;
    }
}
