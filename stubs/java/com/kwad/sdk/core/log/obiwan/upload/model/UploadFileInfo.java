// Stand-in for a Kuaishou log file to upload: the zip, its task and the retries left.
package com.kwad.sdk.core.log.obiwan.upload.model;

import java.io.File;

public class UploadFileInfo {
    private final File zipFile;
    private final TaskInfo taskInfo;
    private final int retryTimes;

    public UploadFileInfo(File zipFile, TaskInfo taskInfo, int retryTimes) {
        this.zipFile = zipFile;
        this.taskInfo = taskInfo;
        this.retryTimes = retryTimes;
    }

    public File getZipFile() {
        return zipFile;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        private final UploadFileInfo from;
        private int retryTimes;

        Builder(UploadFileInfo from) {
            this.from = from;
            retryTimes = from.retryTimes;
        }

        public Builder setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        public UploadFileInfo build() {
            return new UploadFileInfo(from.zipFile, from.taskInfo, retryTimes);
        }
    }
}
