/*
 * dispatch looks up the collector for an event's crash type. Unless that collector is report-only,
 * it saves the event through CrashStore before uploading. The upload runs on the caller's thread
 * or is posted to the monitor's worker, as the collector chooses. post sends the event's params as
 * JSON and counts only HTTP 200 as success. typeOf turns event_type into the CrashType that both
 * the collector lookup and CrashStore's file name use.
 */
package app.sync.fetch;

import android.os.Message;

import com.apm.insight.CrashType;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.crash.event.CrashEvent;
import app.crash.event.CrashEventResult;
import app.crash.monitor.CrashMonitor;
import app.crash.monitor.MonitorHandler;
import app.crash.monitor.WorkerThread;
import app.crash.monitor.collector.CrashCollector;

/**
 * Hands collected crash events to the crash service: each is stored first, then uploaded, and
 * removed from the store once the service took it (or when its type is not retried).
 */
public class ReportDispatcher {
    private static final ReportDispatcher instance = new ReportDispatcher();

    public static ReportDispatcher getInstance() {
        return instance;
    }

    public static String defaultUrl() {
        // The system property "app.server" replaces the base address, and the path is appended in
        // either case.
        return System.getProperty("app.server", "https://crash.service.example") + "/monitor/collect/c/crash";
    }

    /** Stores and uploads one event to url (the crash service when null). */
    public static void dispatch(String url, CrashEvent event) {
        if (!(event instanceof CrashEventResult)) {
            return;
        }
        final CrashEventResult result = (CrashEventResult) event;
        final CrashCollector collector = CrashMonitor.getInstance().getCollector(typeOf(result));
        // With no collector the event is saved, uploaded, and kept on disk if the upload fails.
        if (collector == null || !collector.isReportOnly()) {
            CrashStore.getInstance().save(result);
        }
        // A saved event whose uploads are disabled stays on disk.
        if (collector != null && !collector.isUploadEnabled()) {
            return;
        }
        final String target = url;
        Runnable upload = new Runnable() {
            @Override
            public void run() {
                boolean sent = post(target, result);
                // A failed upload of a retryable type, or of an event with no collector, keeps its
                // file. An event that was never saved has a null file, which delete answers with
                // false.
                if (sent || (collector != null && !collector.isRetryable())) {
                    CrashStore.getInstance().delete(result.file);
                }
            }
        };
        if (collector != null && collector.isAsyncReport()) {
            WorkerThread worker = MonitorHandler.getWorker();
            worker.postDelayed(Message.obtain(worker.handler, upload), 0);
        } else {
            upload.run();
        }
    }

    /** Posts the event's JSON; true when the service answered 200. */
    public static boolean post(String url, CrashEventResult event) {
        HttpURLConnection connection = null;
        try {
            byte[] body = event.params.toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(url == null ? defaultUrl() : url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Any other status, including a redirect, counts as failure, as does any Throwable
            // caught below.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Throwable e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The crash type named by the event's "event_type", ENSURE when it names none. */
    public static CrashType typeOf(CrashEventResult event) {
        String name = event.params.optString("event_type");
        for (CrashType type : CrashType.values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        // A missing event_type reads as "" and, like an unknown name, falls back to ENSURE.
        return CrashType.ENSURE;
    }
}
