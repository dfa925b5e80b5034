package app.sdk.core.internal.net.share;

import com.bytedance.sdk.dp.proguard.ar.a_2;

/**
 * Holds the dialog so a share item click can reach it and dismiss it.
 */
public class DialogRef implements ShareDialog.ShareListener {
    public final a_2 dialog;

    public DialogRef(a_2 dialog) {
        this.dialog = dialog;
    }
}
