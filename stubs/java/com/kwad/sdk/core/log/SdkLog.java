// Stand-in for the Kuaishou SDK log: prints to the Android log.
package com.kwad.sdk.core.log;

import android.util.Log;

public final class SdkLog {
    private SdkLog() {
    }

    public static void printStackTrace(Throwable e) {
        Log.w("KsAdSDK", e);
    }
}
