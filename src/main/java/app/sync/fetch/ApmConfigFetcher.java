/*
 * Fetches remote settings by posting a JSON array of request items to the settings endpoint and
 * passing the response's "data" array to CacheLookup.applyConfig. startFetching sets the shared
 * static retryCount budget and posts fetchRunnable on the monitor worker. Each run then reposts
 * itself for as long as budget remains: every 15 s in the main process and every 60 s elsewhere.
 * syncConfig makes a single blocking attempt, and only when RandomRanges reports that an update is
 * needed.
 */
package app.sync.fetch;

import android.os.Message;

import com.apm.insight.k.e_2;

import java.io.IOException;

import app.crash.sync.ConfigRequestItem;
import app.crash.CrashEnv;
import app.crash.sync.core.AppRegistry;
import app.crash.monitor.CacheLookup;
import app.crash.monitor.MonitorHandler;
import app.crash.monitor.WorkerThread;
import app.crash.util.CrashUtils;
import app.net.util.NetworkUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApmConfigFetcher {
    /**
     * Shared retry budget, read and written by fetchRunnable and reset to 40 by startFetching.
     */
    public static int retryCount;

    public static Runnable fetchRunnable = new Runnable() {
        @Override
        public void run() {

            if (CrashUtils.isNetworkAvailable(CrashEnv.appContext)) {
                // Budget is only spent when the network is up, so while offline the runnable keeps
                // reposting without using up retryCount.
                if (retryCount > 0) {
                    --retryCount;

                    if (NetworkUtils2.isMainProcess(CrashEnv.appContext)) {
                        JSONArray result = null;
                        try {
                            byte[] bytes = requestConfigBytes();
                            if (bytes != null) {
                                JSONObject resJson = new JSONObject(new String(bytes));
                                result = resJson.optJSONArray("data");
                            }
                        } catch (Throwable e) {
                            // ignore
                        }

                        if (result == null) {
                            // A failed main-process attempt costs 11 in all: starting at 40 the
                            // budget runs 29, 18, 7, then -4, so fetching stops after four
                            // failures.
                            retryCount -= 10;
                        } else {
                            CacheLookup.applyConfig(result, true);
                            retryCount = 0;
                        }
                    } else {
                        // Processes other than the main one send no request; they reload
                        // RandomRanges and stop once it holds config.
                        RandomRanges.load();
                        if (RandomRanges.hasConfig) {
                            retryCount = 0;
                        }
                    }
                }
            }

            if (retryCount > 0) {
                WorkerThread handler = MonitorHandler.getWorker();
                // The message carries fetchRunnable as its callback, so the worker handler runs it
                // again.
                Message message = Message.obtain(handler.handler, ApmConfigFetcher.fetchRunnable);
                long delay = 60 * 1000L;
                if (NetworkUtils2.isMainProcess(CrashEnv.appContext)) {
                    delay = 15 * 1000L;
                }

                handler.postDelayed(message, delay);
            }
        }
    };

    public static void startFetching() {
        // retryCount 这个变量记录重试的次数
        ApmConfigFetcher.retryCount = 40;
        WorkerThread handler = MonitorHandler.getWorker();
        Message message = Message.obtain(handler.handler, ApmConfigFetcher.fetchRunnable);
        handler.postDelayed(message, 0L);
    }

    public static void syncConfig() {
        // Loads RandomRanges once so that needsUpdate below sees its state.
        if (!RandomRanges.loaded) {
            RandomRanges.load();
        }

        // Unlike fetchRunnable, this makes one attempt and reads the config array from "data".
        if (CrashUtils.isNetworkAvailable(CrashEnv.appContext) && RandomRanges.needsUpdate()) {
            JSONArray array = null;
            try {
                byte[] bytes = requestConfigBytes();
                if (bytes != null) {
                    array = new JSONObject(new String(bytes)).optJSONArray("data");
                }
            } catch (Throwable e) {
                // ignore
            }

            if (array != null) {
                CacheLookup.applyConfig(array, true);
            }
        }
    }

    /**
     * Returns the raw response body, or null if building the request or the post throws.
     */
    public static byte[] requestConfigBytes() {
        byte[] res = null;
        try {
            JSONArray jsonArray = new JSONArray();
            for (ConfigRequestItem item : AppRegistry.configItems) {
                if (item == null) {
                    // Stops at the first null entry, so items after it are not sent.
                    break;
                }
                jsonArray.put(item.toJson());
            }
            byte[] bytes = jsonArray.toString().getBytes();
            try {
                // The base URL can be overridden through the "app.server" system property.
                String url = System.getProperty("app.server", "https://tbm.snssdk.com") + "/settings/get";
                res = e_2.post(e_2.addParams(url, null),
                        bytes, e_2.a_2.GZIP,
                        "application/json; charset=utf-8", false).body;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            return null;
        }
        return res;
    }

}
