// Stand-in for a Kuaishou log upload request: the task it belongs to.
package com.kwad.sdk.core.log.obiwan.upload.kwai.kwai;

public class UploadRequestInfo {
    private final String taskId;

    public UploadRequestInfo(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }
}
