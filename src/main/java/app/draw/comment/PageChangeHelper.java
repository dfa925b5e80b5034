/*
 * Forwards playback events of the draw feed to the IDPDrawListener in the fragment's
 * DPWidgetDrawParams, when one was given. Each forwarding method looks the listener up again and
 * builds a new params map from the adapter item at the fragment's currentPosition. Each event
 * therefore describes whichever page is current when it fires. onVideoStart and onVideoResume
 * reuse onVideoPlay and onVideoContinue. completed is the only field its methods change.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.IDPDrawListener;

import java.util.HashMap;
import java.util.Map;

import app.news.model.FeedItem;
import lib.network.tnc.measure.core.host.ProbeHost;

/**
 * Passes the playback of the shown page on to the host's IDPDrawListener, with the shown item's
 * group id.
 */
public class PageChangeHelper {
    /**
     * Read on every call, so changes to drawParams, adapter and currentPosition show up at once.
     */
    public final DrawFragment fragment;
    /** The probe view told of playback, when the page has one. */
    public ProbeHost listener;
    /** Set once a video of the page played to its end. */
    public boolean completed;

    public PageChangeHelper(DrawFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null when there are no params or no listener, and each callback is then skipped.
     */
    private IDPDrawListener drawListener() {
        return fragment.drawParams == null ? null : fragment.drawParams.mListener;
    }

    /**
     * A new map for each event. If the page at currentPosition 2 is a FeedItem with groupId 42,
     * the map is {group_id=42}. A page that is not a FeedItem, or a missing adapter, gives an
     * empty map.
     */
    private Map<String, Object> currentParams() {
        Map<String, Object> map = new HashMap<>();
        Object item = fragment.adapter == null ? null : fragment.adapter.getItem(fragment.currentPosition);
        if (item instanceof FeedItem) {
            map.put("group_id", ((FeedItem) item).groupId);
        }
        return map;
    }

    public void onVideoStart() {
        onVideoPlay();
    }

    public void onVideoPlay() {
        IDPDrawListener l = drawListener();
        if (l != null) {
            l.onDPVideoPlay(currentParams());
        }
    }

    public void onVideoPause() {
        IDPDrawListener l = drawListener();
        if (l != null) {
            l.onDPVideoPause(currentParams());
        }
    }

    public void onVideoContinue() {
        IDPDrawListener l = drawListener();
        if (l != null) {
            l.onDPVideoContinue(currentParams());
        }
    }

    public void onVideoResume() {
        onVideoContinue();
    }

    /**
     * completed is set before the listener check, so it is recorded even when no listener is
     * registered.
     */
    public void onVideoComplete() {
        completed = true;
        IDPDrawListener l = drawListener();
        if (l != null) {
            l.onDPVideoCompletion(currentParams());
        }
    }

    public void onVideoEnded() {
        IDPDrawListener l = drawListener();
        if (l != null) {
            l.onDPVideoOver(currentParams());
        }
    }

    /**
     * A retry clears completed so a replay can complete again; the listener is not told.
     */
    public void onVideoRetry() {
        completed = false;
    }

    /**
     * Errors and progress are not forwarded.
     */
    public void onVideoError() {
    }

    public void onVideoProgress() {
    }
}
