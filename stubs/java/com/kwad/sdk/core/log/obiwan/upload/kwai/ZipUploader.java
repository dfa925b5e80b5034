// Stand-in for the Kuaishou log zip uploader: there is no log server, so each upload fails and goes to retry.
package com.kwad.sdk.core.log.obiwan.upload.kwai;

import com.kwad.sdk.core.log.obiwan.upload.model.UploadFileInfo;

public final class ZipUploader {
    private ZipUploader() {
    }

    public static void upload(UploadFileInfo info) {
        String taskId = info.getTaskInfo() != null ? info.getTaskInfo().taskId : null;
        UploadResultDispatcher.scheduleRetry(taskId, info);
    }
}
