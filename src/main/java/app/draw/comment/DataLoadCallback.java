/*
 * Receives loaded feed ads and attaches the first one to the shared holder. The ad's attach
 * callback hides the author and description views. When the host context is an Activity, the ad's
 * dialog callbacks keep the fragment's isDialogShowing flag in step. On a dialog action they also
 * empty the ad container and bring those views back. If the config's adMode is 0, the ad is shown
 * at once.
 */
package app.draw.comment;

import android.app.Activity;
import android.view.View;

import java.util.List;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdLoader;
import app.feed.config.FeedManager;

/**
 * 信息流广告加载回调
 */
public class DataLoadCallback implements AdLoader.LoadCallback {

    public final SeekBarController holder;

    public DataLoadCallback(SeekBarController holder) {
        this.holder = holder;
    }

    @Override
    public void onDataLoaded(List<AdCard> cards) {
        // An empty list leaves the holder untouched; only the first card is used and any others
        // are ignored.
        if (!cards.isEmpty()) {
            holder.feedAd = cards.get(0);
            if (holder.feedAd != null) {
                holder.feedAd.setActionListener(new AdCard.AdActionListener() {
                    @Override
                    public void onActionStart() {

                    }

                    @Override
                    public void onActionResult(AdCard ad, String msg, int code) {
                    }

                    @Override
                    public void onActionTouch(AdCard ad, float xPercent, float yPercent) {
                    }

                    @Override
                    public void onViewClick(View clickView, AdCard ad) {
                    }

                    @Override
                    public void onViewLongClick(View clickView, AdCard ad) {

                    }

                    @Override
                    public void onViewAttached(AdCard ad) {
                        if (holder.authorView != null) {
                            holder.authorView.setVisibility(View.INVISIBLE);
                        }
                        if (holder.descView != null) {
                            holder.descView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // The dialog hooks are registered only with an Activity context; otherwise open is
                // never called, so the flag and restore logic below never run.
                if (((DrawPageListener) holder.host).getContext() instanceof Activity) {
                    holder.feedAd.open((Activity) ((DrawPageListener) holder.host).getContext(), new AdCard.DialogListener() {
                        @Override
                        public void onDialogShow() {
                            ((DrawPageListener) holder.host).fragment.isDialogShowing = true;
                        }

                        @Override
                        public void onDialogDismiss() {
                            ((DrawPageListener) holder.host).fragment.isDialogShowing = false;
                        }

                        // A dialog action undoes what onViewAttached did: it clears the ad views
                        // and makes the author and description visible again.
                        @Override
                        public void onDialogAction(int action, String reason) {
                            ((DrawPageListener) holder.host).fragment.isDialogShowing = false;
                            if (holder.adContainer != null) {
                                holder.adContainer.removeAllViews();
                            }
                            if (holder.authorView != null) {
                                holder.authorView.setVisibility(View.VISIBLE);
                            }
                            if (holder.descView != null) {
                                holder.descView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            // This check sits outside the null test, so it runs even when the first card was null;
            // with any other adMode the ad is loaded here but not shown.
            if (FeedManager.getInstance().config.adMode == 0) {
                holder.showFeedAd();
            }
        }
    }

    @Override
    public void onLoadError(int code, String msg) {

    }
}
