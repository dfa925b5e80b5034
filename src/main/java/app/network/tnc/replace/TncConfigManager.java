/*
 * Rewrites outgoing request URLs from a parsed TNC configuration and reloads that configuration
 * when a strategy fires. createListener must run first: it builds the parser and replace manager
 * and wires one shared result callback into both a timer strategy and an init strategy. That
 * callback takes the parser's lock, parses a config string when it is non-empty, and swaps the
 * result into parser.config. getHeader then passes each URL with the current config to the replace
 * manager, while onStart and onFailure ignore their events.
 */
package app.network.tnc.replace;

import android.text.TextUtils;

import java.util.Objects;

import app.common.AppContextHolder;
import app.sdk.core.internal.net.callback.EventListener;
import app.sdk.core.internal.net.callback.ResultListener;
import app.sdk.component.network.tnc.config.TncConfigData;
import app.sdk.component.network.tnc.model.NetRequest;
import app.sdk.component.network.tnc.model.NetResponse;
import lib.network.tnc.measure.core.strategy.InitStrategy;
import lib.network.tnc.measure.core.strategy.TimerStrategy;
import app.video.core.MeasureHolder;

import org.json.JSONObject;

public class TncConfigManager implements EventListener {

    public TncConfigParser parser;
    public TncReplaceManager replaceManager;
    public TimerStrategy timerStrategy;
    public InitStrategy initStrategy;

    @Override
    public String getHeader(String url) {
        // Reads parser.config at call time, so a config swapped in by a refresh applies to the
        // next request; both fields are null until createListener runs.
        return replaceManager.filterUrl(url, parser.config);
    }

    @Override
    public void onStart(NetRequest newRequest, NetResponse response) {

    }

    @Override
    public void onFailure(NetRequest request, Throwable exception) {

    }

    @Override
    public EventListener createListener(MeasureHolder appInfo) {
        // A second call replaces the parser and replace manager, dropping any config and host
        // state held by the earlier ones.
        parser = new TncConfigParser(appInfo);
        replaceManager = new TncReplaceManager();
        ResultListener listener = new ResultListener() {
            @Override
            public void onResult(boolean isSuccess) {
                // Re-reads the field when the callback fires so it acts on the current parser; a
                // null parser means there is nothing to update.
                TncConfigParser parser = TncConfigManager.this.parser;
                if (parser == null) {
                    return;
                }
                // TncConfigRefreshManager locks the same parser object while applying a fetched
                // config, so the two paths never write parser.config at the same time.
                synchronized (parser) {
                    try {
                        MeasureHolder appInfo = parser.holder;
                        synchronized (AppContextHolder.class) {
                            try {
                                Objects.requireNonNull(appInfo);
                                throw null;
                            } catch (Exception e) {
                            }
                        }
                        String data = "";
                        if (TextUtils.isEmpty(data)) {
                            AppContextHolder.logInfo("TNCConfigManager", "loadLocalConfigOtherProcess", "data empty", "", "");
                            return;
                        }
                        TncConfigData config = parser.parse(new JSONObject(data));
                        AppContextHolder.logInfo("TNCConfigManager", "loadLocalConfigOtherProcess", "parse success config:", config, "");
                        // A null parse result keeps the previous config instead of clearing it.
                        if (config != null) {
                            parser.config = config;
                        }
                    } catch (Throwable e) {
                        // JSON or parse errors are only logged and leave parser.config as it was.
                        AppContextHolder.logError("TNCConfigManager", "loadLocalConfigOtherProcess", "loadLocalConfigOtherProcess exception", e);
                    }
                }
            }
        };
        timerStrategy = new TimerStrategy(appInfo);
        // Both strategies share one callback, so either trigger runs the same reload.
        timerStrategy.probe = listener;
        initStrategy = new InitStrategy(appInfo);
        initStrategy.probe = listener;
        return this;
    }
}
