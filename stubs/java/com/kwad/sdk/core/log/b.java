// Stand-in for the Kuaishou SDK's debug log (obfuscated name; not served by Maven Central): prints to the Android log.
package com.kwad.sdk.core.log;

import android.util.Log;

public final class b {
    private b() {
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
