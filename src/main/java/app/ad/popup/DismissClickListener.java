/*
 * Closes the held dialog on click, first starting a 300 ms fade of the clicked view from
 * transparent to opaque.
 */
package app.ad.popup;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;

/**
 * 关闭dialog
 */
public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ObjectAnimator propertyValuesHolder = ObjectAnimator
                .ofFloat(v, View.ALPHA, 0.0F, 1.0F).setDuration(300L);
        propertyValuesHolder.start();
        this.dialog.dismiss();
    }
}
