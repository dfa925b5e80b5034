package app.network.report;

import org.json.JSONArray;

/**
 * One batch of report records; timestamp is the time of its last send attempt.
 */
public class ReportItem {
    public final JSONArray records = new JSONArray();
    public long timestamp = System.currentTimeMillis();
    public int retryCount;

    public int size() {
        return records.length();
    }

    public void incrementRetry() {
        retryCount++;
        timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return records.toString();
    }
}
