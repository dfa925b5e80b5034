package app.util.io;

import android.content.Context;

import java.io.File;

public class JsonUtils {

    /** A named folder in the app's cache, created when missing. */
    public static File getCacheDirectory(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }
}
