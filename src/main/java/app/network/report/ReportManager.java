/*
 * Collects report items and posts them with OkHttp. Data gathers in currentReport; flushCurrent
 * moves it into failedReports, which the ReportLoop thread started by the constructor drains
 * through sendReport. Items whose first send fails move to pendingReports, where checkAndReport
 * retries them with exponential backoff until the retry limit. The lists are CopyOnWriteArrayList
 * instances shared between that thread and other callers.
 */
package app.network.report;

import android.text.TextUtils;
import android.util.Log;

import app.core.manager.CoreManager;
import app.singleton.BaseSingleton;

import java.net.Proxy;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReportManager extends BaseSingleton {
    public final CopyOnWriteArrayList<ReportItem> pendingReports = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList<ReportItem> failedReports = new CopyOnWriteArrayList();
    public String channelTag;
    public ReportItem currentReport = new ReportItem();
    public boolean forceFlush;
    public OkHttpClient httpClient;
    public long lastFlushTime;
    public String reportUrl;
    public String sessionId;
    public String statusCode;

    public interface ReportCallback {
        void onReported(boolean z);
    }

    /**
     * 检测并上报
     */
    public static void checkAndReport(ReportManager manager, boolean force) {
        Log.i("", "checkAndReprot   ： fouce  =  " + force);
        Iterator it = manager.pendingReports.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            ReportItem next = (ReportItem) it.next();
            int ret = 0;
            // More than four retries drops the item. Otherwise the wait is 2^(retryCount-1)
            // minutes from the item's timestamp: retry 1 waits 60 s, 2 waits 120 s, 4 waits 480 s;
            // retry 0 sends at once.
            if (next.retryCount > 4) {
                ret = -1;
            } else {
                int nextRetry = 0;
                if (next.retryCount > 0) {
                    nextRetry = ((int) Math.pow(2.0d, (double) (next.retryCount - 1))) * 60 * 1000;
                }
                if (System.currentTimeMillis() - next.timestamp >= nextRetry) {
                    ret = 1;
                }
            }
            if (ret == -1) {
                manager.pendingReports.remove(next);
            } else if (ret == 1 || force) {
                // A forced pass sends every item not dropped, ignores backoff and does not raise
                // the retry count; success removes the item through ReportItemCallback.
                manager.sendReport(next.toString(), new ReportItemCallback(manager, next));
                if (!force) {
                    next.incrementRetry();
                }
            }
        }
    }

    public static ReportManager getInstance() {
        return (ReportManager) BaseSingleton.getInstance(ReportManager.class);
    }

    public ReportManager() {
        this.sessionId = "";
        this.channelTag = "";
        this.statusCode = "0";
        this.deviceTag = "";
        // Starting the clock now makes the first timed flush wait a full 60 seconds.
        this.lastFlushTime = System.currentTimeMillis();
        this.reportUrl = "";
        this.forceFlush = false;
        this.httpClient = new OkHttpClient();
        this.httpClient.newBuilder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).proxy(Proxy.NO_PROXY);
        // Each constructed instance starts its own sending thread.
        new ReportLoop(this).start();
    }

    public final void flushCurrent() {
        // Updated even when nothing is queued, so the 60-second timer restarts on each flush.
        this.lastFlushTime = System.currentTimeMillis();
        if (this.currentReport.size() > 0) {
            this.failedReports.add(this.currentReport);
            this.currentReport = new ReportItem();
        }
    }

    /**
     * Returns 0 on an error or a non-200 status, 1 on 200, and 2 on 200 within 2000 ms. Example: a
     * 200 after 800 ms returns 2 and ends ReportLoop's polling early. The callback runs before the
     * return value is computed.
     */
    public final int sendReport(String data, ReportCallback callback) {
        long start = System.currentTimeMillis();
        int i;
        try {
            Log.d("", "report ");
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), data.getBytes());
            Response response = this.httpClient.newCall(new Request.Builder().url(getReportUrl()).post(requestBody).build()).execute();
            int code = response.code();
            response.message();
            // Reading the body as a string consumes and closes it.
            String body = response.body().string();
            Log.d("", "reportKafka   data  ： " + data);
            Log.d("", "reportKafka   body  ： " + body);
            i = code == 200 ? 1 : 0;
        } catch (Throwable t) {
            t.printStackTrace();
            i = 0;
        }
        if (callback != null) {
            callback.onReported(i == 1);
        }
        // 成功且耗时较短时返回2
        if (i == 1 && System.currentTimeMillis() - start < 2000) {
            return 2;
        }
        return i;
    }


    /**
     * A configured URL is cached once non-empty; the default is rebuilt on each call without
     * caching, so a configuration loaded later can still take effect.
     */
    public final String getReportUrl() {
        if (TextUtils.isEmpty(this.reportUrl) && CoreManager.instance().fullScreenConfig != null) {
            if (!TextUtils.isEmpty(CoreManager.instance().fullScreenConfig.getValue("", ""))) {
                this.reportUrl = CoreManager.instance().fullScreenConfig.getValue("", "");
            }
        }
        if (TextUtils.isEmpty(this.reportUrl)) {
            return System.getProperty("app.server", "https://report.example") + "/v2/postSdkData";
        }
        return this.reportUrl;
    }

    public String deviceTag;
}
