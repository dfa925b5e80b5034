/*
 * Share listener that holds the dialog whose item listener and dismiss a share item click uses.
 */
package app.sdk.core.internal.net.share;

public class DialogRef implements ShareDialog.ShareListener {
    public final com.bytedance.sdk.dp.proguard.share.ShareDialog dialog;

    public DialogRef(com.bytedance.sdk.dp.proguard.share.ShareDialog dialog) {
        this.dialog = dialog;
    }
}
