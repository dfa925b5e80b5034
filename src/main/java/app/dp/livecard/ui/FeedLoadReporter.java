/*
 * Builds and sends one feed_load event per request, carrying its elapsed time in milliseconds,
 * action type, status and scene; page_type is fixed at 1.
 */
package app.dp.livecard.ui;

import app.event.open.OpenNewsEvent;

public class FeedLoadReporter {
    public void reportLoad(long costTime, int actionType, int status, String scene) {
        OpenNewsEvent openNewsEvent = new OpenNewsEvent("saas_live_square_sati", "feed_load", scene, null);
        openNewsEvent.putString("category_name", "saas_live_square_sati");
        openNewsEvent.putLong("cost_time", costTime);
        openNewsEvent.putLong("action_type", actionType);
        openNewsEvent.putInt("page_type", 1);
        // LiveCardRequestCallback passes 0 here on success and the request's error code on
        // failure.
        openNewsEvent.putInt("status", status);
        openNewsEvent.report();
    }
}
