package app.report.config;

import org.json.JSONObject;

/** How an app id's monitor events are reported: every so many seconds, in batches, under a header. */
public class ReportConfig {
    public int reportInterval;
    public int reportCount;
    public JSONObject header;

    public ReportConfig(int reportInterval, int reportCount, JSONObject header) {
        this.reportInterval = reportInterval;
        this.reportCount = reportCount;
        this.header = header;
    }

    public int reportInterval() {
        return reportInterval;
    }

    public int reportCount() {
        return reportCount;
    }

    public JSONObject reportJsonHeaderInfo() {
        return header;
    }
}
