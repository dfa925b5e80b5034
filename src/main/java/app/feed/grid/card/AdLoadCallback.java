/*
 * Listener for an ad card's dialog: showing and dismissing do nothing, and any dialog action
 * reports a dislike for the bound row position to the owning grid item's host.
 */
package app.feed.grid.card;

import app.ad.widget.card.AdCard;

public class AdLoadCallback implements AdCard.DialogListener {

    public final GridAdItem owner;
    public final int position;

    public AdLoadCallback(GridAdItem owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDialogShow() {

    }

    @Override
    public void onDialogDismiss() {

    }

    @Override
    public void onDialogAction(int action, String data) {
        // No view is passed.
        if (owner.listener != null) {
            owner.listener.onDislike(null, position);
        }
    }
}
