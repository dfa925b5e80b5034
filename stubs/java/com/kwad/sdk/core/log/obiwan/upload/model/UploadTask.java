// Stand-in for a Kuaishou log upload task: its task info and request parameters.
package com.kwad.sdk.core.log.obiwan.upload.model;

import java.util.HashMap;
import java.util.Map;

public class UploadTask {
    private final TaskInfo taskInfo;
    private final Map<String, String> params = new HashMap<>();

    UploadTask(TaskInfo taskInfo) {
        this.taskInfo = taskInfo != null ? taskInfo : new TaskInfo();
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private final UploadFileInfo info;

        public Builder(UploadFileInfo info) {
            this.info = info;
        }

        public UploadTask build() {
            return new UploadTask(info.getTaskInfo());
        }
    }
}
