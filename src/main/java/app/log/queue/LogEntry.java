/*
 * Mutable log record: tag and payload, plus stored id, retry count and timestamp.
 */
package app.log.queue;

public class LogEntry {
    public int retryCount;
    public long id;
    public String tag;
    public byte[] payload;
    public long timestamp;

    public LogEntry() {
    }

    public LogEntry(String tag, byte[] payload) {
        this.tag = tag;
        this.payload = payload;
    }
}
