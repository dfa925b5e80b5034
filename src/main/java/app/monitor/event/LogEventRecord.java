/*
 * Carries one common log entry (type, JSON data, timestamp) that EventReporter.flush passes
 * unchanged to monitorCommonLogInternal, skipping only null records.
 */
package app.monitor.event;

import org.json.JSONObject;

/**
 * @description: 日志监控
 */
public class LogEventRecord {

    /**
     * 日志类型
     */
    public String logType;
    /**
     * 日志数据
     */
    public JSONObject logData;
    /**
     * 时间戳
     */
    public long timestamp;

    public LogEventRecord(String logType, JSONObject logData, long timestamp) {
        this.logType = logType;
        this.logData = logData;
        this.timestamp = timestamp;
    }
}
