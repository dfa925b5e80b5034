// Stand-in for the Kuaishou log upload statistics: counts the outcomes.
package com.kwad.sdk.core.log.obiwan.upload.kwai;

import com.kwad.sdk.core.log.obiwan.upload.model.UploadTask;

public final class UploadStatReporter {
    public static int failures;
    public static int successes;

    private UploadStatReporter() {
    }

    public static void reportFailed(int code, String msg, UploadTask task) {
        failures++;
    }

    public static void reportSuccess(String msg, UploadTask task) {
        successes++;
    }
}
