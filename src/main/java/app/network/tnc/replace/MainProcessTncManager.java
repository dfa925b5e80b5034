/*
 * Feeds the outcome of each network request into TNC state and rewrites request URLs through the
 * loaded config. On a completed response, onStart stores newer probe commands from the "tnc-cmd"
 * header and counts HTTP error statuses toward a refresh trigger. It also clears the failure count
 * of the request host. On a failure, onFailure counts request errors and raises the failure count
 * of replacement hosts, which later makes getHeader stop rewriting toward them. createListener
 * must run first, because it builds the parser, managers and strategies that the other methods
 * read without checking.
 */
package app.network.tnc.replace;

import android.content.Context;
import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.sdk.core.internal.net.callback.EventListener;
import app.sdk.core.internal.net.callback.ResultListener;
import app.sdk.component.network.tnc.config.TncConfigData;
import app.common.AppContextHolder;
import app.sdk.component.network.tnc.model.NetRequest;
import app.sdk.component.network.tnc.model.NetResponse;
import lib.network.tnc.measure.core.strategy.InitStrategy;
import lib.network.tnc.measure.core.strategy.NetErrorStrategy;
import lib.network.tnc.measure.core.strategy.ProbeCacheStrategy;
import lib.network.tnc.measure.core.strategy.TimerStrategy;
import app.net.util.NetworkUtils2;
import app.net.util.TncConfig;
import app.video.core.MeasureHolder;
import lib.network.tnc.measure.core.util.DefaultMeasureHolder;

import org.json.JSONObject;

/**
 * Main-process TNC manager. It feeds request outcomes into the probe, error-count and host-replace
 * state, and rewrites URLs through the loaded config. Call init first, because every strategy and
 * manager field is null until then.
 */
public class MainProcessTncManager implements EventListener {
    /**
     * Set by createListener, like every other field here; until then the listener methods fail on
     * these null references.
     */
    public MeasureHolder adapter;
    public InitStrategy initStrategy;
    public ProbeCacheStrategy probeStrategy;
    public NetErrorStrategy netErrorStrategy;
    public TimerStrategy timerStrategy;
    public TncConfigParser parser;
    public TncReplaceManager replaceManager;
    public TncConfigRefreshManager refreshManager;

