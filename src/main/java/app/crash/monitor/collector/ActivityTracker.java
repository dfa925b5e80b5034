/*
 * Records activity and event history for crash reports. It keeps activity and event history as
 * parallel name and time lists, plus a bounded buffer of timestamped records. One lazily created
 * instance is bound to CrashEnv.application, and building it registers an ActivityLifecycleTracker
 * on that application. The JSON getters pair each name with the time at the same index, producing
 * {"name","time"} objects.
 */
package app.crash.monitor.collector;

import android.app.Application;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.crash.CrashEnv;
import app.crash.util.TimeFormats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker {

    public static boolean isEnabled = true;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built tracker
     * to other threads.
     */
    public static volatile ActivityTracker instance;
    public String currentActivity;
    public String lastActivity;
    public Application application;
    public static int activityCount = 1;
    public long endTime;
    public String eventName;
    public static boolean isLaunched;
    public static long lastResumeTime = -1L;
    public long pauseTime;
    public String sessionId;
    public long startTime;
    public long stopTime;
    public long eventTime;
    public String lastEventName;
    public List<String> eventNames = new ArrayList<String>();
    public List<Long> eventTimes = new ArrayList<Long>();
    public List<String> activityNames = new ArrayList<String>();
    public List<Long> activityTimes = new ArrayList<Long>();
    public LinkedList<EventRecord> records = new LinkedList<EventRecord>();
    public boolean hasPending = false;
    public long firstTime = -1L;
    public int maxRecords = 50;
    public int eventIndex;
    public static boolean isStarted;
    public static boolean isVisible;

    /**
     * With a null application nothing is registered, and any failure during registration is
     * swallowed, so construction itself does not throw.
     */
    public ActivityTracker(Application application2) {
        application = application2;
        if (application != null) {
            try {
                application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
            } catch (Throwable unused) {
            }
        }
    }

    // Reuses the oldest record once the limit is reached.
    public static void addRecord(ActivityTracker tracker, String name, long time, String detail) {
        // Throws on a null tracker before the try, so only this case escapes; anything thrown
        // later is swallowed.
        Objects.requireNonNull(tracker);
        try {
            EventRecord record;
            // At the cap, the head is polled and appended again, then overwritten below. For
            // example, with maxRecords 50 and 50 records, the list stays at 50 and the oldest
            // entry becomes the newest.
            if (tracker.records.size() >= tracker.maxRecords) {
                record = tracker.records.poll();
                if (record != null) {
                    tracker.records.add(record);
                }
            } else {
                record = null;
            }
            // The list is empty or below the cap, so a new record is appended.
            if (record == null) {
                record = new EventRecord(name, detail, time);
                tracker.records.add(record);
            }
            record.detail = detail;
            record.name = name;
            record.time = time;
        } catch (Throwable unused) {
        }
    }

    /**
     * The first call fixes which Application the single instance uses; later calls return that
     * same object.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker(CrashEnv.application);
                }
            }
        }
        return instance;
    }

    public final JSONArray getActivitiesJson() {
        JSONArray jsonArray = new JSONArray();
        if (activityNames != null && !activityNames.isEmpty()) {
            for (int i = 0; i < activityNames.size(); i++) {
                try {
                    // activityTimes is read at the same index as activityNames. If the times list
                    // is shorter or holds a null, the exception ends the loop early. For example,
                    // 3 names with 2 times give a 2-element array.
                    jsonArray.put(toJsonObject((String) activityNames.get(i), (Long) activityTimes.get(i)));
                } catch (Throwable unused) {
                    break;
                }
            }
        }
        return jsonArray;
    }

    public final JSONArray getEventsJson() {
        JSONArray jsonArray = new JSONArray();
        if (eventNames != null && !eventNames.isEmpty()) {
            for (int i = 0; i < eventNames.size(); i++) {
                try {
                    // Uses the same index pairing and early stop as getActivitiesJson, applied to
                    // eventNames and eventTimes.
                    jsonArray.put(toJsonObject((String) eventNames.get(i), (Long) eventTimes.get(i)));
                } catch (Throwable unused) {
                    break;
                }
            }
        }
        return jsonArray;
    }

    public final JSONObject toJsonObject(String str, long j) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("name", str);
            jSONObject.put("time", j);
        } catch (JSONException unused) {
        }
        return jSONObject;
    }

    public static class EventRecord {
        public String detail;
        public String name;
        public long time;

        public EventRecord(String str, String str2, long j) {
            detail = str2;
            time = j;
            name = str;
        }

        @Override
        public String toString() {
            // Renders the time through the shared TimeFormats formatter, followed by " : ", the
            // name and the detail.
            return TimeFormats.getFormatter().format(new Date(time)) + " : " + name + " " + detail;
        }
    }
}
