/*
 * Receives an ad load result for a DrawVideoAdHolder and, unless the holder is destroyed, stores
 * the first returned card as its adData and binds the ad views at the saved index; an empty list
 * or an error changes nothing.
 */
package app.draw.comment;

import java.util.List;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdLoader;

public class AdListLoadCallback implements AdLoader.LoadCallback {
    public final DrawVideoAdHolder panel;
    public final int index;

    public AdListLoadCallback(DrawVideoAdHolder c, int p) {
        this.panel = c;
        this.index = p;
    }

    @Override
    public void onLoaded(List<AdCard> cards) {
        if (this.panel.isDestroyed)
            return;

        if (!cards.isEmpty()) {
            this.panel.adData = cards.get(0);
            this.panel.bindAdViews(this.index);
        }
    }

    @Override
    public void onError(int c, String msg) {
    }
}
