/*
 * Watches a view until enough of its area is on screen, then reports an activation event.
 * startChecking stores the source and posts message 1 to a main-looper handler. Each onMessage
 * picks a visible-percent threshold from the FeedManager config by content style, measures the
 * view, and either reports or re-posts itself one second later. reportActivate sends an
 * app_activate event only when category and content style are non-empty, and allows at most three
 * reports per local calendar day, tracked in lastReportTime and attemptCount.
 */
package app.init2;

import app.common.WeakHandler;
import app.event.open.OpenNewsEvent;
import app.feed.config.FeedManager;

public class ActivateReporter implements WeakHandler.Callback2 {
    public final android.os.Handler handler;
    public android.view.View view;
    public java.lang.String category;
    public java.lang.String contentStyle;
    public java.lang.String source;
    public final java.util.Map<java.lang.String, java.lang.Object> extras;

    public long lastReportTime;
    /**
     * Incremented on every reportActivate call with non-empty category and style, even calls that
     * are then dropped.
     */
    public int attemptCount;

    public ActivateReporter(android.view.View view, java.lang.String category, java.lang.String contentStyle, java.util.Map<java.lang.String, java.lang.Object> extras) {
        this.handler = new WeakHandler(android.os.Looper.getMainLooper(), this);
        this.view = view;
        this.category = category;
        this.contentStyle = contentStyle;
        this.extras = extras;
    }

    /**
     * Drops every queued check, so the polling loop stops until startChecking is called again.
     */
    public void cancelPendingChecks() {
        this.handler.removeCallbacksAndMessages(null);
    }

    @java.lang.Override
    public void onMessage(android.os.Message message) {
        if (message.what == 1) {
            int thresholdPercent;
            java.lang.String str = this.contentStyle;
            // Immersion and outside styles share one threshold, nine_block has its own, and every
            // other style uses the default.
            if ("immersion".equals(str) || "outside".equals(str)) {
                thresholdPercent = FeedManager.getInstance().config.immersiveVisiblePercent;
            } else if ("nine_block".equals(str)) {
                thresholdPercent = FeedManager.getInstance().config.nineBlockVisiblePercent;
            } else {
                thresholdPercent = FeedManager.getInstance().config.defaultVisiblePercent;
            }

            // Ready once the view is shown and at least thresholdPercent of its area is on screen.
            boolean ready = false;

            // Any exception while measuring leaves ready false, so the check simply repeats.
            try {
                if (this.view != null ? this.view.isShown() : false) {
                    boolean conditionMetTemp = false;
                    android.view.View thisView = this.view;

                    if (thisView == null || thisView.getVisibility() != android.view.View.VISIBLE || thisView.getParent() == null) {
                        conditionMetTemp = false;
                    } else {
                        android.graphics.Rect rootRect = new android.graphics.Rect();
                        boolean visibilityCheckResult = thisView.getGlobalVisibleRect(rootRect);

                        if (!visibilityCheckResult) {
                            conditionMetTemp = false;
                        } else {
                            long viewArea = rootRect.height();
                            viewArea *= rootRect.width();
                            long parentArea = thisView.getHeight();
                            parentArea *= thisView.getWidth();

                            if (parentArea <= 0) {
                                conditionMetTemp = false;
                            } else {
                                long thresholdVal = thresholdPercent;
                                // Compares without division: with threshold 50, a 100x40 visible
                                // rect against a 100x100 view gives 400000 >= 500000, which is
                                // false.
                                conditionMetTemp = (viewArea * 100 >= parentArea * thresholdVal);
                            }
                        }
                    }

                    ready = conditionMetTemp;
                }
            } catch (java.lang.Throwable th) {
            }

            if (ready) {
                cancelPendingChecks();
                reportActivate(this.source);
            } else {
                // Not ready yet, so the same check runs again after 1000 ms; this repeats with no
                // limit until the view qualifies or cancelPendingChecks is called.
                this.handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Records the source used in the eventual report and starts the first check immediately.
     */
    public void startChecking(java.lang.String str) {
        source = str;
        handler.sendEmptyMessage(1);
    }

    public void reportActivate(java.lang.String str) {
        if (!android.text.TextUtils.isEmpty(this.category) && !android.text.TextUtils.isEmpty(contentStyle)) {
            attemptCount++;
            long now = System.currentTimeMillis();
            // True when the last report happened on the same local calendar day.
            boolean sameDay = !(lastReportTime - now >= 86400000L || lastReportTime - now <= -86400000L || (java.util.TimeZone.getDefault().getOffset(now) + now) / 86400000L != (java.util.TimeZone.getDefault().getOffset(lastReportTime) + lastReportTime) / 86400000L);

            // A fourth or later call on the same day is dropped without updating lastReportTime.
            if (sameDay) {
                if (attemptCount > 3) {
                    return;
                }
            } else if (lastReportTime != 0) {
                attemptCount = 1;
            }

            lastReportTime = java.lang.System.currentTimeMillis();
            java.lang.String event = "app_activate";
            java.lang.String label = category;
            java.util.Map<java.lang.String, java.lang.Object> value = extras;

            // Uses category as the label, the passed-in source and the extras map, then adds style
            // and category before sending.
            OpenNewsEvent eventBuilder = new OpenNewsEvent(label, event, str, value);

            eventBuilder.putString("content_style", contentStyle);
            eventBuilder.putString("category", category);
            eventBuilder.report();
        }
    }
}
