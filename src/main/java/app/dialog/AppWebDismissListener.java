/*
 * Dialog button handler that only clears the confirmDialog field of the web view's download
 * listener it holds, and takes no other action on the press.
 */
package app.dialog;

import android.content.DialogInterface;

import com.vimedia.core.kinetic.web.AppWebView;

public class AppWebDismissListener implements DialogInterface.OnClickListener {


    public final AppWebView.WebDownloadListener owner;

    public AppWebDismissListener(AppWebView.WebDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.confirmDialog = null;
    }
}
