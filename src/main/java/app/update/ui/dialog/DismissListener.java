/*
 * Click listener that closes the dialog it was given, so a button can dismiss its dialog with no
 * other action.
 */
package app.update.ui.dialog;

import android.app.Dialog;
import android.view.View;

public class DismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
