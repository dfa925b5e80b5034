// Stand-in for the result of a Kuaishou log upload.
package com.kwad.sdk.core.log.obiwan.upload.model;

public class UploadResult {
    private int status;
    private int errorCode;
    private String errorMsg;
    private String successMsg;
    private String taskId;
    private UploadFileInfo fileInfo;

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public String getTaskId() {
        return taskId;
    }

    public UploadFileInfo getFileInfo() {
        return fileInfo;
    }

    public static class Builder {
        private final UploadResult result = new UploadResult();

        public Builder setStatus(int status) {
            result.status = status;
            return this;
        }

        public Builder setErrorCode(int code) {
            result.errorCode = code;
            return this;
        }

        public Builder setErrorMsg(String msg) {
            result.errorMsg = msg;
            return this;
        }

        public Builder setSuccessMsg(String msg) {
            result.successMsg = msg;
            return this;
        }

        public Builder setTaskId(String taskId) {
            result.taskId = taskId;
            return this;
        }

        public Builder setFileInfo(UploadFileInfo info) {
            result.fileInfo = info;
            return this;
        }

        public UploadResult build() {
            return result;
        }
    }
}
