/*
 * Relays playback events of one ad card in the draw feed to the reporter, to the per-ad listener
 * registered in the ad manager, and to the fragment's page-change helper. The owning holder's
 * click listener is cast to the page listener to reach the fragment, so every path that touches it
 * assumes that type. Most reporter and listener calls are gated on the fragment's current position
 * equalling this listener's position, so events from pages that are not on screen are dropped
 * there. The owner's dismissed flag links calls: onVideoComplete sets it, and onVideoRetry
 * notifies the listener only once it is set.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.Map;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdReporter;

public class AdPlayStateListener implements AdCard.VideoEventListener {

    public final AdCard adRequest;
    /**
     * Page index of this ad, compared with the fragment's current position to decide whether
     * events are forwarded.
     */
    public final int position;
    public final AdItemHolder owner;
    /**
     * Extra entries merged into each listener map; applied last, so a key such as ad_id here
     * replaces the computed one. May be null.
     */
    public final Map<String, Object> extraParams;

    public AdPlayStateListener(AdItemHolder item, int position, AdCard adRequest, Map<String, Object> extraParams) {
        this.owner = item;
        this.position = position;
        this.adRequest = adRequest;
        this.extraParams = extraParams;
    }

    @Override
    public void onProgressInt(int progress, int duration) {
        // Progress values are not passed on; the helper is only told that progress happened.
        if (this.owner.clickListener != null && ((DrawPageListener) this.owner.clickListener).fragment.pageChangeHelper != null) {
            ((DrawPageListener) this.owner.clickListener).fragment.pageChangeHelper.onVideoProgress();
        }
    }

    @Override
    public void onProgressLong(long progress, long duration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoComplete() {
        // Set before any check, so a later retry can forward its continue notification even if
        // this page was not current now.
        owner.dismissed = true;
        if (owner.clickListener != null
                && ((DrawPageListener) owner.clickListener).fragment.currentPosition == position) {
            AdReporter.getInstance().reportPlayStart(owner.loadCallback);
        }
        if (owner.clickListener != null) {
            ((DrawPageListener) owner.clickListener).reportFirstDrawPlay(owner.adItem);
        }
        // The map is built whenever a load callback exists, but the listener, looked up by the
        // callback's name, is called only when this page is the current one.
        if (AdManager.getInstance().listenerMap != null && this.owner.loadCallback != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", this.owner.loadCallback.name);
            // request_id is taken from the card's getAuthor value.
            map.put("request_id", this.adRequest.getAuthor());
            if (this.extraParams != null) {
                map.putAll(this.extraParams);
            }
            IDPAdListener adListener = AdManager.getInstance().listenerMap.get(this.owner.loadCallback.name);
            if (adListener != null && this.owner.clickListener != null && ((DrawPageListener) this.owner.clickListener).fragment.currentPosition == position) {
                adListener.onDPAdPlayStart(map);
            }
        }
        if (this.owner.clickListener != null && ((DrawPageListener) this.owner.clickListener).fragment.pageChangeHelper != null) {
            ((DrawPageListener) this.owner.clickListener).fragment.pageChangeHelper.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        // Unlike the other callbacks, the error report and listener call here are not gated on the
        // current position, and the listener receives a pause notification.
        AdReporter.getInstance().reportPlayError(owner.loadCallback);
        if (AdManager.getInstance().listenerMap != null && owner.loadCallback != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", owner.loadCallback.name);
            map.put("request_id", this.adRequest.getAuthor());
            if (this.extraParams != null) {
                map.putAll(this.extraParams);
            }
            IDPAdListener adListener = AdManager.getInstance().listenerMap.get(owner.loadCallback.name);
            if (adListener != null) {
                adListener.onDPAdPlayPause(map);
            }
        }
        if (this.owner.clickListener != null && ((DrawPageListener) this.owner.clickListener).fragment.pageChangeHelper != null) {
            ((DrawPageListener) this.owner.clickListener).fragment.pageChangeHelper.onVideoError();
        }
    }

    @Override
    public void onVideoRetry() {
        if (this.owner.clickListener != null && ((DrawPageListener) this.owner.clickListener).fragment.currentPosition == position) {
            AdReporter.getInstance().reportPlayRetry(this.owner.loadCallback);
        }
        // Requires dismissed, so nothing is sent to the listener for a retry before
        // onVideoComplete has run on this holder.
        if (AdManager.getInstance().listenerMap != null && this.owner.dismissed && this.owner.loadCallback != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", this.owner.loadCallback.name);
            map.put("request_id", this.adRequest.getAuthor());
            if (this.extraParams != null) {
                map.putAll(this.extraParams);
            }
            IDPAdListener adListener = AdManager.getInstance().listenerMap.get(this.owner.loadCallback.name);
            if (adListener != null && this.owner.clickListener != null && ((DrawPageListener) this.owner.clickListener).fragment.currentPosition == position) {
                adListener.onDPAdPlayContinue(map);
            }
        }
        if (this.owner.clickListener != null && ((DrawPageListener) this.owner.clickListener).fragment.pageChangeHelper != null) {
            ((DrawPageListener) this.owner.clickListener).fragment.pageChangeHelper.onVideoRetry();
        }
    }

    @Override
    public void onVideoResume() {
        // Reported and forwarded only for the current page, using the same map layout as the other
        // callbacks.
        if (this.owner.clickListener != null && ((DrawPageListener) this.owner.clickListener).fragment.currentPosition == position) {
            AdReporter.getInstance().reportPlayComplete(this.owner.loadCallback);
        }
        if (AdManager.getInstance().listenerMap != null && this.owner.loadCallback != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", this.owner.loadCallback.name);
            map.put("request_id", this.adRequest.getAuthor());
            if (this.extraParams != null) {
                map.putAll(this.extraParams);
            }
            IDPAdListener adListener = AdManager.getInstance().listenerMap.get(this.owner.loadCallback.name);
            if (adListener != null && this.owner.clickListener != null && ((DrawPageListener) this.owner.clickListener).fragment.currentPosition == position) {
                adListener.onDPAdPlayComplete(map);
            }
        }
        if (this.owner.clickListener != null && ((DrawPageListener) this.owner.clickListener).fragment.pageChangeHelper != null) {
            ((DrawPageListener) this.owner.clickListener).fragment.pageChangeHelper.onVideoResume();
        }
    }
}
