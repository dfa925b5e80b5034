// Stand-in for the Kuaishou log uploader remote settings: the retry delay in seconds.
package com.kwad.sdk.core.log.obiwan.upload.retrieve.azeroth;

public final class ObiwanConfigPuller {
    private static final ObiwanConfigPuller INSTANCE = new ObiwanConfigPuller();
    public long retryDelay = 30;

    public static ObiwanConfigPuller getInstance() {
        return INSTANCE;
    }
}
