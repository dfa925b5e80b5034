package app.identity.heytap;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;

/**
 * The client and open udids once worked out (kept for the process), the stores that merge them,
 * and the suffix added to both.
 */
public class CachedIds {
    public static String clientUdid;
    public static String openUdid;
    public static File dir;

    public final Context context;
    public final IdStore store;
    public final IdStore cacheStore;
    public final String suffix;

    public CachedIds(Context context, IdStore store, String suffix) {
        this.context = context;
        this.store = store;
        this.cacheStore = store;
        this.suffix = suffix == null ? "" : suffix;
        dir = context.getFilesDir();
    }

    /** The text of the named file in the ids folder, or fallback when there is none. */
    public static String readFile(String name, String fallback) {
        File file = dir == null ? null : new File(dir, name);
        if (file == null || !file.isFile()) {
            return fallback;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return read <= 0 ? fallback : new String(bytes, 0, read, "UTF-8").trim();
        } catch (Exception e) {
            AppLogger.log("", e);
            return fallback;
        }
    }
}
