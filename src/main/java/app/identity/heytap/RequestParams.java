/*
 * Builds the common query parameters that are attached to outgoing reporting URLs.
 * fillCommonParams gathers device, display, locale, network and app values into a string map. It
 * draws them from the header JSON (or from AppLog's header when none is given), the AppInfo
 * context, an optional HeaderProvider and new-user-mode headers. appendCommonParams merges that
 * map into a URL's query. buildUrls picks the configured URL list and runs each entry through
 * appendCommonParams. Display resolution and density are cached in static DailyForecast fields,
 * which are shared across calls.
 */
package app.identity.heytap;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.Level;
import com.bytedance.bdtracker.v0;
import com.bytedance.common.utility.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import app.common.util.JsonUtils;
import app.config.AppConfigSnapshot;
import app.config.HeaderProvider;
import app.identity.device.display.DailyForecast;

public class RequestParams {

    /**
     * This provider is optional and may be null. It is read on each fillCommonParams call, and
     * because the field is volatile an assignment made on another thread becomes visible.
     */
    public static volatile HeaderProvider customParamsProvider;

    // Header JSON key, query parameter name and expected value type
    public static final ParamSpec[] paramSpecs = {
            new ParamSpec("aid", "aid", String.class),
            new ParamSpec("google_aid", "google_aid", String.class),
            new ParamSpec("carrier", "carrier", String.class),
            new ParamSpec("mcc_mnc", "mcc_mnc", String.class),
            new ParamSpec("sim_region", "sim_region", String.class),
            new ParamSpec("device_id", "device_id", String.class),
            new ParamSpec("bd_did", "bd_did", String.class),
            new ParamSpec("install_id", "iid", String.class),
            new ParamSpec("clientudid", "clientudid", String.class),
            new ParamSpec("app_name", "app_name", String.class),
            new ParamSpec("app_version", "version_name", String.class),
            new ParamSpec("version_code", "version_code", Integer.class),
            new ParamSpec("manifest_version_code", "manifest_version_code", Integer.class),
            new ParamSpec("update_version_code", "update_version_code", Integer.class),
            new ParamSpec("sdk_version_code", "sdk_version_code", Integer.class)
    };

    /**
     * key is the header JSON name that is looked up, and alias is the name the value is written
     * under. type is the class the value is cast to, so a version_code stored as a String fails
     * the Integer cast and is left out.
     */
    public static class ParamSpec {
        public final String key;
        public final String alias;
        public final Class type;

        public ParamSpec(String key, String alias, Class type) {
            this.key = key;
            this.alias = alias;
            this.type = type;
        }
    }

    /**
     * With no header JSON, the lookup goes to AppLog.getHeaderValue. Otherwise the raw JSON value
     * is cast to classType. A missing key, a null classType or a failed cast falls back to
     * defaultValue, and a cast error is logged.
     */
    public static <T> T getValue(JSONObject headerJson, String key, T defaultValue, Class<T> classType) {
        T ret = null;
        if (headerJson == null) {
            ret = AppLog.getHeaderValue(key, defaultValue, classType);
        } else {
            Object valObj = headerJson.opt(key);
            try {
                if (valObj != null && classType != null) {
                    ret = classType.cast(valObj);
                }
            } catch (Throwable t) {
                AppLogger.log("U SHALL NOT PASS!", t);
            }
            if (ret == null) {
                ret = defaultValue;
            }
        }
        return ret;
    }

    /**
     * When ab is set, the config tags list is used. Otherwise index 0 and 1 use the config urls,
     * and any other index gives an empty array and so no URLs. Each URL gets the common params at
     * level L1, which leaves out the L0-only identifiers, and then the tracking parameter.
     */
    public static String[] buildUrls(RequestContext ctx, JSONObject params, boolean ab, int index) {
        AppConfigSnapshot cfg = ctx.getConfig();
        String[] rawUrls;
        if (ab) {
            rawUrls = cfg.tags;
        } else {
            switch (index) {
                case 0:
                    rawUrls = cfg.urls;
                    break;
                case 1:
                    Objects.requireNonNull(cfg);
                    if (!TextUtils.isEmpty(null)) {
                        rawUrls = new String[]{null};
                    } else {
                        rawUrls = cfg.urls;
                    }
                    break;
                default:
                    rawUrls = new String[]{};
            }
        }

        String[] finalUrls = new String[rawUrls.length];
        // This is read once per call, so every URL in one batch is treated the same way.
        final boolean compress = AppLog.getEncryptAndCompress();
        for (int i = 0; i < rawUrls.length; i++) {
            finalUrls[i] = rawUrls[i];
            if (compress) {
                // The marker opens the query, so the parameters that Uri.Builder appends later
                // follow it with '&'. For example, "/path" becomes
                // "/path?tt_data=a&device_platform=android&…".
                finalUrls[i] += "?tt_data=a";
            }
            finalUrls[i] = appendCommonParams(ctx.context, params, finalUrls[i], true, Level.L1);
            finalUrls[i] = AdEventHandler.appendParam(finalUrls[i], AdEventHandler.trackingParam);
        }
        return finalUrls;
    }

