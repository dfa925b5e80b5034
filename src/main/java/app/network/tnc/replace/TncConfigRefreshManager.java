/*
 * Fetches a fresh TNC configuration from a list of config servers and applies it to the owning
 * config manager. Requests arrive on a main-looper Handler, with message 1 for a throttled refresh
 * and 2 for an immediate one. refreshConfig checks the refreshing flag, connectivity and a
 * three-minute throttle, then submits a DomainFetchTask to a single low-priority thread.
 * tryNextDomain walks the server list with blocking fetches and posts a successful JSON response
 * (message 3) or a failure (message 4) back to the handler. A success merges host replacement
 * strategies into the config, stores it, publishes it and clears host error counts; a failure
 * schedules up to three delayed retries.
 */
package app.network.tnc.replace;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.common.AppContextHolder;
import app.common.DeviceInfo;
import app.net.util.NetworkUtils2;
import app.net.util.TncConfig;
import app.net.util.UrlBuilder;
import app.sdk.core.internal.net.callback.EventTag;
import app.sdk.component.network.tnc.config.TncConfigData;
import app.sdk.network.core.tnc.executor.ExecutorDelegate;
import app.video.core.MeasureHolder;
import app.video.core.SizeListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class TncConfigRefreshManager {
    public MeasureHolder appInfo;

    /**
     * tryNextDomain casts this to ExecutorDelegate to fetch, so it must remain that type.
     */
    public SizeListener executor;


    /**
     * Set only after a successful apply, so failures do not restart the three-minute throttle.
     */
    public long lastRefreshTime;
    /**
     * Prevents overlapping refreshes: set when a fetch is submitted and cleared by the success or
     * failure handler.
     */
    public boolean refreshing;

    /**
     * When set, it must be a TncService.RefreshResultListener; the success handler casts it to
     * reach the owning manager. If null, the fetched config is dropped, but the timestamps and
     * counters still reset.
     */
    public EventTag refreshListener;


    /**
     * Created lazily on the first accepted refresh and reused afterwards, so fetches run one at a
     * time.
     */
    public ExecutorService refreshExecutor;
    /**
     * Consecutive failed refreshes; reset to zero on success.
     */
    public int retryCount = 0;

    public TncConfigRefreshManager(MeasureHolder appInfo) {
        this.appInfo = appInfo;
        this.executor = new ExecutorDelegate();
        this.refreshing = false;
    }

    /**
     * Handles results on the main looper, so the success and failure handlers run one after
     * another and never overlap.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                refreshConfig(TncConfigRefreshManager.this, false);
            } else if (msg.what == 2) {
                refreshConfig(TncConfigRefreshManager.this, true);
            } else if (msg.what == 3) {
                innerRefreshConfigSuccess((JSONObject) msg.obj);
            } else if (msg.what == 4) {
                innerRefreshConfigFailure();
            }
        }
    };

    /**
     * Checks are ordered, and only the first failing one is logged; a skipped request is dropped,
     * not queued.
     */
    public static void refreshConfig(TncConfigRefreshManager refreshManager, boolean immediately) {
        String reason;
        if (refreshManager.refreshing) {
            reason = "config refreshing";
        } else if (!NetworkUtils2.isNetworkConnected(AppContextHolder.context)) {
            reason = " network bad";
        } else if (new String[]{"dm.example", "dm-hl.example", "dm-lq.example"}.length == 0) {
            reason = "configServices is empty";
        } else if (!immediately && System.currentTimeMillis() - refreshManager.lastRefreshTime <= 180000) {
            reason = "Less than 3 minutes since last update";
        } else {
            // Set before submitting, so a request that arrives while the task runs is rejected as
            // already refreshing.
            refreshManager.refreshing = true;
            if (refreshManager.refreshExecutor == null) {
                refreshManager.refreshExecutor = Executors.newSingleThreadExecutor(new ConfigThreadFactory());
            }
            refreshManager.refreshExecutor.submit(new DomainFetchTask(refreshManager));
            return;
        }
        AppContextHolder.logInfo("TNCConfigRefreshManager", "innerRefreshConfig", reason, "", "");
    }

    public static class ConfigThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(final Runnable runnable) {
            return new Thread(runnable, "AppConfigRefreshThread") {
                @Override
                public void run() {
                    // 10 is Android's THREAD_PRIORITY_BACKGROUND, which keeps the blocking fetches
                    // off foreground priority.
                    android.os.Process.setThreadPriority(10);
                    super.run();
                }
            };
        }
    }

    /**
     * Recurses with index + 1 on every empty server, empty URL or failed fetch, so depth is
     * bounded by the array length. Example: with three servers all failing, indexes 0, 1 and 2 are
     * tried, then index 3 posts failure once.
     */
    public final void tryNextDomain(String[] configServers, int serverIndex) {
        if (configServers == null || configServers.length <= serverIndex) {
            handler.sendEmptyMessage(4);
            AppContextHolder.logInfo("TNCConfigRefreshManager", "getDomainInternalNext", "configServers array out of bounds", "", "");
            return;
        }
        try {
            String configServer = configServers[serverIndex];
            if (TextUtils.isEmpty(configServer)) {
                AppContextHolder.logInfo("TNCConfigRefreshManager", "getDomainInternalNext", "configServer is empty", "", "");
                tryNextDomain(configServers, serverIndex + 1);
                return;
            }
            String url = buildUrl(configServer);
            if (TextUtils.isEmpty(url)) {
                AppContextHolder.logInfo("TNCConfigRefreshManager", "getDomainInternalNext", "url is empty", "", "");
                tryNextDomain(configServers, serverIndex + 1);
                return;
            }
            // Blocking network call; any exception here or in JSON parsing falls into the catch
            // and moves on to the next server.
            String json = ((ExecutorDelegate) this.executor).fetch(this.appInfo, url, null);
            JSONObject jsonObject = new JSONObject(json);
            // getString throws if "message" is missing, which also counts as a failure for this
            // server.
            if ("success".equals(jsonObject.getString("message"))) {
                Message message = Message.obtain();
                message.what = 3;
                message.obj = jsonObject;
                handler.sendMessage(message);
                return;
            }
            // Routed through the catch so a non-success reply is logged and the next server is
            // tried.
            throw new Exception("response json is failure");
        } catch (Throwable e) {
            AppContextHolder.logError("TNCConfigRefreshManager", "getDomainInternalNext", "try app config exception:", e);
            tryNextDomain(configServers, serverIndex + 1);
        }
    }

    private void innerRefreshConfigSuccess(JSONObject json) {
        AppContextHolder.logInfo("TNCConfigRefreshManager", "innerRefreshConfigSuccess", "success", "", "");
        EventTag refreshListener = this.refreshListener;
        if (refreshListener != null) {
            TncService.RefreshResultListener resultListener = (TncService.RefreshResultListener) refreshListener;
            TncConfigParser parser = resultListener.owner.parser;
            if (parser != null) {
                synchronized (parser) {
                    // Stays empty unless the new config was parsed, so failures clear the stored config
                    String configStr = "";
                    try {
                        JSONObject data = json.getJSONObject("data");
                        // Host strategies are collected only when this flag is above zero and the
                        // dispatch action array exists.
                        boolean dispatcherEnabled = data.optInt("ttnet_url_dispatcher_enabled", 0) > 0;
                        JSONArray actions = data.optJSONArray("ttnet_dispatch_actions");
                        JSONObject hostReplaceMap = null;
                        if (dispatcherEnabled && actions != null) {
                            ArrayList<JSONObject> strategies = new ArrayList<>();
                            for (int i = 0; i < actions.length(); i++) {
                                // An action that is not an object, or that lacks a param, throws
                                // and aborts the whole apply, resetting the config below.
                                JSONObject param = ((JSONObject) actions.get(i)).getJSONObject("param");
                                if (param.optString("service_name", "").equals("idc_selection")) {
                                    strategies.add(param.getJSONObject("strategy_info"));
                                }
                            }
                            if (!strategies.isEmpty()) {
                                hostReplaceMap = new JSONObject();
                                // Strategies are merged in order, so a later host key overwrites
                                // an earlier one. Example: {"a":"x"} then {"a":"y"} leaves
                                // "a":"y".
                                for (JSONObject strategy : strategies) {
                                    Iterator<String> keys = strategy.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        hostReplaceMap.put(key, strategy.getString(key));
                                    }
                                }
                            }
                        }
                        JSONObject tncConfig = data.optJSONObject("tnc_config");
                        if (tncConfig == null && hostReplaceMap == null) {
                            AppContextHolder.logInfo("TNCConfigManager", "configChanged", "tnc host_replace_map config is null", "", "");
                        } else if (tncConfig == null) {
                            tncConfig = new JSONObject();
                            tncConfig.put("host_replace_map", hostReplaceMap);
                        } else if (hostReplaceMap != null) {
                            tncConfig.put("host_replace_map", hostReplaceMap);
                        }
                        TncConfigData config = parser.parse(tncConfig);
                        AppContextHolder.logInfo("TNCConfigManager", "configChanged", "parse config success", config, "");
                        if (config != null) {
                            parser.config = config;
                            configStr = tncConfig.toString();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // On any error, the stored config becomes an empty default object rather
                        // than keeping the old one.
                        parser.config = new TncConfigData();
                    } finally {
                        Context context = AppContextHolder.context;
                        // Mode 0 is MODE_PRIVATE; apply writes asynchronously.
                        context.getSharedPreferences(TncConfig.prefixedKey("YOUR_SDK_APP_ID"), 0).edit()
                                .putString("tnc_config_str", configStr).apply();
                        AppContextHolder.notifyConfigUpdated(parser.holder, 1, configStr);
                    }
                }
            }
            TncReplaceManager replaceManager = resultListener.owner.replaceManager;
            if (replaceManager != null) {
                // Clears error counts so hosts are tracked afresh under the new config.
                replaceManager.hostErrorCounts.clear();
            }
        }
        // These reset even when no listener is attached.
        this.lastRefreshTime = System.currentTimeMillis();
        this.retryCount = 0;
        this.refreshing = false;
    }

    private void innerRefreshConfigFailure() {
        AppContextHolder.logInfo("TNCConfigRefreshManager", "innerRefreshConfigFailure", "failure", "", "");
        // The first three consecutive failures each schedule a throttled refresh after 180000 ms;
        // the fourth stops retrying until a success resets the count.
        if (this.retryCount < 3) {
            this.retryCount++;
            AppContextHolder.logInfo("TNCConfigRefreshManager", "innerRefreshConfigFailure", "schedule refresh again after 3 minutes", "", "");
            this.handler.sendEmptyMessageDelayed(1, 180000L);
        } else {
            AppContextHolder.logInfo("TNCConfigRefreshManager", "innerRefreshConfigFailure", "retry refresh over times", "", "");
        }
        // Cleared after scheduling, so a new refresh may start before the delayed retry arrives.
        this.refreshing = false;
    }


    public final String buildUrl(String server) {
        // build url
        UrlBuilder builder = new UrlBuilder(System.getProperty("app.server", "https://" + server) + "/get_domains/" + "v4/");
        try {
            // An empty SUPPORTED_ABIS array throws here; the error is caught and the abi parameter
            // is left out.
            builder.addParam("abi", Build.SUPPORTED_ABIS[0]);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        builder.addParam("sdk_app_id", "YOUR_SDK_APP_ID");
        builder.addIntParam("sdk_version", 2918);
        builder.addParam("device_platform", "android");
        builder.addParam("channel", null);
        builder.addParam("custom_info_1", DeviceInfo.getDid());
        builder.addIntParam("ad_tnc_version_code", 1);

        AppContextHolder.logInfo("TNCConfigRefreshManager", "buildUrl", "result url:", builder, "");
        return builder.toString();
    }

}
