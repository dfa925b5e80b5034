/*
 * Reacts when an ad card's video starts: it increments the holder's index, clears its card views
 * and flags, and shows the ad layouts again for holder.adData.
 */
package app.draw.comment;

import app.ad.widget.card.AdCard;

public class DrawLoadCallback implements AdCard.VideoStateListener {
    public final DrawVideoAdHolder holder;

    public DrawLoadCallback(DrawVideoAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onVideoPlay() {
        holder.currentIndex = holder.currentIndex + 1;
        holder.hideCardViews();
        holder.resetFlags();
        AdCard adData = holder.adData;
        if (adData != null) {
            holder.showAdLayouts(adData);
        }

        boolean isVideoAdPlayable = holder.isVideoAdPlayable(holder.adData);
        // When isVideoAdPlayable rejects adData, the pause and end-card flags are cleared before
        // notifyAdPlayStart runs.
        if (!isVideoAdPlayable) {
            holder.isPausedForAd = false;
            holder.isEndCardVisible = false;
            DrawVideoAdHolder.notifyAdPlayStart(holder);
        }
    }

    @Override
    public void onVideoPause() {

    }
}