    /**
     * Does nothing if context, header or level is null. Values are written in a fixed order, and a
     * later put replaces an earlier one under the same key. So AppInfo values override those from
     * the spec table and the channel lookup, custom headers only fill gaps, and new-user-mode
     * headers override everything.
     */
    public static void fillCommonParams(Context context, JSONObject headerJson, boolean isRequest, Map<String, String> header, Level level) {
        if (context == null || header == null || level == null) {
            return;
        }

        // Stamped with the current time in milliseconds on each call.
        header.put("_rticket", String.valueOf(System.currentTimeMillis()));
        header.put("device_platform", "android");
        if (isRequest) {
            header.put("ssmix", "a");
        }

        // Resolution is computed once and cached as "width*height", for example 1080*2340. If
        // either dimension is 0, nothing is cached and the computation is retried on the next
        // call.
        if (JsonUtils.isEmpty(DailyForecast.resolution)) {
            int width = 0;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                width = dm.widthPixels;
            }
            int height = 0;
            dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                height = dm.heightPixels;
            }
            if (width > 0 && height > 0) {
                DailyForecast.resolution = width + "*" + height;
            }
        }
        String resolution = DailyForecast.resolution;
        if (!TextUtils.isEmpty(resolution)) {
            header.put("resolution", resolution);
        }

        // -1 means density has not been read yet. After the first read the value stays cached even
        // if it is 0, but only a positive value is sent.
        if (DailyForecast.densityDpi == -1) {
            DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
            DailyForecast.densityDpi = dm.densityDpi;
        }
        int densityDpi = DailyForecast.densityDpi;
        if (densityDpi > 0) {
            header.put("dpi", String.valueOf(densityDpi));
        }
        header.put("device_type", Build.MODEL);
        header.put("device_brand", Build.BRAND);
        header.put("language", context.getResources().getConfiguration().locale.getLanguage());
        header.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        String osVersion = Build.VERSION.RELEASE;
        if (osVersion != null && osVersion.length() > 10) {
            osVersion = osVersion.substring(0, 10);
        }
        header.put("os_version", osVersion);
        String ac = NetworkUtils.getNetworkAccessType(context);
        if (!TextUtils.isEmpty(ac)) {
            header.put("ac", ac);
        }

        // Each spec that yields a non-null value of the right type is copied under its alias, so
        // install_id is sent as iid and app_version as version_name.
        for (ParamSpec spec : paramSpecs) {
            Object obj = getValue(headerJson, spec.key, null, spec.type);
            if (obj != null) {
                header.put(spec.alias, obj.toString());
            }
        }

        // tweaked_channel takes precedence over channel. With the empty-string defaults, a header
        // lacking both keys leaves channel unset at this point.
        String channel = getValue(headerJson, "tweaked_channel", "", String.class);
        if (TextUtils.isEmpty(channel)) {
            channel = getValue(headerJson, "channel", "", String.class);
        }

        if (!TextUtils.isEmpty(channel)) {
            header.put("channel", channel);
        }

        String cdid = getValue(headerJson, "cdid", null, String.class);
        if (!TextUtils.isEmpty(cdid)) {
            header.put("cdid", cdid);
        }

        // Device identifiers are only sent once the install has started
        boolean installStarted = InstallSettingsHolder.installed || InstallSettingsHolder.installSettingsProvider.get(context).getBoolean("_install_started_v2", false);
        // The install counts as started if either the in-memory flag or the persisted
        // _install_started_v2 preference is set. mac and udid are added only at L0 and only after
        // the install has started, and udid must also pass isValidUdid. aliyun_uuid is added at L0
        // whether or not the install has started.
        if (level == Level.L0) {
            if (installStarted) {
                String mac = getValue(headerJson, "mc", null, String.class);
                String udid = getValue(headerJson, "udid", null, String.class);
                if (!TextUtils.isEmpty(mac)) {
                    header.put("mac_address", mac);
                }
                if (JsonUtils.isValidUdid(udid)) {
                    header.put("uuid", udid);
                }
            }
            String aliyuuid = getValue(headerJson, "aliyun_uuid", null, String.class);
            if (!TextUtils.isEmpty(aliyuuid)) {
                header.put("aliyun_uuid", aliyuuid);
            }
        }
        // build_serial is sent at every level, unlike the L0-only identifiers.
        String serialNumber = getValue(headerJson, "build_serial", null, String.class);
        if (!TextUtils.isEmpty(serialNumber)) {
            header.put("build_serial", serialNumber);
        }

        if (level == Level.L0) {
            String openUdid = getValue(headerJson, "openudid", null, String.class);
            if (!TextUtils.isEmpty(openUdid)) {
                header.put("openudid", openUdid);
            }
        }

        // When AppInfo is present, aid, version_code, manifest_version_code and
        // update_version_code are overwritten unconditionally. Channel falls back to region when
        // it is empty. The remaining fields are written only when non-empty, and abflag only when
        // it is positive.
        AppInfo appInfo = AppLog.getAppContext();
        if (appInfo != null) {
            header.put("aid", String.valueOf(appInfo.getPlatformId()));
            String c = appInfo.getChannel();
            if (TextUtils.isEmpty(c)) {
                c = appInfo.getRegion();
            }
            if (!TextUtils.isEmpty(c)) {
                header.put("channel", c);
            }
            String appName = appInfo.getDeviceId();
            if (!TextUtils.isEmpty(appName)) {
                header.put("app_name", appName);
            }

            header.put("version_code", String.valueOf(appInfo.getVersionCode()));

            String versionName = appInfo.getAppId();
            if (!TextUtils.isEmpty(versionName)) {
                header.put("version_name", versionName);
            }
            header.put("manifest_version_code", String.valueOf(appInfo.getSdkLevel()));

            header.put("update_version_code", String.valueOf(appInfo.getNetworkType()));

            String abVersion = appInfo.getLanguage();
            if (!TextUtils.isEmpty(abVersion)) {
                header.put("ab_version", abVersion);
            }

            String abClient = appInfo.getAppKey();
            if (!TextUtils.isEmpty(abClient)) {
                header.put("ab_client", abClient);
            }
            String abGroup = appInfo.getOsVersion();
            if (!TextUtils.isEmpty(abGroup)) {
                header.put("ab_group", abGroup);
            }
            String abFeature = appInfo.getVersionName();
            if (!TextUtils.isEmpty(abFeature)) {
                header.put("ab_feature", abFeature);
            }
            long abFlag = appInfo.getTimestamp();
            if (abFlag > 0) {
                header.put("abflag", String.valueOf(abFlag));
            }
        }

        try {
            // An exception from the provider or from the loop is logged and ignored, and the
            // built-in values stay in place.
            Map<String, String> customHeaders = customParamsProvider != null ? customParamsProvider.getHeaders(level) : null;
            if (customHeaders != null && !customHeaders.isEmpty()) {
                for (Map.Entry<String, String> entry : customHeaders.entrySet()) {
                    if (entry != null) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Entries with an empty key or value are skipped. So are keys already set,
                        // which means custom headers never replace built-in values.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !header.containsKey(key)) {
                            header.put(key, value);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.log("U SHALL NOT PASS!", e);
        }

        // In new-user mode, the headers map of v0.getInstance(context) is copied last with putAll.
        // Any key with the same name is replaced.
        if (AppLog.isNewUserMode(context)) {
            header.putAll(v0.getInstance(context).headers);
        }
    }

    /**
     * Returns url unchanged when context is null or url is empty. Names already in the URL's query
     * keep their existing values. Only new names with non-empty values are appended, in HashMap
     * iteration order, so the order of appended parameters is not fixed.
     */
    public static String appendCommonParams(Context context, JSONObject headerJson, String url, boolean isRequest, Level level) {
        if (context == null || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Set<String> queryNames = uri.getQueryParameterNames();

        Uri.Builder uriBuilder = uri.buildUpon();

        Map<String, String> header = new HashMap<>();
        fillCommonParams(context, headerJson, isRequest, header, level);

        for (Map.Entry<String, String> entry : header.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!queryNames.contains(key) && !TextUtils.isEmpty(value)) {
                uriBuilder.appendQueryParameter(key, entry.getValue());
            }
        }
        return uriBuilder.build().toString();
    }

}
