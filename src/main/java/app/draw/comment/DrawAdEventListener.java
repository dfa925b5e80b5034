/*
 * Turns AdCard playback callbacks into updates on a DrawVideoAdHolder, and into play-state
 * notifications when the holder's item is the one on screen. Each callback first changes holder
 * state (end-card flag, completion counter, pause flag). It then checks that the fragment's
 * currentPosition equals targetPosition before calling the static notify helpers. Finally it
 * forwards the event to the fragment's pageChangeHelper when one exists. Skip and close share
 * isPausedForAd: skip leaves it set only while the end card is not showing, and close reads it to
 * choose between continue and start, then clears it.
 */
package app.draw.comment;

import android.view.View;

import app.ad.widget.card.AdCard;

/**
 *   视频广告事件监听器
 *      根据播放状态更新广告卡片视图，并通知所在的Draw页面
 */
public class DrawAdEventListener implements AdCard.AdEventListener {
    public final DrawVideoAdHolder controller;
    /**
     * Adapter position this listener was created for; notifications go out only when it matches
     * the fragment's current position.
     */
    public final int targetPosition;

    public DrawAdEventListener(DrawVideoAdHolder controller, int targetPosition) {
        this.controller = controller;
        this.targetPosition = targetPosition;
    }

    @Override
    public void onAdShow(AdCard adView) {
    }

    @Override
    public void onAdClick(AdCard adView) {
        this.controller.initCommLayout();
        // Each check re-reads pageListener and casts it to DrawPageListener. Any
        // other type throws ClassCastException.
        if (controller.drawCallback != null &&
                ((DrawPageListener) controller.drawCallback).fragment.currentPosition == targetPosition) {
            DrawVideoAdHolder.notifyAdPlayStart(controller);
        }
        if (controller.drawCallback != null) {
            ((DrawPageListener) controller.drawCallback).reportFirstDrawPlay(controller.drawAdInfo);
        }
        if (controller.drawCallback != null &&
                ((DrawPageListener) controller.drawCallback).fragment.pageChangeHelper != null) {
            ((DrawPageListener) controller.drawCallback).fragment.pageChangeHelper.onVideoPlay();
        }
    }

    @Override
    public void onAdComplete(AdCard adView) {
        controller.isEndCardVisible = true;
        // Counts completions. The first completion takes it to 1 and changes nothing else. The
        // second takes it to 2, resets it to 0 and hides the card views and comment layout, so the
        // cards stay up through one replay.
        controller.currentIndex++;
        if (controller.currentIndex >= 2) {
            controller.currentIndex = 0;
            controller.hideCardViews();
            this.controller.commLayout.setVisibility(View.GONE);

        }
        if (controller.drawCallback != null &&
                ((DrawPageListener) controller.drawCallback).fragment.currentPosition == targetPosition) {
            DrawVideoAdHolder.notifyAdPlayComplete(controller);
        }
        if (controller.drawCallback != null &&
                ((DrawPageListener) controller.drawCallback).fragment.pageChangeHelper != null) {
            ((DrawPageListener) controller.drawCallback).fragment.pageChangeHelper.onVideoComplete();
        }
    }

    @Override
    public void onAdSkip(AdCard adView) {
        // Marks playback as paused, so the next onAdClose calls notifyAdPlayContinue instead of
        // notifyAdPlayStart.
        controller.isPausedForAd = true;
        if (controller.commLayout != null) {
            this.controller.commLayout.stopMusic();
            controller.showAdLayouts(adView);
        }
        // Cards are shown only before the end card appears; once onAdComplete has set
        // isEndCardVisible, the pause flag is cleared again.
        if (!controller.isEndCardVisible) {
            controller.showCardViews();
        } else {
            controller.isPausedForAd = false;
        }
        if (controller.drawCallback != null &&
                ((DrawPageListener) controller.drawCallback).fragment.pageChangeHelper != null) {
            ((DrawPageListener) controller.drawCallback).fragment.pageChangeHelper.onVideoPause();
        }
    }

    @Override
    public void onAdClose(AdCard adView) {
        this.controller.initCommLayout();

        if (controller.adData != null) {
            controller.showAdLayouts(controller.adData);
        }
        if (controller.drawCallback != null &&
                ((DrawPageListener) controller.drawCallback).fragment.currentPosition == targetPosition) {
            if (controller.isPausedForAd) {
                DrawVideoAdHolder.notifyAdPlayContinue(controller);
                controller.isPausedForAd = false;
            } else {
                DrawVideoAdHolder.notifyAdPlayStart(controller);
            }
        }
        if (controller.drawCallback != null &&
                ((DrawPageListener) controller.drawCallback).fragment.pageChangeHelper != null) {
            ((DrawPageListener) controller.drawCallback).fragment.pageChangeHelper.onVideoContinue();
        }
    }

    @Override
    public void onAdProgressInt(int current, int duration) {
        if (controller.drawCallback != null &&
                ((DrawPageListener) controller.drawCallback).fragment.pageChangeHelper != null) {
            ((DrawPageListener) controller.drawCallback).fragment.pageChangeHelper.onVideoError();
        }
    }

    @Override
    public void onAdProgressLong(long current, long duration) {
        // Long-valued progress drives the card updates; the int variant only informs the page
        // helper.
        DrawVideoAdHolder.updateCardByProgress(controller, current, duration);
    }
}
