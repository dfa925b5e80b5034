/*
 * Builds the video settings query and starts a fetch, then forwards fetched settings to listeners.
 * prefetch creates the shared instance once, fills a query with the app id, app name, a fixed
 * region and the encoded versions of the probed SDK classes that load, nests it in the settings
 * store and requests settings. The fetcher calls back through oNotify, which on type 0 stores the
 * settings statically and hands them to each listener in the static list.
 */
package app.settings.vod;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.vod.DPVodManager$oO0OOOo0;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.common.AppInfo;
import app.settings.fetch.SettingsChangeNotifier;
import app.settings.fetch.SettingsFetcher;
import app.settings.fetch.SettingsStore;
import lib.network.tnc.measure.core.region.RegionConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the video SDK settings and passes updates to the registered listeners.
 */
public class VodSettingsManager implements SettingsChangeNotifier {
    public Context context;
    public SettingsFetcher settingsFetcher;
    public SettingsStore settingsStore;
    /**
     * Last settings seen by oNotify, shared by all instances and written under the class lock.
     */
    public static JSONObject latestSettings = null;
    public static ArrayList<VodSettingsListener> listeners = new ArrayList<>();
    public static VodSettingsManager instance = null;

    public VodSettingsManager(Context context) {
        this.context = context;
        settingsStore = SettingsStore.create(context);
        // The host is a static field of SettingsStore, taken from the app.server system property
        // with settings.example as the default.
        SettingsStore.host = System.getProperty("app.server", "settings.example");
        try {
            settingsFetcher = SettingsFetcher.create(this.context);
            // The fetcher is created disabled and reports back through oNotify; a JSONException
            // from creation is only printed and leaves the fetcher unset.
            settingsFetcher.enabled = false;
            settingsFetcher.setListener(this);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    public static void prefetch(Context context) {
        VodSettingsManager manager = null;
        // The class lock makes concurrent first calls share one instance; later calls reuse it and
        // ignore their context.
        synchronized (VodSettingsManager.class) {
            if (instance == null) {
                instance = new VodSettingsManager(context);
            }
            manager = instance;
        }
        if (manager == null) {
            return;
        }
        HashMap<String, Object> fetchQuery = new HashMap<>();
        // The region code must parse as a long, otherwise NumberFormatException leaves prefetch
        // before any request is made.
        fetchQuery.put("aid", Long.parseLong(RegionConfig.getRegionCode()));
        Objects.requireNonNull((DPVodManager$oO0OOOo0) RegionConfig.getInstance().vodManager);
        fetchQuery.put("app_name", AppInfo.getAppName());
        RegionConfig.getDefaultRegion();
        RegionConfig.getDefaultRegion();
        fetchQuery.put("region", "cn-north-1");

        SdkVersionProbe.ProbeTarget[] probes = SdkVersionProbe.PROBES;
        for (int index = 0; index < probes.length; index++) {
            SdkVersionProbe.ProbeTarget target = probes[index];
            try {
                Class<?> claz = Class.forName(target.packageName + "." + target.className);
                // A missing class or field throws and is caught below, so that SDK's key is left
                // out of the query.
                Field field = claz.getField("VERSION_NAME");
                field.setAccessible(true);
                String version = (String) field.get(null);
                if (!TextUtils.isEmpty(version)) {
                    // "1.2.3" becomes 10203
                    int result = 0;
                    if (version != null && !version.isEmpty()) {
                        String[] items = version.split("\\.");
                        int length = items.length;
                        if (length > 0) {
                            for (int part = 0; part < length; part++) {
                                if (part == 0) {
                                    result = Integer.parseInt(items[part]);
                                } else {
                                    // Each later part adds two decimal digits, so "2.10" gives
                                    // 2*100+10 = 210; a non-numeric part throws and the catch
                                    // drops that key.
                                    result = result * 100 + Integer.parseInt(items[part]);
                                }
                            }
                        }
                    }
                    fetchQuery.put(target.versionKey, result);
                }
            } catch (Exception e) {
                // the SDK is not bundled or its version cannot be read
            }
        }
        HashMap<String, Object> metaFetchQuery = new HashMap<>();
        metaFetchQuery.put("TTVideoSettingFetchQuery", fetchQuery);
        instance.settingsStore.fetchQuery = metaFetchQuery;
        manager = instance;
        if (manager != null) {
            manager.settingsStore.isLoading = false;
            manager.settingsStore.requestSettings(true);
        }
    }

    @Override
    public void oNotify(int type) {
        // Only type 0 is handled; listeners are called while the class lock is held.
        if (type == 0) {
            synchronized (VodSettingsManager.class) {
                latestSettings = settingsFetcher.settings;
                if (latestSettings == null) {
                    return;
                }
                latestSettings.toString();
                if (listeners == null) {
                    return;
                }
                for (VodSettingsListener listener : listeners) {
                    listener.onUpdated(latestSettings);
                }
            }
        }
    }
}