    @Override
    public void onStart(NetRequest netRequest, NetResponse netResponse) {
        if (netRequest == null || netResponse == null) {
            return;
        }
        // With no parsed config the whole response is ignored, including the host failure reset at
        // the end.
        TncConfigData config = this.parser.config;
        if (config == null) {
            return;
        }
        URL url;
        try {
            url = new URL(netRequest.url);
        } catch (Exception e) {
            AppContextHolder.logError("MainProcessTNCManager", "onResponse", "new URL exception", e);
            url = null;
        }
        // A malformed URL is logged above and the event is dropped.
        if (url == null) {
            return;
        }
        String protocol = url.getProtocol();
        String host = url.getHost();
        String path = url.getPath();
        // The node the request actually went to; an empty value stops processing below before the
        // probe, error and replace steps.
        String ip = netRequest.node;
        int statusCode = netResponse.statusCode;
        AppContextHolder.logInfo("MainProcessTNCManager", "onResponse", url, ip, Integer.valueOf(statusCode));
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            AppContextHolder.logInfo("MainProcessTNCManager", "onResponse", "scheme is error", protocol, "");
            return;
        }
        if (TextUtils.isEmpty(ip)) {
            AppContextHolder.logInfo("MainProcessTNCManager", "onResponse", "ip is empty", "", "");
            return;
        }
        if (config.probeEnable) {
            AppContextHolder.logInfo("MainProcessTNCManager", "onResponse", "probe Enable", "", "");
            ProbeCacheStrategy probeCacheStrategy = this.probeStrategy;
            Objects.requireNonNull(probeCacheStrategy);
            Map<String, String> headers = netResponse.headers;
            // Headers may be absent, which is handled like an empty probe header.
            String probeHeader = headers != null ? headers.get("tnc-cmd") : null;
            AppContextHolder.logInfo("NetHeaderStrategy", "handleTncProbe", "probe header", probeHeader, "");
            if (TextUtils.isEmpty(probeHeader)) {
                AppContextHolder.logInfo("NetHeaderStrategy", "handleTncProbe", "probe header is empty", "", "");
            } else {
                // header value has the form "<cmd>@<version>"
                String[] split = probeHeader.split("@");
                // The header must split into exactly two parts, for example "10000@6" gives
                // command 10000 and version 6; anything else is ignored.
                if (split == null || split.length != 2) {
                    AppContextHolder.logInfo("NetHeaderStrategy", "handleTncProbe", "probeProto length error", "", "");
                } else {
                    // If parsing fails, the values keep these defaults, and a version of 0 passes
                    // the check below only when the stored version is negative.
                    long probeVersion = 0;
                    int probeCmd = 0;
                    try {
                        probeCmd = Integer.parseInt(split[0]);
                        probeVersion = Long.parseLong(split[1]);
                    } catch (Throwable e) {
                        AppContextHolder.logError("NetHeaderStrategy", "handleTncProbe", "probeProto except", e);
                    }
                    // Only a strictly newer version is applied: with version 5 stored, "10000@5"
                    // is ignored and "10000@6" is stored and triggers.
                    if (probeVersion > probeCacheStrategy.probeVersion) {
                        probeCacheStrategy.probeCmd = probeCmd;
                        probeCacheStrategy.probeVersion = probeVersion;
                        // The cast throws ClassCastException if the host is not a DefaultMeasureHolder.
                        Objects.requireNonNull((DefaultMeasureHolder) probeCacheStrategy.host);
                        Context context = AppContextHolder.context;
                        Objects.requireNonNull(probeCacheStrategy.host);
                        // The command and version are persisted in the same preferences file that
                        // createListener reads the cached config from.
                        context.getSharedPreferences(TncConfig.prefixedKey("214182"), 0).edit().putInt("tnc_probe_cmd", probeCmd).putLong("tnc_probe_version", probeVersion).apply();
                        // Only command 10000 requests a trigger; any other command is just stored.
                        if (10000 == probeCmd) {
                            AppContextHolder.logInfo("NetHeaderStrategy", "handleTncProbe", "strategy trigger", "", "");
                            probeCacheStrategy.notifyTrigger(true);
                        }
                    }
                }
            }
        } else {
            AppContextHolder.logInfo("MainProcessTNCManager", "onResponse", "probe disable", "", "");
        }
        if (!config.localEnable) {
            AppContextHolder.logInfo("MainProcessTNCManager", "onResponse", "local disable", "", "");
        } else {
            AppContextHolder.logInfo("MainProcessTNCManager", "onResponse", "local Enable ", "", "");
            NetErrorStrategy errorStrategy = this.netErrorStrategy;
            Objects.requireNonNull(errorStrategy);
            // A status of 0 or below counts as neither success nor error.
            if (statusCode > 0) {
                // 2xx and 3xx statuses count as success: the error state is reset and a trigger is
                // marked pending.
                if (statusCode >= 200 && statusCode < 400) {
                    AppContextHolder.logInfo("NetErrorStrategy", "onResponse", "success", "", "");
                    errorStrategy.resetTncState();
                    errorStrategy.triggerPending = true;
                } else {
                    errorStrategy.errorTotal++;
                    // Both maps are filled with the value 0, so only their key counts matter:
                    // distinct paths in one map and distinct nodes in the other.
                    errorStrategy.errorHostCounts.put(path, 0);
                    errorStrategy.errorUrlCounts.put(ip, 0);
                    AppContextHolder.logInfo("NetErrorStrategy", "onResponse", "net error mReqToCnt:", Integer.valueOf(errorStrategy.errorCount), "");
                    // All three limits must be reached together; with limits 3, 2 and 1, three
                    // errors on one path do not trigger until an error on a second path arrives.
                    if (errorStrategy.errorTotal >= config.totalLimit && errorStrategy.errorHostCounts.size() >= config.hostLimit && errorStrategy.errorUrlCounts.size() >= config.urlLimit) {
                        errorStrategy.triggerTnc();
                    }
                }
            }
        }
        TncReplaceManager tncReplaceManager = this.replaceManager;
        Objects.requireNonNull(tncReplaceManager);
        AppContextHolder.logInfo("TNCReplaceManager", "onNetSuccess", "host:", host, "");
        // Only hosts already tracked are reset to 0, which lets filterUrl rewrite toward them
        // again; untracked hosts are not added.
        if (!TextUtils.isEmpty(host)) {
            String message;
            if (!tncReplaceManager.hostErrorCounts.containsKey(host)) {
                message = "host not in hostReplaceMap";
            } else {
                tncReplaceManager.hostErrorCounts.put(host, 0);
                message = "host error count reset";
            }
            AppContextHolder.logInfo("TNCReplaceManager", "onNetSuccess", message, "", "");
        }
    }

    @Override
    public String getHeader(String str) {
        // Rewrites the given URL through the replace map; if no config is loaded, filterUrl
        // returns the input unchanged.
        return this.replaceManager.filterUrl(str, this.parser.config);
    }

    @Override
    public void onFailure(NetRequest netRequest, Throwable th) {
        if (netRequest == null) {
            return;
        }
        // The cast throws if the adapter is not a DefaultMeasureHolder.
        Objects.requireNonNull((DefaultMeasureHolder) this.adapter);
        // Failures while the device is offline are not counted, so they never push toward a
        // trigger or block a host.
        if (!NetworkUtils2.isNetworkConnected(AppContextHolder.context)) {
            AppContextHolder.logInfo("MainProcessTNCManager", "onError", "no internet connection", "", "");
            return;
        }
        TncConfigData config = this.parser.config;
        if (config == null) {
            return;
        }
        URL url = null;
        try {
            url = new URL(netRequest.url);
        } catch (Exception e) {
            AppContextHolder.logError("MainProcessTNCManager", "onError", "new URL exception", e);
        }
        if (url == null) {
            return;
        }
        String protocol = url.getProtocol();
        String host = url.getHost();
        String path = url.getPath();
        String ip = netRequest.node;
        AppContextHolder.logInfo("MainProcessTNCManager", "onError", "new URL ", url, "");
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            AppContextHolder.logInfo("MainProcessTNCManager", "onError", "scheme is error", protocol, "");
            return;
        }
        // Failures use their own counter, maps and limits, separate from the error statuses
        // counted in onStart.
        if (!config.localEnable) {
            AppContextHolder.logInfo("MainProcessTNCManager", "onError", "local disable", "", "");
        } else {
            AppContextHolder.logInfo("MainProcessTNCManager", "onError", "local enable", "", "");
            NetErrorStrategy errorStrategy = this.netErrorStrategy;
            TncConfigData currentConfig = this.parser.config;
            errorStrategy.errorCount++;
            HashMap<String, Integer> hashMap = errorStrategy.errorCodeCounts;
            Integer zero = 0;
            hashMap.put(path, zero);
            // Unlike onStart there is no empty-node check here, so requests without a node are all
            // counted as one distinct key.
            errorStrategy.errorTypeCounts.put(ip, zero);
            AppContextHolder.logInfo("NetErrorStrategy", "onError", "net error  mReqToCnt:", Integer.valueOf(errorStrategy.errorCount), "");
            // Same all-three rule as in onStart, checked against the error limits in the current
            // config.
            if (errorStrategy.errorCount >= currentConfig.errorTotalLimit && errorStrategy.errorCodeCounts.size() >= currentConfig.errorPathLimit && errorStrategy.errorTypeCounts.size() >= currentConfig.errorIpLimit) {
                errorStrategy.triggerTnc();
            }
        }
        TncReplaceManager tncReplaceManager = this.replaceManager;
        TncConfigData replaceConfig = this.parser.config;
        Objects.requireNonNull(tncReplaceManager);
        AppContextHolder.logInfo("TNCReplaceManager", "onNetError", "host:", host, "");
        if (replaceConfig == null || TextUtils.isEmpty(host)) {
            return;
        }
        Map<String, String> map = replaceConfig.hostReplaceMap;
        // Only hosts that appear as replacement targets are counted; once a count reaches 3,
        // filterUrl stops rewriting toward that host.
        if (map != null && map.containsValue(host)) {
            if (tncReplaceManager.hostErrorCounts.get(host) == null) {
                tncReplaceManager.hostErrorCounts.put(host, 1);
            } else {
                int intValue = tncReplaceManager.hostErrorCounts.get(host).intValue();
                tncReplaceManager.hostErrorCounts.put(host, intValue + 1);
            }
            AppContextHolder.logInfo("TNCReplaceManager", "onNetError", "host error count", tncReplaceManager.hostErrorCounts.get(host), "");
        } else {
            AppContextHolder.logInfo("TNCReplaceManager", "onNetError", "host not in hostReplaceMap", "", "");
        }
    }

    @Override
    public EventListener createListener(MeasureHolder tncAdapter) {
        // The parser is created before the cached config is read so that a successful parse can be
        // stored on it.
        this.adapter = tncAdapter;
        TncConfigParser parser = new TncConfigParser(tncAdapter);
        this.parser = parser;
        // the adapter is expected to be the default implementation
        DefaultMeasureHolder adapterImpl = (DefaultMeasureHolder) tncAdapter;
        Context context = AppContextHolder.context;
        Objects.requireNonNull(tncAdapter);
        // The cached config JSON is stored under "tnc_config_str"; if it is missing or empty, no
        // config is loaded.
        String jsonStr = context.getSharedPreferences(TncConfig.prefixedKey("214182"), 0).getString("tnc_config_str", null);
        if (TextUtils.isEmpty(jsonStr)) {
            AppContextHolder.logInfo("TNCConfigManager", "loadLocalConfigMainProcess", "jsonStr is empty", "", "");
        } else {
            try {
                TncConfigData parsed = parser.parse(new JSONObject(jsonStr));
                if (parsed != null) {
                    // A null parse result or an exception leaves parser.config as it was.
                    parser.config = parsed;
                }
                AppContextHolder.logInfo("TNCConfigManager", "loadLocalConfigMainProcess", "parse success config:", parsed, "");
            } catch (Throwable e) {
                AppContextHolder.logError("TNCConfigManager", "loadLocalConfigMainProcess", "parse json exception", e);
            }
        }
        (this.refreshManager = new TncConfigRefreshManager(tncAdapter)).refreshListener = new TncService.RefreshResultListener(this);
        this.replaceManager = new TncReplaceManager();
        // One listener is shared by all four strategies; it first removes any queued messages 1
        // and 2, so at most one refresh request stays pending, then posts 2 when isFocus is true
        // and 1 otherwise.
        ResultListener resultListener = new ResultListener() {
            @Override
            public void onResult(boolean isFocus) {
                TncConfigRefreshManager configRefreshManager = MainProcessTncManager.this.refreshManager;
                if (configRefreshManager != null) {
                    AppContextHolder.logInfo("TNCConfigRefreshManager", "refreshConfig", "start refreshConfig isFocus =", isFocus, "");
                    configRefreshManager.handler.removeMessages(1);
                    configRefreshManager.handler.removeMessages(2);
                    if (isFocus) {
                        configRefreshManager.handler.sendEmptyMessage(2);
                    } else {
                        configRefreshManager.handler.sendEmptyMessage(1);
                    }
                }
            }
        };
        (this.probeStrategy = new ProbeCacheStrategy(tncAdapter)).probe = resultListener;
        (this.netErrorStrategy = new NetErrorStrategy(tncAdapter)).probe = resultListener;
        (this.timerStrategy = new TimerStrategy(tncAdapter)).probe = resultListener;
        (this.initStrategy = new InitStrategy(this.adapter)).probe = resultListener;
        // The manager returns itself as the event listener.
        return this;
    }
}
