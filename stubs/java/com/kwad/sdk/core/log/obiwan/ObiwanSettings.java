// Stand-in for the Kuaishou log uploader settings.
package com.kwad.sdk.core.log.obiwan;

public final class ObiwanSettings {
    public static boolean enableRetry = true;

    private ObiwanSettings() {
    }
}
