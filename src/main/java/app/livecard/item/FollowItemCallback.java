/*
 * Hands an ad card's dialog action to an ad cache by adding the owning item's data to the adCache
 * reached through the item's reporter. Show and dismiss events do nothing.
 */
package app.livecard.item;

import app.ad.widget.card.AdCard;
import app.sdk.content.core.live.card.HourlyForecast;
import app.dp.livecard.ui.LiveCardMarker;

public class FollowItemCallback implements AdCard.DialogListener {
    public final LiveCardAdItem owner;

    public FollowItemCallback(LiveCardAdItem owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogDismiss() {

    }

    @Override
    public void onDialogAction(int i, String str) {
        LiveCardAdItem item = this.owner;
        LiveCardMarker reporter = item.reporter;
        // Without a reporter the action is dropped, and the action code and text are never read.
        if (reporter != null) {
            ((HourlyForecast.ClickHandler) reporter).outer.adCache.add(item.data);
        }
    }

    @Override
    public void onDialogShow() {

    }
}
