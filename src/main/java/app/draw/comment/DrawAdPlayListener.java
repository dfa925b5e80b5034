/*
 * Receives playback events for the one ad holder it is built with and passes start, pause,
 * continue and complete on to AdReporter and to the IDPAdListener registered under the holder's
 * tabConfig name. Each forwarded event builds a fresh map with ad_id, request_id and the
 * constructor's extras. Start, continue and complete act only while the host fragment's current
 * position equals the holder's position, and pause is forwarded without that check. The
 * playStarted flag, set on start, gates the listener call on continue. Load, stop, error and
 * progress events are ignored.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.Map;

import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdReporter;
import app.ad.widget.card.VideoEventListener;

/**
 * Forwards draw ad video playback events to the ad reporter and to the
 * {@link IDPAdListener} registered for the ad.
 */
public class DrawAdPlayListener implements VideoEventListener {
    public final SeekBarController adHolder;
    public final Map extras;
    /**
     * Set by onVideoStart and never cleared here; until it is true, onVideoContinue still reports
     * to AdReporter but skips the IDPAdListener call.
     */
    public boolean playStarted;

    public DrawAdPlayListener(SeekBarController holder, Map extras) {
        this.adHolder = holder;
        this.extras = extras;
        this.playStarted = false;
    }

    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoStart() {
        this.playStarted = true;
        // Reports only when this holder's ad is the item on screen, for example current position 3
        // and holder position 3; holders at other positions stay silent.
        if (this.adHolder.host != null && this.adHolder.host.fragment.currentPosition == this.adHolder.position) {
            AdReporter.getInstance().reportPlayStart(this.adHolder.tabConfig);
        }
        // Both the listener table and tabConfig must be present, since tabConfig.name is the
        // lookup key and the ad_id value.
        if (AdManager.getInstance().adListeners != null && this.adHolder.tabConfig != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ad_id", this.adHolder.tabConfig.name);
            map.put("request_id", this.adHolder.interstitialAd.getAuthor());
            if (this.extras != null) {
                // Extras are copied after the fixed keys, so an extras entry named ad_id or
                // request_id replaces the value set above.
                map.putAll(this.extras);
            }
            // Listeners are looked up by the same name that goes into ad_id; an ad with no
            // registered listener gets only the AdReporter call.
            IDPAdListener listener = AdManager.getInstance().adListeners.get(this.adHolder.tabConfig.name);
            if (listener != null && this.adHolder.host != null && this.adHolder.host.fragment.currentPosition == this.adHolder.position) {
                listener.onDPAdPlayStart(map);
            }
        }
    }

    @Override
    public void onVideoPause() {
        // Unlike the other events, the pause report and the listener call below do not depend on
        // the holder being the on-screen item.
        AdReporter.getInstance().reportPlayPause(this.adHolder.tabConfig);
        if (AdManager.getInstance().adListeners != null && this.adHolder.tabConfig != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ad_id", this.adHolder.tabConfig.name);
            map.put("request_id", this.adHolder.interstitialAd.getAuthor());
            if (this.extras != null) {
                map.putAll(this.extras);
            }
            IDPAdListener listener = AdManager.getInstance().adListeners.get(this.adHolder.tabConfig.name);
            if (listener != null) {
                listener.onDPAdPlayPause(map);
            }
        }
    }

    @Override
    public void onVideoContinue() {
        if (this.adHolder.host != null && this.adHolder.host.fragment.currentPosition == this.adHolder.position) {
            AdReporter.getInstance().reportPlayContinue(this.adHolder.tabConfig);
        }
        // A continue that arrives before any start reaches AdReporter but not the listener.
        if (AdManager.getInstance().adListeners != null && this.playStarted && this.adHolder.tabConfig != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ad_id", this.adHolder.tabConfig.name);
            map.put("request_id", this.adHolder.interstitialAd.getAuthor());
            if (this.extras != null) {
                map.putAll(this.extras);
            }
            IDPAdListener listener = AdManager.getInstance().adListeners.get(this.adHolder.tabConfig.name);
            if (listener != null && this.adHolder.host != null && this.adHolder.host.fragment.currentPosition == this.adHolder.position) {
                listener.onDPAdPlayContinue(map);
            }
        }
    }

    /**
     * Follows the same rule as start: both the report and the listener call need the holder's
     * position to match the host's current one.
     */
    @Override
    public void onVideoComplete() {
        if (this.adHolder.host != null && this.adHolder.host.fragment.currentPosition == this.adHolder.position) {
            AdReporter.getInstance().reportPlayComplete(this.adHolder.tabConfig);
        }
        if (AdManager.getInstance().adListeners != null && this.adHolder.tabConfig != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ad_id", this.adHolder.tabConfig.name);
            map.put("request_id", this.adHolder.interstitialAd.getAuthor());
            if (this.extras != null) {
                map.putAll(this.extras);
            }
            IDPAdListener listener = AdManager.getInstance().adListeners.get(this.adHolder.tabConfig.name);
            if (listener != null && this.adHolder.host != null && this.adHolder.host.fragment.currentPosition == this.adHolder.position) {
                listener.onDPAdPlayComplete(map);
            }
        }
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
    }

    @Override
    public void onProgressUpdate(long current, long total) {
    }
}
