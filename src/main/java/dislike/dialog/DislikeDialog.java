/*
 * Dialog that keeps the activity it was built with; show does nothing once that activity is
 * finishing.
 */
package dislike.dialog;

import android.app.Activity;
import android.app.Dialog;

public class DislikeDialog extends Dialog {
    public Activity activity;

    public DislikeDialog(Activity ctx, int theme) {
        super(ctx, theme);
        this.activity = ctx;
    }

    @Override
    public void show() {
        if (activity.isFinishing()) return;
        super.show();
    }
}
