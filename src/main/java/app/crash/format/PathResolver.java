package app.crash.format;

import android.content.Context;

import java.io.File;

/** Where the crash monitor keeps its files: under the app's files dir. */
public final class PathResolver {

    public static File resolve(Context context) {
        return new File(context.getFilesDir(), "npth");
    }

    public static File resolveSubDir(Context context, String name) {
        return new File(resolve(context), name);
    }
}
