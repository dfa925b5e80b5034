/*
 * Background task that stores a settings JSON and its update time in AppSettings' cacheStore: the
 * JSON text Base64-encoded under "cfg_data" and the time under "update_time".
 */
package app.feed.config;

import android.util.Base64;

import org.json.JSONObject;

import sdk.app.core.internal.lib.thread.PriorityRunnable;

public class CfgSaveTask extends PriorityRunnable {

    public final AppSettings settings;

    public final JSONObject json;

    public final long updateTime;

    public CfgSaveTask(AppSettings settings, JSONObject json, long updateTime) {
        this.settings = settings;
        this.json = json;
        this.updateTime = updateTime;
    }

    @Override
    public void run() {
        // Any failure is swallowed here and never reaches the caller.
        try {
            String cfgValue = json.toString();
            settings.cacheStore.prefs.edit().putString("cfg_data", Base64.encodeToString(cfgValue.getBytes(), Base64.DEFAULT)).apply();
            settings.cacheStore.prefs.edit().putLong("update_time", updateTime).apply();
        } catch (Throwable ignore) {
        }
    }

}
