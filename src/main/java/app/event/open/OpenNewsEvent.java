/*
 * Collects key/value pairs for one analytics event into a JSONObject through chained put methods.
 * report() then adds derived fields and user fields, runs the added processors over the object,
 * and hands it to AppLog.onEventV3 under "open_news_" plus the news id. The constructor fixes
 * category, news id, scene and an optional extras map, and the put methods and addProcessors fill
 * params and processors before report() runs. With an empty news id nothing is sent. Nearly every
 * step swallows its own exceptions, so a bad value drops a field instead of failing the caller.
 */
package app.event.open;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.proguard.by.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.dynamic.config.callback.JsonConverter;
import app.init2.InitConfig;
import app.init2.TokenHelper;
import app.common.Logger2;

import app.util.json.JsonUtils;

import org.json.JSONObject;

public final class OpenNewsEvent {

    public final String category;
    public final String newsId;
    public final String scene;
    public final Map<String, Object> extras;
    /**
     * Shared by every put method and by report(). It is public and not final, so report() checks
     * it for null again before adding the user fields.
     */
    public JSONObject params;
    /**
     * Created on the first non-empty addProcessors call. It stays null until then, which report()
     * treats as having no processors.
     */
    public List<JsonConverter> processors;

    public OpenNewsEvent(String category, String newsId, String scene, Map<String, Object> extras) {
        this.params = new JSONObject();
        this.category = category;
        this.newsId = newsId;
        this.scene = scene;
        this.extras = extras;
    }

    public OpenNewsEvent putString(String key, String value) {
        try {
            // Both key and value must be non-empty, so a null or empty value is dropped rather
            // than stored; the other put methods check only the key.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                JsonUtils.put(params, key, value);
            }
        } catch (Throwable ignore) {
        }
        return this;
    }

    public OpenNewsEvent putObject(String key, Object value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                JsonUtils.put(params, key, value);
            }
        } catch (Throwable ignore) {
        }
        return this;
    }

    public OpenNewsEvent putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                JsonUtils.putInt(params, key, value);
            }
        } catch (Throwable ignore) {
        }
        return this;
    }

    public OpenNewsEvent putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                JsonUtils.putLong(params, key, value);
            }
        } catch (Throwable ignore) {
        }
        return this;
    }

    /**
     * Appends every given converter in order and keeps duplicates. A null array throws inside the
     * try and is ignored, which leaves processors unchanged.
     */
    public OpenNewsEvent addProcessors(JsonConverter... chain) {
        try {
            if (chain.length > 0) {
                if (processors == null) {
                    processors = new ArrayList<>();
                }
                Collections.addAll(processors, chain);
            }
        } catch (Throwable ignore) {
        }
        return this;
    }

    /** report() as the news widgets call it. */
    public void send() {
        report();
    }

    public void report() {
        putString("sdk_version", "2.9.1.8");
        putString("category", category);
        String currentCategory = category;
        String scene = this.scene;
        // The scene is derived from the category only when none was given. For example, "push_vid"
        // and "subv_sports" give "VID", "hotsoon_video" gives "MVID", and any other category gives
        // "NEWS".
        if (TextUtils.isEmpty(scene)) {
            if ("hotsoon_video_detail_draw".equals(currentCategory)
                    || "hotsoon_video".equals(currentCategory)
                    || "open_sv_daoliu_card".equals(currentCategory)
                    || "push_mvid".equals(currentCategory)
                    || "saas_live_square_sati".equals(currentCategory)) {
                scene = "MVID";
            } else if ("video".equals(currentCategory)
                    || currentCategory.startsWith("subv_")
                    || "push_vid".equals(currentCategory)) {
                scene = "VID";
            } else {
                scene = "NEWS";
            }
        }
        putString("open_scene", scene);
        // Tests the field, not the derived local, so an explicit scene is marked "content" and a
        // derived one "default".
        putString("partner_type", TextUtils.isEmpty(this.scene) ? "default" : "content");

        String endTypeKey = "end_type";
        String endType = "inside";
        // An "end_type" entry in extras replaces the default "inside".
        if (extras != null) {
            Object o = extras.get(endTypeKey);
            if (o != null) endType = (String) o;
        }
        putString(endTypeKey, endType);

        // Fields are copied into locals because params may be replaced below, by a fresh object or
        // by a processor's result; the object that gets sent is this local, not this.params.
        String newsId = this.newsId;
        String category = this.category;
        JSONObject params = this.params;
        List<JsonConverter> processors = this.processors;
        // An empty news id skips the user fields, the processors and the send, so only the fields
        // put above remain in params.
        if (!TextUtils.isEmpty(newsId)) {
            if (params == null) {
                params = new JSONObject();
            }
            int userType = 0;
            // If TokenHelper or any put throws, the remaining user fields are skipped, but the
            // event is still sent with what was added before the failure.
            try {
                String userId = TokenHelper.getInstance().userId;
                userType = TokenHelper.getInstance().userType;
                // Joins type and id, e.g. userType 1 and userId "42" give "1_42".
                String userUniqueId = String.format(Locale.getDefault(), "%s_%s", userType, userId);
                JsonUtils.put(params, "params_for_special", "open_news");
                JsonUtils.put(params, "traffic_type", "open");
                JsonUtils.put(params, "user_id", userId);
                JsonUtils.putInt(params, "user_type", userType);
                JsonUtils.put(params, "user_unique_id", userUniqueId);
                JsonUtils.put(params, "utm_source", InitConfig.partner);
            } catch (Throwable ignore) {
            }
            if (processors != null && !processors.isEmpty()) {
                // Each non-null processor receives the previous processor's output, and its return
                // value replaces params, so the order of addProcessors calls matters.
                for (JsonConverter processor : processors) {
                    if (processor != null) {
                        params = processor.transform(params);
                    }
                }
            }
            // The news id is part of the event name, e.g. id "123" is sent as "open_news_123".
            AppLog.onEventV3("open_news_" + newsId, params);
            // Debug logging stays off unless reading sApplogPrint through y_2 succeeds and yields
            // true. Any failure along the way, including a non-Boolean value, leaves it false.
            boolean PRINT = false;
            try {
                y_2 reflector = y_2.on("com.bytedance.sdk.dp.DPDebugTools");
                reflector.field("sApplogPrint");
                PRINT = (Boolean) reflector.get();
            } catch (Throwable ignore) {
            }
            if (PRINT) {
                try {
                    // Logs the id, the category and the final params joined by "=" under the tag
                    // "UploadFilter".
                    Logger2.logDebug("UploadFilter", newsId + "=" + category + "=" + params, null);
                } catch (Throwable ignore) {
                }
            }
        }
    }
}
