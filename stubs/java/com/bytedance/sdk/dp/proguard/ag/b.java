// Stand-in for the content SDK's config-file loader: parses the JSON config asset into InitConfig.dynamicModel and hands it to DynamicConfigHolder.
package com.bytedance.sdk.dp.proguard.ag;

import android.content.Context;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.dynamic.config.store.DynamicConfigHolder;
import app.init2.InitConfig;
import app.news.model.DynamicModel;

public class b {

    /** Reads the asset {@code filename} (a JSON object keyed by DynamicModel's field names). A missing or bad file leaves dynamicModel null. */
    public static void a(Context context, String filename) {
        try (InputStream in = context.getAssets().open(filename)) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            JSONObject json = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            DynamicModel model = new DynamicModel();
            for (Field field : DynamicModel.class.getFields()) {
                if (field.getType() == String.class && json.has(field.getName())) {
                    field.set(model, json.optString(field.getName()));
                }
            }
            InitConfig.dynamicModel = model;
        } catch (Throwable ignore) {
        }
    }

    /** Hands the parsed config file's model, when there is one, to the dynamic config holder. */
    public static void a() {
        if (InitConfig.dynamicModel != null) {
            DynamicConfigHolder.getInstance().config = InitConfig.dynamicModel;
        }
    }
}
