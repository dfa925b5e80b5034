/*
 * Drives the tracker with a listener that records each reported event name and each config-update
 * type. The two lists are fresh for each test instance. reporter() builds a tracker for type -1,
 * attaches the listener, then calls init, so anything init reports is caught. The launch flag
 * written through KeyValueStore outlives a tracker, so the case that can set it clears it
 * afterwards.
 */
package net;

import static org.junit.Assert.assertEquals;

import app.bitmap.KeyValueStore;
import app.track.core.TrackReporter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tracker's config, launch-day rule and persisted launch flag. */
@RunWith(RobolectricTestRunner.class)
public class TrackReporterTest {
    private final List<String> events = new ArrayList<>();
    private final List<Integer> updates = new ArrayList<>();

    private TrackReporter reporter() {
        TrackReporter reporter = new TrackReporter(-1);
        // The listener must be attached before init, because the last case relies on init
        // reporting through it.
        reporter.listener = new TrackReporter.Listener() {
            @Override
            public void onEvent(String event, int trackType, Map<String, String> map) {
                events.add(event);
            }

            @Override
            public void onCfgUpdated(int trackType) {
                updates.add(trackType);
            }
        };
        reporter.init();
        return reporter;
    }

    @Test
    public void configFillsBucketsAndLaunchDayEventsFireOnlyThatDay() {
        TrackReporter reporter = reporter();
        reporter.parseCfg("[{\"event\":\"lv5\",\"eventType\":3,\"loop\":3}]");
        assertEquals(1, reporter.eventsByType.get(3).size());
        // Parsing announces one update, carrying the tracker's own type -1 rather than the event's
        // type 3.
        assertEquals(List.of(-1), updates);

        reporter.trackEvent("lv5", 3, 0, null, reporter.eventsByType.get(3).get(0));
        assertEquals(List.of("lv5"), events);
        // With a stored launch date that is not today, the same event is not reported again, so
        // the list still holds a single "lv5".
        KeyValueStore.putString2("launch_date", "19990101");
        reporter.trackEvent("lv5", 3, 0, null, null);
        assertEquals(List.of("lv5"), events);
    }

    @Test
    public void personalConfigWithoutEventsReportsLaunch() {
        TrackReporter reporter = reporter();
        events.clear();
        try {
            reporter.applyPersonalConfig("[]");
            assertEquals(List.of("launch"), events);
            assertEquals(0, KeyValueStore.getInt2("sdk_track_person_flag", 0));
        } finally {
            // the reported launch is kept for the next init; the other cases start without it
            KeyValueStore.putInt2("track_active_flag_-1", 0);
        }
    }

    @Test
    public void reportedLaunchIsReportedAgainOnNextInit() {
        reporter().report("launch", null);
        events.clear();
        // A second tracker's init alone reports "launch" again, taken from the flag the first
        // tracker persisted.
        reporter();
        assertEquals(List.of("launch"), events);
    }
}
