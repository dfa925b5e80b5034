/*
 * Worker thread that checks online-time thresholds for the TrackReporter's type-1 events. On each
 * pass where the reporter is initialized, it updates the counters via accumulateOnlineTime and
 * compares each event's times against the counter its timeType selects. It calls trackEvent with
 * that counter in param10, then calls removeUnavailable. The thread reads the reporter's enabled,
 * initialized, eventsByType and time fields directly.
 */
package app.track.core;

import android.util.Log;

import java.util.HashMap;
import java.util.Vector;

/**
 * Polls every five seconds while tracking is enabled and type-1 (online-time) events remain. When
 * the loop ends, m_cfgLoaded is cleared.
 */
public class OnlineTimeEventThread extends Thread {

    public final TrackReporter trackManager;

    public OnlineTimeEventThread(TrackReporter manager) {
        this.trackManager = manager;
    }

    @Override
    public void run() {
        // The condition is rechecked each pass, so the thread exits once tracking is disabled or
        // the type-1 list is emptied; while initialized is false it only sleeps.
        while (this.trackManager.enabled && this.trackManager.eventsByType.get(1) != null && this.trackManager.eventsByType.get(1).size() > 0) { // 在线时长事件
            if (this.trackManager.initialized) {
                this.trackManager.accumulateOnlineTime();

                final TrackReporter reporter = this.trackManager;
                final Vector<TimeEvent> timeEvents = reporter.eventsByType.get(1);
                Log.e("track-manager", "checkOnlineTimeEvents     timeEvents.size =  " + timeEvents.size());
                if (timeEvents.size() > 0) {
                    for (TimeEvent event : timeEvents) {
                        // times is the threshold for the selected counter; e.g. timeType 3 with
                        // times 600 fires once sessionOnlineTime reaches 600, sending that counter
                        // value, 600 or more, as param10.
                        int times = event.times;
                        int timeType = event.timeType;
                        Log.i("track-manager", "checkOnlineTimeEvents   times = " + times + "  , timeType = " + timeType);
                        Log.i("track-manager", "checkOnlineTimeEvents   onLineTime = " + reporter.sessionOnlineTime + "  , dayTotalOnlineTime = " + reporter.dayOnlineTime + "  , totalOnlineTime24H = " + reporter.last24HoursOnlineTime + "  , totalOnlineTime = " + reporter.totalOnlineTime);
                        HashMap<String, String> extra = new HashMap<>();
                        long totalOnlineTime = 0;
                        if (timeType == 1) { // 1 总在线时长
                            totalOnlineTime = reporter.totalOnlineTime;
                            if (totalOnlineTime >= times) {
                                extra.put("param10", String.valueOf(totalOnlineTime));
                                // trackEvent gets loop, rate and the TimeEvent itself; this thread
                                // calls it on every pass where the threshold holds, and
                                // removeUnavailable afterwards decides which events remain.
                                reporter.trackEvent(event.event, event.loop, event.rate, extra, event);
                            }
                        } else if (timeType == 2 && reporter.isLaunchToday()) { // 2 当前自然日内累计在线时长
                            totalOnlineTime = reporter.dayOnlineTime;
                            if (totalOnlineTime >= times) {
                                extra.put("param10", String.valueOf(totalOnlineTime));
                                reporter.trackEvent(event.event, event.loop, event.rate, extra, event);
                            }
                        } else if (timeType == 3) { // 3 本次启动期间在线时长
                            totalOnlineTime = reporter.sessionOnlineTime;
                            if (totalOnlineTime >= times) {
                                extra.put("param10", String.valueOf(totalOnlineTime));
                                reporter.trackEvent(event.event, event.loop, event.rate, extra, event);
                            }
                        } else if (timeType == 4 && (totalOnlineTime = reporter.last24HoursOnlineTime) >= times) { // 4 24小时内总在线时长
                            extra.put("param10", String.valueOf(totalOnlineTime));
                            reporter.trackEvent(event.event, event.loop, event.rate, extra, event);
                        }
                    }
                }
                // Pruning after the for-each loop, rather than inside it, keeps the Vector
                // unchanged while its iterator is in use.
                reporter.removeUnavailable();
            }

            try {
                sleep(5000L); // 5 seconds
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        trackManager.m_cfgLoaded = false;
    }
}
