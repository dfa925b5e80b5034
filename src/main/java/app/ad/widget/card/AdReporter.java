/*
 * Turns the widgets' ad lifecycle into analytics events. Every event is an OpenNewsEvent built
 * from four parts of the slot: its tag as category, its title as scene, its extras, and its name
 * as ad_id. The event is then given its event name and reported. A single shared instance serves
 * all callers, and each alias method (reportAdShow, onPlayStart and the like) passes straight to
 * the one method that sends its event name.
 */
package app.ad.widget.card;

import app.event.open.OpenNewsEvent;
import app.news.model.FeedItem;

/**
 * Sends the widgets' ad events (request failures, show, click, playback) as analytics events,
 * each with the slot's category, scene and ad id.
 */
public final class AdReporter {

    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public String getCategory(TabConfig slot) {
        // A missing slot or tag gives an empty category rather than null, while scene and ad id
        // stay null in that case.
        return slot == null || slot.tag == null ? "" : slot.tag;
    }

    public String getScene(TabConfig slot) {
        return slot == null ? null : slot.title;
    }

    public String getEnterFrom(TabConfig slot) {
        return getScene(slot);
    }

    public String getAdId(TabConfig slot) {
        return slot == null ? null : slot.name;
    }

    private OpenNewsEvent event(TabConfig slot, String name) {
        // Each report builds a fresh event, so keys added by one report never carry over into
        // another.
        return new OpenNewsEvent(getCategory(slot), name, getScene(slot), slot == null ? null : slot.extras)
                .putString("ad_id", getAdId(slot));
    }

    private void send(TabConfig slot, String name) {
        event(slot, name).report();
    }

    public void reportError(TabConfig slot, int code, String message) {
        // The failure's code and message travel with the slot fields as err_code and err_msg.
        event(slot, "ad_request_fail").putInt("err_code", code).putString("err_msg", message).report();
    }

    /** No ad was at hand for a position the slot's layout (first position, gap) reserved. */
    public void reportFillFail(TabConfig slot, int firstPos, int followSep, int followPos, int index) {
        // The reserved layout values and the row index go as separate int keys, so a missed
        // position can be matched against the slot's spacing.
        event(slot, "ad_fill_fail").putInt("ad_first_pos", firstPos).putInt("ad_follow_sep", followSep)
                .putInt("ad_follow_pos", followPos).putInt("index", index).report();
    }

    public void reportFillFailure(TabConfig slot, int firstPos, int followSep, int followPos, int index) {
        reportFillFail(slot, firstPos, followSep, followPos, index);
    }

    public void reportShow(TabConfig slot) {
        send(slot, "ad_show");
    }

    public void reportAdShow(TabConfig slot) {
        reportShow(slot);
    }

    public void reportClick(TabConfig slot) {
        send(slot, "ad_click");
    }

    public void reportAdClick(TabConfig slot) {
        reportClick(slot);
    }

    public void reportOverlayClick(TabConfig slot, FeedItem item) {
        send(slot, "ad_endcard_click");
    }

    public void reportClose(TabConfig slot) {
        send(slot, "ad_close");
    }

    public void reportComplete(TabConfig slot) {
        send(slot, "ad_complete");
    }

    public void reportSkip(TabConfig slot) {
        send(slot, "ad_skip");
    }

    public void reportPlayStart(TabConfig slot) {
        send(slot, "ad_play_start");
    }

    public void reportPlayPause(TabConfig slot) {
        send(slot, "ad_play_pause");
    }

    public void reportPlayContinue(TabConfig slot) {
        send(slot, "ad_play_continue");
    }

    /**
     * Playback completion reports as ad_play_over, a different name from reportComplete's
     * ad_complete, so the two stay apart in the analytics.
     */
    public void reportPlayComplete(TabConfig slot) {
        send(slot, "ad_play_over");
    }

    public void reportPlayError(TabConfig slot) {
        send(slot, "ad_play_error");
    }

    public void reportPlayRetry(TabConfig slot) {
        send(slot, "ad_play_retry");
    }

    public void onPlayStart(TabConfig slot) {
        reportPlayStart(slot);
    }

    public void onPlayPause(TabConfig slot) {
        reportPlayPause(slot);
    }

    public void onPlayContinue(TabConfig slot) {
        reportPlayContinue(slot);
    }

    public void onPlayComplete(TabConfig slot) {
        reportPlayComplete(slot);
    }
}
