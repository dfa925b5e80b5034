/*
 * Uploads log rows kept in a local store in batches. On each timer tick, or on a flush request,
 * reportEvents reads the row count for the app. Once the count passes reportCount, the interval
 * has passed, or a flush is asked for, it reads up to reportCount of the oldest rows. It wraps
 * each row as a JSON item, posts the batch through the app's sender and deletes the sent rows.
 * register adds the timer listener and the SenderRegistry entry that uploadBatch looks up.
 * loadConfig fills the thresholds and the header from ReportConfigRegistry.
 */
package app.log.upload;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.crash.util.CrashUtils;

import app.log.upload.record.Entry;
import app.log.upload.sender.LogSender;
import app.log.upload.sender.SenderConfig;
import app.log.upload.sender.SenderRegistry;

import app.report.config.ReportConfig;
import app.report.config.ReportConfigRegistry;

import app.timer.tick.LogSendDispatcher;
import app.timer.tick.TimeListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventReporter implements TimeListener {

    public Context ctx;
    /**
     * When positive, onTimeEvent sets enabled back to true once lastEventMillis is older than this
     * many milliseconds, then resets this to zero.
     */
    public long idleTimeoutMillis;
    public long lastReportMillis = 0L;
    /**
     * Once this many whole seconds have passed since lastReportMillis, rows are sent whatever
     * their count.
     */
    public int reportIntervalSeconds = 120;
    /**
     * Serves both as the count threshold and as the most rows read into one batch.
     */
    public int reportCount = 100;
    /**
     * Sent with every batch. While it is null, uploadBatch reports success without sending
     * anything.
     */
    public JSONObject header;
    public String appId;
    public long lastEventMillis;
    public DailyForecast store;
    /**
     * reportEvents does nothing unless enabled is true and disabled is false.
     */
    public volatile boolean enabled = true;
    public volatile boolean disabled = false;

    public EventReporter(Context context, String appId) {
        this.ctx = context;
        this.store = DailyForecast.getInstance(ctx);
        this.appId = appId;
    }

    /**
     * Returns false for an empty array or any thrown error. Returns true without sending when
     * header is null. Otherwise returns the result of the sender registered for appId. A lookup or
     * send that throws is caught and gives false.
     */
    public final boolean uploadBatch(JSONArray events, boolean isFlush) {

        try {
            JSONObject body = new JSONObject();
            boolean isEmpty = events.length() == 0;
            if (isEmpty) return false;
            body.put("data", events);
            JSONObject header = this.header;
            if (header == null) {
                return true;
            }
            body.put("header", header);

            String content = body.toString();
            return !TextUtils.isEmpty(content) && SenderRegistry.senders.get(appId).send(content);
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * With no appId or no config, interval and count keep their current values. The same holds
     * when the config returns zero or less. header, however, is set to null when no config exists.
     */
    public void loadConfig() {
        //探测间隔
        int intervalSeconds = 120;
        if (!TextUtils.isEmpty(appId) && getConfig(appId) != null) {
            intervalSeconds = getConfig(appId).reportInterval();
        }
        if (intervalSeconds > 0) {
            reportIntervalSeconds = intervalSeconds;
        }
        //数量阈值
        int reportCount = 100;
        if (!TextUtils.isEmpty(appId) && getConfig(appId) != null) {
            reportCount = getConfig(appId).reportCount();
        }

        if (reportCount > 0) {
            this.reportCount = reportCount;
        }
        //header
        JSONObject header = null;
        if (!TextUtils.isEmpty(appId) && getConfig(appId) != null) {
            header = getConfig(appId).reportJsonHeaderInfo();
        }
        this.header = header;
        LogSender sender = SenderRegistry.senders.get(appId);
        if (sender instanceof SenderConfig) {
            SenderConfig sc = (SenderConfig) sender;
            sc.reporter.store = null;
        }
    }

    /**
     * Returns true when reporting is off or there are no rows to read. Returns false when no
     * threshold is met or the upload fails, and otherwise the upload result.
     */
    public boolean reportEvents(boolean isFlush) {
        if (!enabled || disabled) {
            return true;
        }

        long now = System.currentTimeMillis();
        //比较数目
        DailyForecast countStore = this.store;
        int size;
        // The cached row count is reused for up to ten reads before it is queried again
        synchronized (countStore) {
            // A query resets cachedReads to 0, and cached reads then run while it is 0 through 10.
            // That gives eleven cached reads per query, and the one counter is shared by every
            // appId in the store.
            if (countStore.cachedReads <= 10 && countStore.countCache.containsKey(appId)) {
                size = countStore.countCache.get(appId).intValue();
                countStore.cachedReads++;
            } else {
                size = countStore.queryCount(appId);
                countStore.countCache.put(appId, size);
                countStore.cachedReads = 0;
            }
        }
        if (size <= 0) {
            return true;
        }
        //时间或数量大于阈值
        if (isFlush || size > reportCount || (now - lastReportMillis) / 1000 > reportIntervalSeconds) {
            lastReportMillis = now;
            int limit = reportCount;
            // appId must hold a decimal integer; otherwise parseInt throws NumberFormatException,
            // which nothing in this method catches.
            int aid = Integer.parseInt(appId);
            DailyForecast queryStore = this.store;
            Objects.requireNonNull(queryStore);
            //取出数据
            Cursor cursor = null;
            List<Entry> entries = null;
            try {
                // Orders by _id ascending and caps at limit, so the oldest rows for this app go
                // first.
                cursor = queryStore.database.query("monitor_log", DailyForecast.queryColumns, "aid= ?",
                        new String[]{String.valueOf(aid)}, null, null, "_id ASC ", "" + limit);
                if (cursor.getCount() != 0) {
                    entries = new LinkedList<>();
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                        String data = cursor.getString(cursor.getColumnIndex("data"));
                        entries.add(new Entry(id, data));
                    }
                }
            } catch (Throwable t) {
                // A read failure yields an empty list, so the method returns true just as it does
                // when there are no rows.
                entries = Collections.emptyList();
            } finally {
                DailyForecast.closeCursor(cursor);
            }
            if (CrashUtils.isEmptyCollection(entries)) {
                return true;
            }

            long maxSeq = -1;
            try {
                JSONArray array = new JSONArray();
                List<Entry> toDelete = new LinkedList<>();
                for (Entry e : entries) {
                    long seq = e.id;
                    // maxSeq is raised before parsing, so a row whose data is not valid JSON is
                    // left out of the upload. That row is still deleted after a successful send.
                    if (seq > maxSeq) maxSeq = seq;
                    String method = e.data;
                    toDelete.add(e);
                    JSONObject event;
                    try {
                        event = new JSONObject(method);
                        event.put("log_id", seq);
                    } catch (Throwable t) {
                        continue;
                    }
                    try {
                        // Each item holds payload, which is the event with log_id and the send
                        // time d_s_t added. It also holds log_type, copied from the event.
                        event.put("d_s_t", System.currentTimeMillis());
                        JSONObject item = new JSONObject();
                        item.put("payload", event);
                        item.put("log_type", event.opt("log_type"));
                        array.put(item);
                    } catch (Throwable t) {
                    }
                }
                boolean ok = uploadBatch(array, false);
                // Rows are deleted only after a successful upload, so a failed batch is read again
                // on a later tick.
                if (ok) {
                    try {
                        deleteSent(maxSeq);
                    } catch (Throwable t) {
                    }
                }
                return ok;
            } catch (Throwable t) {
                return false;
            }
        }
        // Rows exist, but no threshold was reached yet.
        return false;
    }


    @Override
    public void onTimeEvent(long now) {
        long timeout = idleTimeoutMillis;
        if (timeout > 0L) {
            // After the idle timeout, reporting is re-enabled once and the timeout is cleared, so
            // later ticks skip this check.
            if (now - lastEventMillis > timeout) {
                enabled = true;
                idleTimeoutMillis = 0L;
            }
        }
        reportEvents(false);
    }

    public void register() {
        LogSendDispatcher disa = LogSendDispatcher.InstanceHolder.instance;
        Objects.requireNonNull(disa);
        try {
            // Reposting tickTask five seconds out restarts the dispatcher's tick. Failures are
            // ignored, and the sender is still registered below.
            disa.listeners.add(this);
            disa.scheduler.removeCallbacks(disa.tickTask);
            disa.scheduler.postDelayed(disa.tickTask, 5000L);
        } catch (Throwable e) {
        }
        String appId = this.appId;
        SenderConfig config = new SenderConfig(ctx, appId);
        SenderRegistry.senders.put(appId, config);
    }

    /**
     * Deletes this app's rows with _id up to maxSeq and subtracts the deleted count from the
     * store's count cache. Returns -1, deleting nothing, when there is no database or maxSeq is
     * negative.
     */
    public final int deleteSent(long maxSeq) {
        DailyForecast logStore = this.store;
        String appId = this.appId;
        int deleted;
        synchronized (logStore) {
            if (logStore.database != null && maxSeq >= 0L) {
                String[] args = {appId, String.valueOf(maxSeq)};
                deleted = logStore.database.delete("monitor_log", "aid = ? AND _id<= ? ", args);
                logStore.adjustCount(appId, deleted * -1);
            } else {
                deleted = -1;
            }
        }
        return deleted;
    }

    private ReportConfig getConfig(String appId) {
        return ReportConfigRegistry.configs.get(appId);
    }
}
