/*
 * Buffers service, log and API monitoring records in three lists, each guarded by its own lock,
 * and reports them to an SDKMonitor on the tick dispatcher. Producers append with addServiceEvent
 * or addApiEvent, which drop the oldest entry once a list is over its cap. flush posts a task
 * that, for each list in turn (services, then logs, then API events), copies and clears it under
 * its lock and then reports the copy outside the lock. The started flag governs how many such
 * tasks get posted, as noted at flush.
 */
package app.monitor.event;

import android.text.TextUtils;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.Iterator;
import java.util.LinkedList;

import app.timer.tick.TickDispatcher;

/**
 * @description: 质量数据上报器
 */
public class EventReporter {
    public final LinkedList<ServiceEventRecord> serviceEvents;
    public final LinkedList<LogEventRecord> logEvents;
    public final LinkedList<ApiEventRecord> apiEvents;
    /**
     * Cap shared by the queues. The check runs before adding and uses "greater than", so with 200
     * a queue grows to 201, and every later add polls one record and appends one, staying at 201.
     */
    public int maxQueueSize;
    /**
     * True from the moment flush posts a drain until that drain begins running.
     */
    public boolean started;

    public EventReporter() {
        this.serviceEvents = new LinkedList<>();
        this.logEvents = new LinkedList<>();
        this.apiEvents = new LinkedList<>();

        this.maxQueueSize = 200;
    }

    /**
     * Passes the same seven record fields to whichever monitor call the type selects; a null
     * record or empty type reports nothing.
     */
    public static void reportApiEvent(EventReporter eventReporter, SDKMonitor sdkMonitor, ApiEventRecord record) {
        if (record != null && !TextUtils.isEmpty(record.type)) {
            if (record.type.equals("api_error")) {
                sdkMonitor.monitorApiError(record.startTime, record.duration, record.apiName, record.url, record.channel, record.statusCode, record.metrics);
            } else if (record.type.equals("api_all")) {
                sdkMonitor.monitorSLA(record.startTime, record.duration, record.apiName, record.url, record.channel, record.statusCode, record.metrics);
            }
        }

    }

    public void addServiceEvent(ServiceEventRecord serviceEventRecord) {
        // Locks the list itself, the same lock flush takes when it copies and clears this queue.
        synchronized (this.serviceEvents) {
            if (this.serviceEvents.size() > this.maxQueueSize) {
                // poll removes the head, which is the oldest record because add appends at the
                // tail.
                this.serviceEvents.poll();
            }

            this.serviceEvents.add(serviceEventRecord);
        }
    }

    /**
     * Same bounded append as addServiceEvent, for API records.
     */
    public void addApiEvent(ApiEventRecord apiEventRecord) {
        synchronized (this.apiEvents) {
            if (this.apiEvents.size() > this.maxQueueSize) {
                this.apiEvents.poll();
            }
            this.apiEvents.add(apiEventRecord);
        }
    }

    public void flush(final SDKMonitor sdkMonitor) {
        // Only a call made while started is false posts a drain. Calls made before that drain
        // runs post nothing; the drain clears started when it starts.
        if (!this.started) {
            this.started = true;
            TickDispatcher.InstanceHolder.instance.post(new Runnable() {
                @Override
                public void run() {
                    // Cleared before draining, so a flush made while this task runs posts a fresh
                    // task that reports records added in the meantime.
                    EventReporter.this.started = false;
                    // A throwable ends the whole drain: records already copied out of their queue
                    // are not reported, and queues not yet reached keep their records for a later
                    // flush.
                    try {
                        LinkedList pending;
                        synchronized (EventReporter.this.serviceEvents) {
                            // Copying and clearing under the lock means producers wait only for
                            // the copy, not for the SDK calls, and each record is taken out once.
                            pending = new LinkedList<>(EventReporter.this.serviceEvents);
                            EventReporter.this.serviceEvents.clear();
                        }

                        Iterator iterator = pending.iterator();

                        while (iterator.hasNext()) {
                            ServiceEventRecord serviceEventRecord = (ServiceEventRecord) iterator.next();
                            // A record with a null or empty service name is dropped without being
                            // reported.
                            if (serviceEventRecord != null && !TextUtils.isEmpty(serviceEventRecord.serviceName)) {
                                sdkMonitor.monitorService(serviceEventRecord.serviceName, serviceEventRecord.statusCode, serviceEventRecord.serviceInfo, serviceEventRecord.extra, serviceEventRecord.dimensions, serviceEventRecord.metric, serviceEventRecord.timestamp);
                            }
                        }

                        synchronized (logEvents) {
                            pending = new LinkedList<>(logEvents);
                            logEvents.clear();
                        }

                        Iterator logIterator = pending.iterator();

                        while (logIterator.hasNext()) {
                            LogEventRecord logEventRecord = (LogEventRecord) logIterator.next();
                            // Null entries are skipped; every other log record is reported as it
                            // is, with no field checks.
                            if (logEventRecord == null) continue;
                            sdkMonitor.monitorCommonLogInternal(logEventRecord.logType, logEventRecord.logData, logEventRecord.timestamp);
                        }

                        synchronized (apiEvents) {
                            pending = new LinkedList<>(apiEvents);
                            apiEvents.clear();
                        }

                        iterator = pending.iterator();

                        while (iterator.hasNext()) {
                            ApiEventRecord apiEventRecord = (ApiEventRecord) iterator.next();
                            // Type routing and the null check are left to reportApiEvent.
                            EventReporter.reportApiEvent(EventReporter.this, sdkMonitor, apiEventRecord);
                        }
                    } catch (Throwable ignored) {
                        // reporting failures are ignored
                    }
                }
            });
        }
    }
}
