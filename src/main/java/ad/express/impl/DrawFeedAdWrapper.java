/*
 * Wraps a draw-feed ad so the app's card layer can open the ad's dislike dialog and follow its
 * video clicks through AdCard listener types. show() registers a callback that forwards the
 * dialog's show, cancel and selection events to the DialogListener, then opens the dialog.
 * setVideoStateListener() turns the ad's click and retry-click events into pause and play calls.
 */
package ad.express.impl;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import app.ad.widget.card.AdCard;

public class DrawFeedAdWrapper extends TtFeedNativeAd {
    /**
     * The same ad object given to the superclass constructor, held here with its draw-feed type so
     * the overrides can call draw-specific methods.
     */
    public TTDrawFeedAd drawFeedAd;

    public DrawFeedAdWrapper(TTDrawFeedAd drawFeedAd, long aDId) {
        super(drawFeedAd, aDId);
        this.drawFeedAd = drawFeedAd;
    }

    @Override
    public void show(Activity activity, final AdCard.DialogListener listener) {
        if (drawFeedAd == null) {
            return;
        }
        TTAdDislike dislikeDialog = this.drawFeedAd.getDislikeDialog(activity);
        // If the ad yields no dislike dialog, show() does nothing and the listener receives no
        // events.
        if (dislikeDialog != null) {
            dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    if (listener != null) {
                        listener.onDialogShow();
                    }
                }

                @Override
                public void onCancel() {
                    if (listener != null) {
                        listener.onDialogDismiss();
                    }
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (listener != null) {
                        // The enforce flag is dropped; only the chosen position and its text reach
                        // the listener.
                        listener.onDialogAction(position, value);
                    }
                }
            });
            dislikeDialog.showDislikeDialog();
        }
    }

    @Override
    public void setVideoStateListener(final AdCard.VideoStateListener listener) {
        if (drawFeedAd != null) {
            // A click on the video is reported as a pause, and a retry click as a play.
            drawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                @Override
                public void onClick() {
                    listener.onVideoPause();
                }

                @Override
                public void onClickRetry() {
                    listener.onVideoPlay();
                }
            });
        }
    }
}
