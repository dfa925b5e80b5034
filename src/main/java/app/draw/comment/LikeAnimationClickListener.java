/*
 * Toggles playback of a video ad when its cover is tapped, and animates the play icon. Nothing
 * happens until the holder reports the video ready. When the end card is visible over a stopped
 * video, the tap goes to the overlay. Otherwise the video is paused, and playback starts again if
 * it was already stopped before the tap.
 */
package app.draw.comment;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import app.ad.widget.card.AdCard;

/**
 * 封面点击事件
 */
public class LikeAnimationClickListener implements View.OnClickListener {

    public final DrawVideoAdHolder holder;
    public final AdCard item;

    public LikeAnimationClickListener(DrawVideoAdHolder holder, AdCard item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!holder.isVideoReady) {
            return;
        }
        // Captured before pause() so the later branch can tell a tap that stopped the video from
        // one that should start it.
        boolean wasPlaying = holder.videoPlayer.isPlaying();
        if(holder.isEndCardVisible && !holder.videoPlayer.isPlaying()) {
            // With no overlay the tap falls through without pausing and goes on to the icon logic
            // below.
            if(holder.overLayout != null) {
                holder.overLayout.performClick();
                return;
            }
        } else {
            holder.videoPlayer.pause();
        }
        holder.playIcon.clearAnimation();
        // Checked again after the pause. If still playing, the icon is hidden. Otherwise the icon
        // scales from 1.5x to 1x around its centre in 150 ms, and playback restarts if it was
        // stopped before the click.
        if (holder.videoPlayer.isPlaying()) {
            holder.playIcon.setVisibility(View.GONE);
            holder.initCommLayout();
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
            ImageView target = holder.playIcon;
            // 首次使用时创建缩放动画
            if (holder.slideAnimation == null) {
                holder.slideAnimation = new ScaleAnimation(1.5F, 1.0F, 1.5F, 1.0F,
                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                // Fill-after keeps the icon at its final 1x scale once the 150 ms run ends.
                holder.slideAnimation.setFillAfter(true);
                holder.slideAnimation.setDuration(150L);
                holder.slideAnimation.setInterpolator(new AccelerateInterpolator());
            }
            target.startAnimation(holder.slideAnimation);
            if (!wasPlaying) {
                holder.playVideoAd();
                holder.showMusicAvatar(item);
            }
        }
    }
}
