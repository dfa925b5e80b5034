/*
 * Takes the first AdCard of a load result as the SeekBarController's interstitial ad and ties it
 * to the player: when the ad view is attached the controller is locked and playback paused, and
 * when an action starts it is unlocked and playback may resume. The card is attached right away
 * only when the feed config's interstitialMode is 0.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import java.util.List;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdLoader;
import app.feed.config.FeedManager;

public class VideoListLoadListener implements AdLoader.LoadCallback {
    public final SeekBarController owner;

    public VideoListLoadListener(SeekBarController holder) {
        this.owner = holder;
    }

    @Override
    public void onResult(List<AdCard> data) {

        // An empty result keeps the previous interstitial as it is, without pausing it.
        if (data.isEmpty()) return;
        // 清除上次的效果
        if (owner.interstitialAd != null) {
            // The old card is paused before the assignment below replaces the only reference this
            // listener has to it.
            owner.interstitialAd.pause();
        }

        // 更新数据
        owner.interstitialAd = data.get(0);

        if (owner.interstitialAd != null) {
            owner.interstitialAd.setActionListener(new AdCard.AdActionListener() {
                @Override
                public void onViewClick(View view, AdCard adCard) {

                }

                @Override
                public void onViewLongClick(View view, AdCard adCard) {

                }

                @Override
                public void onViewAttached(AdCard adCard) {
                    owner.locked = true;
                    // 暂停播放
                    DPPlayerView playerView = owner.playerView;
                    if (playerView != null && playerView.isPlaying()) {
                        owner.playerView.pause();
                    }
                }

                @Override
                public void onActionStart() {
                    // 重置点击
                    owner.locked = false;
                    // 继续播放
                    if (!owner.isPaused && owner.playerView != null && !owner.playerView.isPlaying()) {
                        // Restarts only when the controller's isPaused flag is clear and the
                        // player is idle, so a controller marked paused stays paused after the ad.
                        owner.playerView.start();
                    }
                }

                @Override
                public void onActionResult(AdCard adCard, String s, int i) {

                }

                @Override
                public void onActionTouch(AdCard view, float x, float y) {
                }
            });
        }

        // For any other interstitialMode the card is stored but not attached here.
        if (FeedManager.getInstance().config.interstitialMode == 0) {
            owner.attachInterstitial();
        }
    }

    @Override
    public void onError(int code, String message) {

    }
}
