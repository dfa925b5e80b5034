// Stand-in for the Kuaishou log uploader manager: holds the application context.
package com.kwad.sdk.core.log.obiwan.upload;

import android.content.Context;

public final class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();
    private Context context;

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
