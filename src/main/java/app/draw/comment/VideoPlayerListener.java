/*
 * Forwards ad card playback events to the draw ad holder, updating its pause, visibility and
 * completion-count fields and relaying each event to the holder's callback page and event
 * dispatcher. Holder-level start, complete and continue notifications fire only when the page's
 * current position equals the position given at construction. Dispatcher events fire whenever a
 * callback and dispatcher exist.
 */
package app.draw.comment;

import android.view.View;

import app.ad.widget.card.AdCard;

/**
 * description 将广告卡片的播放事件转发给holder及其回调
 */
public class VideoPlayerListener implements AdCard.AdEventListener {
    public final DrawVideoAdHolder host;
    /**
     * Compared with the page's current position so that holder notifications go only to the page
     * being shown.
     */
    public final int position;

    public VideoPlayerListener(DrawVideoAdHolder host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onAdShow(AdCard adCard) {
    }

    @Override
    public void onAdClick(AdCard adCard) {
        // A click detaches the player before reporting a start and a first draw play for the
        // holder's item.
        host.detachPlayer();
        if (null != host.adListenerCallback && host.adListenerCallback.getPage().getPosition() == position) {
            DrawVideoAdHolder.onVideoStart(host);
        }
        if (null != host.adListenerCallback) {
            host.adListenerCallback.onFirstDrawPlay(host.drawItem);
        }
        if (null != host.adListenerCallback && null != host.adListenerCallback.getPage().getEventDispatcher()) {
            host.adListenerCallback.getPage().getEventDispatcher().onVideoPlay();
        }
    }

    @Override
    public void onAdComplete(AdCard adCard) {
        host.userPaused = true;
        // Completions count up in holderIndex: the first leaves it at 1, the second reaches 2,
        // resets it to 0 and hides the cards and commLayout.
        host.holderIndex++;
        // 连续完成两次后隐藏卡片
        if (host.holderIndex >= 2) {
            host.holderIndex = 0;
            host.hideCards();
            host.commLayout.setVisibility(View.GONE);
        }
        if (null != host.adListenerCallback && host.adListenerCallback.getPage().getPosition() == position) {
            DrawVideoAdHolder.onVideoComplete(host);
        }
        if (null != host.adListenerCallback && null != host.adListenerCallback.getPage().getEventDispatcher()) {
            host.adListenerCallback.getPage().getEventDispatcher().onVideoComplete();
        }
    }

    @Override
    public void onAdSkip(AdCard adCard) {
        // cardVisible stays true only when the skip arrives while userPaused is false; onAdClose
        // reads it to choose between a continue and a fresh start, then clears it.
        host.cardVisible = true;
        if (host.commLayout != null) {
            host.commLayout.stopMusic();
            host.bindMusicAvatar(adCard);
        }
        if (!host.userPaused) {
            host.reportPause();
        } else {
            host.cardVisible = false;
        }
        if (null != host.adListenerCallback && null != host.adListenerCallback.getPage().getEventDispatcher()) {
            host.adListenerCallback.getPage().getEventDispatcher().onVideoPause();
        }
    }

    @Override
    public void onAdClose(AdCard adCard) {
        host.detachPlayer();
        if (host.adData != null) {
            // Held ad data is shown again as a card when the ad closes.
            host.showAdCard(host.adData);
        }
        if (null != host.adListenerCallback && host.adListenerCallback.getPage().getPosition() == position) {
            if (host.cardVisible) {
                DrawVideoAdHolder.onVideoContinue(host);
                host.cardVisible = false;
            } else {
                DrawVideoAdHolder.onVideoStart(host);
            }
        }
        if (null != host.adListenerCallback && null != host.adListenerCallback.getPage().getEventDispatcher()) {
            host.adListenerCallback.getPage().getEventDispatcher().onVideoContinue();
        }
    }

    @Override
    public void onAdProgressLong(long curPosition, long duration) {
        // Long progress values go to the holder's static progress handler without any position
        // check.
        DrawVideoAdHolder.onPlayProgress(host, curPosition, duration);
    }

    @Override
    public void onAdProgressInt(int curPosition, int duration) {
        if (null != host.adListenerCallback && null != host.adListenerCallback.getPage().getEventDispatcher()) {
            host.adListenerCallback.getPage().getEventDispatcher().onVideoError();
        }
    }
}
