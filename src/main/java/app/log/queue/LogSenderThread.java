/*
 * Background loop that moves LogEntry items from the in-memory queue into the AdInstance store,
 * one per iteration. It then reads stored rows back in id order and sends each one through the
 * HourlyForecast registered for its tag in the manager's senders map. Progress through the store
 * is tracked by lastSentId, and a new pass restarts from the lowest id once no further row is
 * found. At the start of a pass deleteExpired is called at most every ten minutes, and no rows are
 * read while StringBytes.denyGate refuses the context. The thread waits on lock only when nothing
 * was read and the queue is empty, and exits once the shared flag turns true.
 */
package app.log.queue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log.upload.AppInfoProvider.SenderConfig;
import app.log.upload.AppInfoProvider.SenderConfig.HttpLogSender;
import app.log.upload.AppInfoProvider.SenderConfig.SenderCallbacks;
import app.log.upload.PackageDirResolver.ReportConfig;
import app.log.upload.PackageDirResolver.ReportConfigRegistry;

public final class LogSenderThread extends Thread {
    public LogManager manager;
    public final AdInstance database;
    public final Context context;
    public final LinkedList<LogEntry> queue;
    /**
     * Shared with LogManager, which passes its started flag. The loop runs while the flag is
     * false, and each stage re-checks it so that a stop takes effect between steps.
     */
    public final AtomicBoolean stopped;
    /**
     * Monitor that the idle wait at the end of an iteration sleeps on.
     */
    public final Object lock = new Object();
    /**
     * Id of the last stored row handled in the current pass. A value of -1 starts a new pass, and
     * 0 means the pass began right after a cleanup.
     */
    public long lastSentId = -1L;
    /**
     * Round-robin position into the sender's tagList. It is kept across entries and wraps to 0
     * when it leaves the list's range.
     */
    public int sendIndex;
    /**
     * Time deleteExpired last ran. It starts at 0, so the first pass cleans up at once.
     */
    public long lastCleanupTime = 0L;
    /**
     * Idle wait in ms: 120000 (two minutes) by default, 0 for an untimed wait, or a per-entry
     * retry interval capped at 120000.
     */
    public long retryDelayMillis = 120000L;

    public LogSenderThread(Context ctx, LogManager mgr, LinkedList<LogEntry> queue, AtomicBoolean stopped) {
        super("LogSender");
        this.manager = mgr;
        this.context = ctx;
        this.queue = queue;
        this.stopped = stopped;
        // AdInstance.instance is created on first use with a double-checked class lock, so two
        // constructors racing cannot each create one.
        if (AdInstance.instance == null) {
            synchronized (AdInstance.class) {
                if (AdInstance.instance == null) {
                    AdInstance.instance = new AdInstance(ctx);
                }
            }
        }
        this.database = AdInstance.instance;
    }

    public final boolean sendPayload(HourlyForecast forecast, String tag, byte[] payload) {
        // Returns false without calling forecast.send when the payload is null or empty or the tag
        // is empty, so callers treat those cases as failed sends.
        if (payload != null && payload.length > 0 && !TextUtils.isEmpty(tag)) {
            return forecast.send(tag, payload);
        }
        return false;
    }

    public final boolean isStopped() {
        return this.stopped.get();
    }

