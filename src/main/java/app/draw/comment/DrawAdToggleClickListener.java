/*
 * Toggles a video ad between playing and paused when its view is tapped, driving the owner's
 * player, play icon animation and tracker.
 */
package app.draw.comment;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.ad.widget.card.AdCard;

public class DrawAdToggleClickListener implements View.OnClickListener {
    public final DrawVideoAdHolder owner;
    public final AdCard adObject;

    public DrawAdToggleClickListener(DrawVideoAdHolder owner, AdCard adObject) {
        this.owner = owner;
        this.adObject = adObject;
    }

    @Override
    public void onClick(View v) {
        if (!owner.clickable) return;
        boolean wasPlaying = owner.player.isPlaying();
        // With cover clicks enabled and the player stopped, the tap goes to clickArea and handling
        // ends there; otherwise the player is paused.
        if (owner.useCoverClick && !owner.player.isPlaying()) {
            if (owner.clickArea != null) {
                owner.clickArea.performClick();
                return;
            }
        } else {
            owner.player.pause();
        }
        owner.playIconView.clearAnimation();

        // The player state is read again after the pause call to decide whether to hide the play
        // icon or show it.
        if (owner.player.isPlaying()) {
            owner.playIconView.setVisibility(View.GONE);
            owner.detachPlayer();
        } else {
            owner.playIconView.setVisibility(View.VISIBLE);
            ScaleAnimation sa = owner.slideInAnim;
            // The scale-in animation, from 1.5x to 1.0x around the view's centre over 150 ms, is
            // built once and cached on the owner.
            if (sa == null) {
                sa = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setFillAfter(true);
                sa.setDuration(150L);
                sa.setInterpolator(new AccelerateInterpolator());
                owner.slideInAnim = sa;
            }
            owner.playIconView.startAnimation(sa);
            // Playback restarts only when it was stopped before the tap.
            if (!wasPlaying) {
                owner.tracker.oo000();
                owner.bindMusicAvatar(adObject);
            }
        }
    }
}
