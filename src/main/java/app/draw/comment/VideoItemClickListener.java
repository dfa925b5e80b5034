/*
 * Switches the holder's display to the clicked card: it clears the small card flag, hides the
 * overlay, hides the existing cards and resets their flags before the card is shown and its video
 * bound with the first argument true.
 */
package app.draw.comment;

import android.view.View;

import app.ad.widget.card.AdCard;

public class VideoItemClickListener implements View.OnClickListener {

    public final DrawVideoAdHolder owner;

    public final AdCard item;

    public final int position;

    public VideoItemClickListener(DrawVideoAdHolder holder, AdCard item, int position) {
        this.owner = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner. smallCardShown = false;
        owner.overLayout.setVisibility(View.GONE);
        owner.hideCards();
        owner.resetCardFlags();
        owner.showAdCard(item);
        owner.bindVideo(true, item, position);
    }
}
