/*
 * Click handler that, when the page's config holder and its config both exist, runs the config's
 * dismiss callback if one is set and then dismisses the page's dialog.
 */
package dislike.dialog;

import android.view.View;

public class DislikeClickListener implements View.OnClickListener {
    public final DislikeListPage owner;

    public DislikeClickListener(DislikeListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.configHolder != null && owner.configHolder.config != null) {
            // The config is cast to DismissCallback, so any other config type throws
            // ClassCastException here.
            if (((DismissCallback) owner.configHolder.config).val$dismissCallback != null) {
                ((DismissCallback) owner.configHolder.config).val$dismissCallback.a();
            }
            owner.dialog.dismiss();
        }
    }
}
