/*
 * Holds the in-memory LogEntry queue, the per-tag HourlyForecast map and a flag, and hands all
 * three to a LogSenderThread started in the constructor.
 */
package app.log.queue;

import android.content.Context;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogManager {
    public static LogManager instance;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final LinkedList<LogEntry> queue = new LinkedList<>();
    public final Context context;
    public final Map<String, HourlyForecast> senders;
    public final LogSenderThread sender;

    public LogManager(Context context) {
        // The application context is kept instead of the caller's, because the thread holds it for
        // its whole lifetime.
        this.context = context.getApplicationContext();
        this.senders = new ConcurrentHashMap();
        this.sender = new LogSenderThread(this.context, this, this.queue, this.started);
        this.sender.start();
    }
}
