/*
 * Holds one API call's start time, duration, name, URL, channel, status code and metrics, which
 * EventReporter queues and later forwards to the SDK monitor.
 */
package app.monitor.event;

import org.json.JSONObject;

/**
 * @description: Api质量数据
 */
public class ApiEventRecord {
    /**
     * Chooses the report at flush: "api_error" goes to monitorApiError, "api_all" to monitorSLA,
     * and any other, null or empty value is dropped.
     */
    public String type;
    public long startTime;
    public long duration;
    public String apiName;
    public String url;
    public String channel;
    public int statusCode;
    public JSONObject metrics;

    public ApiEventRecord(String type, long startTime, long duration, String apiName, String url, String channel, int statusCode, JSONObject metrics) {
        this.type = type;
        this.startTime = startTime;
        this.duration = duration;

        this.apiName = apiName;
        this.url = url;
        this.channel = channel;
        this.statusCode = statusCode;

        this.metrics = metrics;
    }
}
