/*
 * Click handler for the notice dialog's close button; a tap simply dismisses the NoticeDialog it
 * was built with.
 */
package app.dialog;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {


    public final NoticeDialog dialog;

    public DialogDismissListener(NoticeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
