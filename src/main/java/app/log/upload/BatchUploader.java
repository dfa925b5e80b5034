/*
 * Buffers log entries in memory and moves them in batches into a per-context store. enqueue adds
 * entries and forces a flush once 200 are waiting. Timer ticks reach onTimeEvent, which calls
 * flush without forcing. Setting disabled stops both paths.
 */
package app.log.upload;

import android.content.Context;

import java.util.LinkedList;

import app.crash.util.CrashUtils;

import app.log.upload.record.Entry;

import app.timer.tick.TimeListener;

import org.json.JSONObject;

public class BatchUploader implements TimeListener {

    public final LinkedList<Entry> pending = new LinkedList<>();
    public long lastFlushMillis = 0L;
    public DailyForecast store;
    public String appId;
    public boolean disabled = false;

    public BatchUploader(Context ctx, String appId) {
        this.store = DailyForecast.getInstance(ctx);
        this.appId = appId;
    }

    public void enqueue(String version, String type, JSONObject payload) {
        if (disabled) {
            return;
        }
        Entry e = new Entry(appId, version, type, payload.toString(), System.currentTimeMillis());
        // At 200 pending entries the buffer is emptied into the store before the new entry is
        // added, so the buffer starts again from this entry.
        if (pending.size() >= 200) {
            flush(System.currentTimeMillis(), true);
        }

        synchronized (pending) {
            pending.add(e);
        }
    }


    // Hands the buffered entries to the store when forced, at five or more entries, or after two minutes
    public boolean flush(long now, boolean force) {
        int count = pending.size();
        if (count <= 0 || !(force || count >= 5 || now - lastFlushMillis > 120000)) {
            return false;
        }
        lastFlushMillis = now;
        LinkedList<Entry> toInsert;
        // Copying and clearing under the lock means an entry goes to only one flush. The slower
        // store write then runs outside the lock.
        synchronized (pending) {
            toInsert = new LinkedList<>(pending);
            pending.clear();
        }
        if (!CrashUtils.isEmptyCollection(toInsert)) {

            try {
                // Insert failures are swallowed, so those entries are dropped and flush still
                // returns true.
                store.insertAll(appId, toInsert);
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    @Override
    public void onTimeEvent(long now) {
        if (disabled) return;

        flush(now, false);
    }

}