    @Override
    public void run() {
        while (!isStopped()) {
            LogEntry entry = null;
            boolean hasQueueItem = false;
            boolean wrote = false;

            // Move one pending entry from the in-memory queue into the database
            if (!isStopped()) {
                // Only one entry is polled per iteration. hasQueueItem records whether more
                // remain, so the loop skips the idle wait and keeps draining the queue.
                synchronized (this.queue) {
                    if (!isStopped()) {
                        if (!this.queue.isEmpty()) {
                            entry = this.queue.poll();
                        }
                        hasQueueItem = !this.queue.isEmpty();
                    }
                }

                // When insert throws SQLiteFullException, trim is called and the polled entry is
                // not put back in the queue.
                try {
                    if (entry != null && this.database.insert(entry.tag, entry.payload) >= 9223372036854775807L) {
                        this.database.trim();
                    }
                } catch (SQLiteFullException e) {
                    this.database.trim();
                }
            }

            if (isStopped()) {
                break;
            }

            if (!isStopped()) {
                // Cleanup runs only at the start of a pass and at most once per 600000 ms (ten
                // minutes). Between cleanups a pass still starts with lastSentId at -1, so the
                // read below begins from the lowest id.
                if (this.lastSentId < 0 && System.currentTimeMillis() - this.lastCleanupTime > 600000L) {
                    this.lastSentId = 0L;
                    if (!isStopped()) {
                        Map<String, HourlyForecast> allForecasts = this.manager.senders;
                        if (allForecasts != null && !allForecasts.isEmpty()) {
                            for (String tagKey : allForecasts.keySet()) {
                                if (isStopped()) {
                                    break;
                                }
                                HourlyForecast hourlyForecast = allForecasts.get(tagKey);
                                if (hourlyForecast == null) {
                                    continue;
                                }
                                HourlyForecast.Sender sender = hourlyForecast.sender;
                                if (sender == null) {
                                    continue;
                                }

                                // The per-tag call passes the sender's bounds() and 604800000 ms
                                // (seven days).
                                int timesPerHour = ((HttpLogSender) sender).bounds();
                                this.database.deleteExpired(tagKey, timesPerHour, 604800000L);
                            }
                        }
                        // Runs even when no senders are registered, passing a null tag, -1 and
                        // 864000000 ms (ten days).
                        this.database.deleteExpired(null, -1, 864000000L);
                    }
                    this.lastCleanupTime = System.currentTimeMillis();
                }

                // While the gate refuses, nothing is read or sent and the idle wait is reset to
                // two minutes. The default DenyAllGate refuses for every context.
                if (!StringBytes.denyGate.canSend(this.context)) {
                    this.retryDelayMillis = 120000L;
                } else {
                    // Read the next stored entry after the last one handled
                    long afterId = this.lastSentId;
                    LogEntry logItem = null;
                    // Reads the single row with the smallest _id above afterId under the database
                    // monitor. If the store is not ready or the query throws, logItem stays null
                    // and the code below treats that as the end of the pass.
                    synchronized (this.database) {
                        if (this.database.isReady()) {
                            Cursor cursor = null;
                            try {
                                cursor = this.database.db.query("queue", AdInstance.COLUMNS,
                                        "_id > ?", new String[]{String.valueOf(afterId)}, null, null, "_id ASC", "1");
                                if (cursor.moveToNext()) {
                                    logItem = new LogEntry();
                                    // Column indices follow the order of AdInstance.COLUMNS, which
                                    // is the query's projection.
                                    logItem.id = cursor.getLong(0);
                                    logItem.payload = cursor.getBlob(1);
                                    logItem.tag = cursor.getString(2);
                                    cursor.getLong(3);
                                    logItem.retryCount = cursor.getInt(4);
                                    logItem.timestamp = cursor.getLong(5);
                                }
                            } catch (Exception e) {
                                String message = "getLog exception " + e;
                            } finally {
                                AdInstance.closeCursor(cursor);
                            }
                        }
                    }

                    if (logItem != null) {
                        // Setting wrote stops the loop from waiting, so stored rows are processed
                        // back to back until a read finds none.
                        wrote = true;
                        // The query returns only ids above lastSentId, so normally the row's id is
                        // taken; otherwise the increment still moves the position forward by one.
                        if (this.lastSentId < logItem.id) {
                            this.lastSentId = logItem.id;
                        } else {
                            this.lastSentId++;
                        }

                        byte[] payload = logItem.payload;
                        if (payload == null || payload.length <= 0) {
                            // Entries without payload are marked as done without sending
                            if (!isStopped()) {
                                this.database.updateStatus(logItem.id, true, 0L, 0);
                            }
                        } else {
                            // A row whose tag has no registered forecast or sender gets no status
                            // update, so it is read again on a later pass.
                            HourlyForecast forecast = this.manager.senders.get(logItem.tag);
                            if (forecast != null && forecast.sender != null) {
                                HourlyForecast.Sender sender = forecast.sender;
                                HourlyForecast.AnimationBounds animationBounds = forecast.bounds;
                                long currentTime = System.currentTimeMillis();
                                HttpLogSender httpSender = (HttpLogSender) sender;
                                long senderInterval = httpSender.intervalMillis();

                                boolean shouldSkip = false;
                                boolean due = true;
                                // Without AnimationBounds there is no remove switch or rate limit,
                                // so the entry counts as due.
                                if (animationBounds != null) {
                                    SenderCallbacks senderCallbacks = (SenderCallbacks) animationBounds;
                                    String senderTag = senderCallbacks.tag;
                                    ReportConfig config = ReportConfigRegistry.defaultConfig;
                                    // The sender's tag is looked up in
                                    // ReportConfigRegistry.configMap, and a config with the remove
                                    // switch on marks the entry as skipped.
                                    shouldSkip = !TextUtils.isEmpty(senderTag) && ReportConfigRegistry.configMap.get(senderTag) != null && ReportConfigRegistry.configMap.get(senderTag).getRemoveSwitch();

                                    if (!shouldSkip) {
                                        SenderConfig senderConfig = senderCallbacks.config;
                                        long maxInterval = senderConfig.intervalMillis > senderConfig.maxIntervalMillis ? senderConfig.intervalMillis : senderConfig.maxIntervalMillis;
                                        // finalInterval is the largest of the three intervals:
                                        // 30000, 60000 and 10000 give 60000. The forecast is due
                                        // only if that much time has passed since
                                        // forecast.lastSent.
                                        long finalInterval = maxInterval > senderConfig.minIntervalMillis ? maxInterval : senderConfig.minIntervalMillis;
                                        if (finalInterval > 0 && currentTime - forecast.lastSent < finalInterval) {
                                            due = false;
                                        } else {
                                            // lastSent is stamped once the forecast is judged due,
                                            // even if the retry check below then holds this entry
                                            // back.
                                            forecast.lastSent = System.currentTimeMillis();
                                        }
                                    }
                                }

                                // A removed sender counts as successfully delivered
                                boolean success = shouldSkip;
                                boolean attempted = shouldSkip;
                                // A retried entry waits intervalMillis times its retry count after
                                // its timestamp: with 30000 ms and retryCount 2 it becomes
                                // eligible after 60000 ms. If the entry is held back or not due,
                                // attempted stays false and no status is written.
                                if (!shouldSkip && due
                                        && (senderInterval <= 0 || logItem.retryCount <= 0 || currentTime - logItem.timestamp >= senderInterval * logItem.retryCount)) {
                                    String lastTag = forecast.lastTag;
                                    List<String> tagList = httpSender.tagList();
                                    // A null tagList leaves attempted false, so the row is not
                                    // updated and is tried again on a later pass.
                                    if (tagList != null) {
                                        attempted = true;
                                        try {
                                            // Tag precedence: a non-empty nextTag() wins.
                                            // Otherwise a remembered lastTag is reused, and if
                                            // there is none a tag is picked round-robin from
                                            // tagList.
                                            String nextTag = httpSender.nextTag();
                                            if (!TextUtils.isEmpty(nextTag)) {
                                                success = sendPayload(forecast, nextTag, logItem.payload);
                                            } else if (TextUtils.isEmpty(lastTag)) {
                                                // sendIndex advances only when the config's
                                                // countRetries is set; otherwise the same index is
                                                // reused.
                                                if (animationBounds != null && ((SenderCallbacks) animationBounds).config.countRetries) {
                                                    this.sendIndex++;
                                                }
                                                String tagToSend;
                                                // An out-of-range or negative index wraps to 0: with
                                                // three tags, sendIndex moving from 2 to 3 selects
                                                // tagList.get(0). An empty tagList makes get(0)
                                                // throw, and the catch below turns that into a
                                                // failed send.
                                                if (tagList.size() <= this.sendIndex || this.sendIndex < 0) {
                                                    this.sendIndex = 0;
                                                    tagToSend = tagList.get(0);
                                                } else {
                                                    tagToSend = tagList.get(this.sendIndex);
                                                }
                                                success = sendPayload(forecast, tagToSend, logItem.payload);
                                                if (success) {
                                                    // A remembered working tag lets later entries reuse
                                                    // it without touching the index.
                                                    forecast.lastTag = tagToSend;
                                                }
                                            } else {
                                                success = sendPayload(forecast, lastTag, logItem.payload);
                                                if (!success) {
                                                    // Clearing lastTag after a failure sends the next
                                                    // entry back through the round-robin path.
                                                    forecast.lastTag = "";
                                                }
                                            }
                                        } catch (Throwable t) {
                                            // Any Throwable from sending counts as a failed
                                            // attempt, and the failure is still recorded below.
                                            success = false;
                                            String message = "send log exception: " + t;
                                        }
                                    }
                                }

                                // Skipped entries reach this point with attempted and success both
                                // true. The status is written with 604800000 ms and the sender's
                                // bounds().
                                if (attempted && !isStopped()) {
                                    boolean updated = this.database.updateStatus(logItem.id, success, 604800000L, httpSender.bounds());
                                    if (updated) {
                                        // The next wait is the interval times (retryCount + 1),
                                        // capped at two minutes. At 30000 ms, retryCount 2 gives
                                        // 90000, and retryCount 4 gives 150000, which is cut to
                                        // 120000. A non-positive product keeps the previous delay
                                        // before the cap is applied.
                                        long nextRetry = httpSender.intervalMillis() * (logItem.retryCount + 1);
                                        if (nextRetry > 0L) {
                                            this.retryDelayMillis = nextRetry;
                                        }
                                        this.retryDelayMillis = Math.min(120000L, this.retryDelayMillis);
                                    } else {
                                        // When updateStatus returns false, the wait goes back to
                                        // the two-minute default.
                                        this.retryDelayMillis = 120000L;
                                    }
                                    Objects.requireNonNull(forecast);
                                }
                            }
                        }
                    } else {
                        // No row was read. If lastSentId is still 0, the read right after cleanup
                        // found nothing, so the rows are counted to choose between an untimed and
                        // a timed wait.
                        boolean queueEmpty = false;
                        if (this.lastSentId == 0L) {
                            long logCount;
                            synchronized (this.database) {
                                // A store that is not ready, or a count that throws, is taken as
                                // zero rows, which leads to the untimed wait.
                                if (!this.database.isReady()) {
                                    logCount = 0L;
                                } else {
                                    String sql = "select count(*) from queue";
                                    String selection = null;
                                    Cursor cursor = null;
                                    try {
                                        if (!TextUtils.isEmpty(selection)) {
                                            sql = "select count(*) from queue " + selection;
                                        }
                                        cursor = this.database.db.rawQuery(sql, null);
                                        if (cursor.moveToNext()) {
                                            logCount = cursor.getLong(0);
                                        } else {
                                            logCount = 0L;
                                        }
                                    } catch (Throwable t) {
                                        logCount = 0L;
                                    }
                                    AdInstance.closeCursor(cursor);
                                }
                            }
                            if (logCount == 0L) {
                                // Nothing stored: sleep until woken up
                                this.retryDelayMillis = 0L;
                                queueEmpty = true;
                            }
                        }

                        // Otherwise end the pass so the next read starts from the first row and
                        // cleanup can run. The two-minute delay applies when the pass was
                        // already at -1 or no timed delay is set.
                        if (!queueEmpty) {
                            if (this.lastSentId == -1L || this.retryDelayMillis == 0L) {
                                this.retryDelayMillis = 120000L;
                            }
                            this.lastSentId = -1L;
                        }
                    }
                }
            }

            // The loop sleeps only when this iteration read no stored row and left the in-memory
            // queue empty; otherwise it runs again immediately.
            boolean shouldWait = !wrote && !hasQueueItem;

            if (isStopped()) {
                break;
            }
            if (shouldWait) {
                synchronized (this.lock) {
                    try {
                        // A zero delay waits until lock is notified. An interrupt just ends the
                        // wait, after which the loop re-checks the stop flag.
                        if (this.retryDelayMillis == 0) {
                            this.lock.wait();
                        } else {
                            this.lock.wait(this.retryDelayMillis);
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }
}
