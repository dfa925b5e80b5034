package app.sync.fetch;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.crash.CrashEnv;
import app.crash.format.PathResolver;
import app.crash.monitor.CacheLookup;

/**
 * The monitor's stored settings: the last array the server sent and when it came. load() applies
 * the stored copy; the settings need an update when none is stored or the stored copy is a day old.
 */
public final class RandomRanges {
    public static final long MAX_AGE_MILLIS = 24 * 60 * 60 * 1000L;

    public static volatile boolean loaded;
    public static volatile boolean hasConfig;
    public static volatile long savedAt;

    private RandomRanges() {
    }

    static File file(Context context) {
        return new File(PathResolver.resolve(context), "settings.json");
    }

    /** Applies the stored settings, if any; a missing or broken file leaves hasConfig false. */
    public static synchronized void load() {
        loaded = true;
        Context context = CrashEnv.appContext;
        if (context == null) {
            return;
        }
        File file = file(context);
        if (!file.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONObject stored = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            JSONArray data = stored.getJSONArray("data");
            savedAt = stored.optLong("time");
            CacheLookup.applyConfig(data, false);
            hasConfig = true;
        } catch (Exception ignored) {
        }
    }

    /** Stores settings that just came from the server. */
    public static synchronized void save(JSONArray data) {
        savedAt = System.currentTimeMillis();
        hasConfig = true;
        Context context = CrashEnv.appContext;
        if (context == null) {
            return;
        }
        File file = file(context);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            JSONObject stored = new JSONObject();
            stored.put("time", savedAt);
            stored.put("data", data);
            out.write(stored.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    public static boolean needsUpdate() {
        return !hasConfig || System.currentTimeMillis() - savedAt >= MAX_AGE_MILLIS;
    }
}
