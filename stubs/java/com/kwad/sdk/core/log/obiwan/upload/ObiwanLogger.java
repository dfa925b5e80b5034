// Stand-in for the Kuaishou log uploader own log: prints to the Android log.
package com.kwad.sdk.core.log.obiwan.upload;

import android.util.Log;

public final class ObiwanLogger {
    private ObiwanLogger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
