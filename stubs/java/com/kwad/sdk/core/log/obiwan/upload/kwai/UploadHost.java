// Stand-in for the Kuaishou log upload host setting; the host is read from the system property ks.log.host.
package com.kwad.sdk.core.log.obiwan.upload.kwai;

public final class UploadHost {
    private UploadHost() {
    }

    public static String getHost() {
        return System.getProperty("ks.log.host", "localhost");
    }
}
