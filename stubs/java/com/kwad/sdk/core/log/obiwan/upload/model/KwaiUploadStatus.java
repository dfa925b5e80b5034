// Stand-in for the Kuaishou log upload states.
package com.kwad.sdk.core.log.obiwan.upload.model;

public final class KwaiUploadStatus {
    public static final int STATUS_SUCCEED = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_RETRY = 2;

    private KwaiUploadStatus() {
    }
}
