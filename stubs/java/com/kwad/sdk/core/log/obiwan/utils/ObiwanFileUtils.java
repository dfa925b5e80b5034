// Stand-in for the Kuaishou log uploader files: the copy of the log made for an upload.
package com.kwad.sdk.core.log.obiwan.utils;

import android.content.Context;

import java.io.File;

public final class ObiwanFileUtils {
    private ObiwanFileUtils() {
    }

    public static File getUploadCopyFile(Context context) {
        File dir = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(dir, "obiwan_upload_copy.log");
    }
}
