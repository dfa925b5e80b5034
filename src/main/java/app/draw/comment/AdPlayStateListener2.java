/*
 * Forwards playback events of one ad card in the draw feed to three places: AdReporter, the
 * IDPAdListener registered in AdManager under the holder's ad pool name, and the fragment's
 * pageChangeHelper. Most reports and listener calls fire only when the fragment's currentPosition
 * equals this listener's position, so a page that is not on screen stays silent. onVideoComplete
 * sets the holder's adAttached flag, and onVideoRetry needs that flag before it sends its continue
 * callback. Every branch casts the holder's clickListener to DrawPageListener, so any other
 * listener type would throw ClassCastException.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.Map;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdReporter;

public class AdPlayStateListener2 implements AdCard.VideoEventListener {

    public final DrawAdHolder owner;

    /**
     * Page index of this card, compared with the fragment's currentPosition to tell whether this
     * page is the one on screen.
     */
    public final int position;

    public final AdCard item;

    /**
     * Merged into every listener payload after ad_id and request_id, so an extras entry with
     * either key replaces the value built here.
     */
    public final Map extras;

    public AdPlayStateListener2(DrawAdHolder holder, int position, AdCard item, Map extras) {
        this.owner = holder;
        this.position = position;
        this.item = item;
        this.extras = extras;
    }

    @Override
    public void onVideoStart() {
    }

    /**
     * Only tells pageChangeHelper that progress happened; the current position and duration are
     * not passed on.
     */
    @Override
    public void onProgressInt(int cp, int dura) {
        // 进度回调
        if (owner.clickListener != null && ((DrawPageListener) owner.clickListener).fragment.pageChangeHelper != null) {
            ((DrawPageListener) owner.clickListener).fragment.pageChangeHelper.onVideoProgress();
        }
    }


    @Override
    public void onProgressLong(long l, long l1) {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoComplete() {

        // 标记已开始播放
        owner.adAttached = true;

        // The start report goes out only for the visible page, while reportFirstDrawPlay below
        // runs for any position once clickListener is set.
        if (owner.clickListener != null
                && ((DrawPageListener) owner.clickListener).fragment.currentPosition == position) {
            AdReporter.getInstance().reportPlayStart(owner.adPool);
        }

        if (owner.clickListener != null) {
            ((DrawPageListener) owner.clickListener).reportFirstDrawPlay(owner.adData);
        }

        // The pool's name is both the ad_id value and the key used to find the listener, so no
        // payload is built when either the map or the pool is null.
        if (AdManager.getInstance().listeners != null && owner.adPool != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("ad_id", owner.adPool.name);
            data.put("request_id", item.getAuthor());
            if (extras != null) {
                data.putAll(extras);
            }
            IDPAdListener listener = AdManager.getInstance().listeners.get(owner.adPool.name);
            // A listener found for the pool is still skipped when this card is not on the current
            // page.
            if (listener != null && owner.clickListener != null
                    && ((DrawPageListener) owner.clickListener).fragment.currentPosition == position) {
                listener.onDPAdPlayStart(data);
            }
        }

        if (owner.clickListener != null && ((DrawPageListener) owner.clickListener).fragment.pageChangeHelper != null) {
            ((DrawPageListener) owner.clickListener).fragment.pageChangeHelper.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {

        // Unlike the other events, the pause report and the onDPAdPlayPause callback below are
        // sent without a page position check.
        AdReporter.getInstance().reportPlayPause(owner.adPool);

        if (AdManager.getInstance().listeners != null && owner.adPool != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("ad_id", owner.adPool.name);
            data.put("request_id", item.getAuthor());
            if (extras != null) {
                data.putAll(extras);
            }
            IDPAdListener listener = AdManager.getInstance().listeners.get(owner.adPool.name);
            if (listener != null) {
                listener.onDPAdPlayPause(data);
            }
        }

        if (owner.clickListener != null && ((DrawPageListener) owner.clickListener).fragment.pageChangeHelper != null) {
            ((DrawPageListener) owner.clickListener).fragment.pageChangeHelper.onVideoError();
        }
    }

    @Override
    public void onVideoResume() {

        // Sends the complete report to AdReporter, and onDPAdPlayComplete below, only for the page
        // on screen.
        if (owner.clickListener != null && ((DrawPageListener) owner.clickListener).fragment.currentPosition == position) {
            AdReporter.getInstance().reportPlayComplete(owner.adPool);
        }

        if (AdManager.getInstance().listeners != null && owner.adPool != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("ad_id", owner.adPool.name);
            data.put("request_id", item.getAuthor());
            if (extras != null) {
                data.putAll(extras);
            }
            IDPAdListener listener = AdManager.getInstance().listeners.get(owner.adPool.name);
            if (listener != null && owner.clickListener != null
                    && ((DrawPageListener) owner.clickListener).fragment.currentPosition == position) {
                listener.onDPAdPlayComplete(data);
            }
        }

        if (owner.clickListener != null && ((DrawPageListener) owner.clickListener).fragment.pageChangeHelper != null) {
            ((DrawPageListener) owner.clickListener).fragment.pageChangeHelper.onVideoEnded();
        }
    }

    @Override
    public void onVideoRetry() {

        if (owner.clickListener != null && ((DrawPageListener) owner.clickListener).fragment.currentPosition == position) {
            AdReporter.getInstance().reportPlayContinue(owner.adPool);
        }

        // adAttached is set only in onVideoComplete, so a retry before that still sends AdReporter
        // its continue report but no onDPAdPlayContinue.
        if (AdManager.getInstance().listeners != null && owner.adAttached && owner.adPool != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("ad_id", owner.adPool.name);
            data.put("request_id", item.getAuthor());
            if (extras != null) {
                data.putAll(extras);
            }
            IDPAdListener listener = AdManager.getInstance().listeners.get(owner.adPool.name);
            if (listener != null && owner.clickListener != null
                    && ((DrawPageListener) owner.clickListener).fragment.currentPosition == position) {
                listener.onDPAdPlayContinue(data);
            }
        }

        if (owner.clickListener != null && ((DrawPageListener) owner.clickListener).fragment.pageChangeHelper != null) {
            ((DrawPageListener) owner.clickListener).fragment.pageChangeHelper.onVideoRetry();
        }
    }
}
