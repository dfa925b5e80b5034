/*
 * Handles an ad card's video starting through the holder's holderIndex, hideCards, resetCardFlags
 * and showAdCard. It increments the index, resets the card and shows it again for adData, then
 * calls resumeCard after clearing both flags when canPlayVideo rejects adData.
 */
package app.draw.comment;

import app.ad.widget.card.AdCard;

public class FeedLoadCallback implements AdCard.VideoStateListener {
    public final DrawVideoAdHolder holder;

    public FeedLoadCallback(DrawVideoAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onVideoPlay() {
        holder.holderIndex = holder.holderIndex + 1;
        holder.hideCards();
        holder.resetCardFlags();
        AdCard adData = holder.adData;
        if (adData != null) {
            holder.showAdCard(adData);
        }

        boolean isVideoAdPlayable = holder.canPlayVideo(holder.adData);
        if (!isVideoAdPlayable) {
            holder.cardVisible = false;
            holder.userPaused = false;
            DrawVideoAdHolder.resumeCard(holder);
        }
    }

    @Override
    public void onVideoPause() {

    }
}
