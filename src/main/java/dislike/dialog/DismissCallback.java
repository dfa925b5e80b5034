package dislike.dialog;

import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;

/**
 * The dialog's config that also carries the caller's dismiss callback, told when the user dislikes.
 */
public abstract class DismissCallback extends DislikeDialog2.DislikeDialogConfig {
    public final DPDislikeRelativeLayout.OOO0 val$dismissCallback;

    public DismissCallback(DPDislikeRelativeLayout.OOO0 dismissCallback) {
        this.val$dismissCallback = dismissCallback;
    }
}
