/*
 * Forwards an ad card's dialog action to the row's callback; show and dismiss do nothing.
 */
package app.dp.news.item;

import app.ad.widget.card.AdCard;

public class NewsAdListener implements AdCard.DialogListener {

    public final NewsAdMixHolder holder;

    public NewsAdListener(NewsAdMixHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDialogShow() {

    }

    @Override
    public void onDialogDismiss() {

    }

    @Override
    public void onDialogAction(int type, String reason) {
        // With Callback2's default onResult, this ends in onDislike with a null view.
        if (holder.callback != null)
            ((NewsOneTabFragment.ItemCallback) holder.callback).onResult(null, holder.data);
    }
}
