// Stand-in for an obfuscated Lottie internal (L.networkCache): the folder Lottie's default network cache keeps its files in.
package o00O0oOo.o00O0oOo.OOO0;

import android.content.Context;

import java.io.File;

public final class oo0O0o0O {
    private final Context context;

    private oo0O0o0O(Context context) {
        this.context = context.getApplicationContext();
    }

    public static oo0O0o0O oO0OOOo0(Context context) {
        return new oo0O0o0O(context);
    }

    /** The cache folder. */
    public File oO0OOOo0() {
        return new File(context.getCacheDir(), "lottie_network_cache");
    }
}
