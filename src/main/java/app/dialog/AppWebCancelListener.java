/*
 * Cancel-button handler for the notice download prompt: it clears the owner's confirmDialog, which
 * lets the next download request open a fresh prompt.
 */
package app.dialog;

import android.content.DialogInterface;

public class AppWebCancelListener implements DialogInterface.OnClickListener {

    public final NoticeDialog.NoticeDownloadListener owner;

    public AppWebCancelListener(NoticeDialog.NoticeDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.confirmDialog = null;
    }
}
