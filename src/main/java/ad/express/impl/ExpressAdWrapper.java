/*
 * Adapts one SDK express ad to the app's BaseAdObject contract so cards can display it, react to
 * it and release it. The wrapper keeps the raw ad with the time it was created and hands out the
 * SDK view. It translates SDK dislike and video callbacks into the app's DialogListener and
 * VideoEventListener calls. Action events go through innerListener, which forwards to whatever
 * listener was last set, so the listener can be set or replaced after innerListener has been
 * handed out.
 */
package ad.express.impl;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdCard.AdActionListener;
import app.ad.widget.card.AdCard.DialogListener;
import app.ad.widget.card.AdCard.VideoEventListener;
import app.ad.widget.card.BaseAdObject;
import app.common.AppContextHolder;

public class ExpressAdWrapper extends BaseAdObject {

    public TTNativeExpressAd expressAd;
    /**
     * Stored as given to the constructor and reported back unchanged by getDuration.
     */
    public long createTime;
    public AdActionListener adListener;

    public ExpressAdWrapper(TTNativeExpressAd express, long time) {
        expressAd = express;
        createTime = time;
    }

    @Override
    public void setActionListener(AdActionListener adListener) {
        // Takes effect at once for innerListener, since it reads this field on every event;
        // passing null stops forwarding.
        this.adListener = adListener;
    }

    // Forwards every event to the listener set through setActionListener, if any
    public final AdActionListener innerListener = new AdActionListener() {

        @Override
        public void onViewAttached(AdCard adCard) {
            // Every forwarding method repeats this null check, so events that arrive before a
            // listener is set are dropped.
            if (adListener != null) {
                adListener.onViewAttached(adCard);
            }
        }

        @Override
        public void onActionStart() {
            if (adListener != null) {
                adListener.onActionStart();
            }
        }

        @Override
        public void onActionTouch(AdCard adCard, float x, float y) {
            if (adListener != null) {
                adListener.onActionTouch(adCard, x, y);
            }
        }

        @Override
        public void onViewClick(View view, AdCard adCard) {
            if (adListener != null) {
                adListener.onViewClick(view, adCard);
            }
        }

        @Override
        public void onViewLongClick(View view, AdCard adCard) {
            if (adListener != null) {
                adListener.onViewLongClick(view, adCard);
            }
        }

        @Override
        public void onActionResult(AdCard adCard, String ret, int ad_id) {
            if (adListener != null) {
                adListener.onActionResult(adCard, ret, ad_id);
            }
        }
    };

    @Override
    public View getView() {
        // Null when the wrapper was built without an ad, so callers must handle a null view.
        if (expressAd == null) {
            return null;
        }
        return expressAd.getExpressAdView();
    }

    @Override
    public long getDuration() {
        return createTime;
    }

    @Override
    public String getAuthor() {
        // Author and extras are read through AppContextHolder helpers that receive the raw SDK ad,
        // which may be null here because neither method checks it.
        return AppContextHolder.getAuthor(expressAd);
    }

    @Override
    public Map<String, Object> getExtras() {
        return AppContextHolder.getExtras(expressAd);
    }

    @Override
    public void release() {
        // The null check makes releasing a wrapper that has no ad a no-op.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void show(Activity activity, final DialogListener dialogListener) {
        if (expressAd == null) {
            return;
        }
        // Shows the dislike dialog right away, attaching the callback first so that the onShow
        // event of this same display reaches dialogListener; if the SDK returns no dialog, nothing
        // is shown and no event fires.
        TTAdDislike dislike = expressAd.getDislikeDialog(activity);
        if (dislike != null) {
            dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    if (dialogListener != null) {
                        dialogListener.onDialogAction(i, s);
                    }
                }

                @Override
                public void onCancel() {
                    if (dialogListener != null) {
                        dialogListener.onDialogDismiss();
                    }
                }

                @Override
                public void onShow() {
                    if (dialogListener != null) {
                        dialogListener.onDialogShow();
                    }
                }
            });
            dislike.showDislikeDialog();
        }
    }

    @Override
    public void open(Activity activity, final DialogListener dialogListener) {
        if (expressAd == null) {
            return;
        }
        // Unlike show, nothing is displayed here: the callback is registered on the ad so that the
        // SDK reports its own dislike dialog events for this activity later.
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                if (dialogListener != null) {
                    dialogListener.onDialogShow();
                }
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                if (dialogListener != null) {
                    dialogListener.onDialogAction(i, s);
                }
            }

            @Override
            public void onCancel() {
                if (dialogListener != null) {
                    dialogListener.onDialogDismiss();
                }
            }
        });
    }

    @Override
    public void setVideoEventListener(final VideoEventListener listener) {
        // The callbacks pass events to listener without checking it, so a non-null listener is
        // required once an ad is present; with no ad, the listener is ignored.
        if (expressAd != null) {
            expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onProgressUpdate(long l, long l1) {
                    // Each SDK video callback calls exactly one VideoEventListener method, passing
                    // the SDK arguments through unchanged where the target method takes them.
                    listener.onProgressLong(l, l1);
                }

                @Override
                public void onVideoLoad() {
                    listener.onVideoStart();
                }

                @Override
                public void onVideoError(int i, int i1) {
                    listener.onProgressInt(i, i1);
                }

                @Override
                public void onVideoAdStartPlay() {
                    listener.onVideoComplete();
                }

                @Override
                public void onVideoAdComplete() {
                    listener.onVideoResume();
                }

                @Override
                public void onVideoAdContinuePlay() {
                    listener.onVideoRetry();
                }

                @Override
                public void onClickRetry() {
                    listener.onVideoStop();
                }

                @Override
                public void onVideoAdPaused() {
                    listener.onVideoError();
                }
            });
        }
    }

}
