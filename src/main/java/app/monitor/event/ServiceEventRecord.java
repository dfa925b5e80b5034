/*
 * Carries one custom service measurement, whose fields EventReporter.flush passes to
 * monitorService in constructor order, with the timestamp last.
 */
package app.monitor.event;

import org.json.JSONObject;

/**
 * @description:服务数据, 自定义监控
 */
public class ServiceEventRecord {
    /**
     * flush reports the record only when this is neither null nor empty; otherwise the whole
     * record is dropped.
     */
    public String serviceName;
    public int statusCode;
    public JSONObject serviceInfo;
    public JSONObject extra;
    public JSONObject dimensions;
    public JSONObject metric;
    public long timestamp;

    public ServiceEventRecord(String serviceName, int statusCode, JSONObject serviceInfo, JSONObject extra, JSONObject dimensions, JSONObject metric, long timestamp) {
        this.serviceName = serviceName;
        this.statusCode = statusCode;

        this.serviceInfo = serviceInfo;
        this.extra = extra;
        this.dimensions = dimensions;
        this.metric = metric;
        this.timestamp = timestamp;
    }
}
