/*
 * Gathers three layout resource ids into one array for code that needs them together.
 */
package app.update.util;

import com.qq.e.R;

public final class UpdateLayoutIds {
    public final static int[] layoutIds = {
            R.layout.bmusdk_dialog_no_net,
            R.layout.bmusdk_dialog_progress,
            R.layout.bmusdk_update_dialog
    };
}
