// Stand-in for the Kuaishou log upload errors.
package com.kwad.sdk.core.log.obiwan.upload.model;

public final class UploadError {
    private UploadError() {
    }

    public enum Error {
        RESPONSE_HTTP_ERROR(-1, "http error");

        private final int code;
        private final String msg;

        Error(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getErrCode() {
            return code;
        }

        public String getErrMsg() {
            return msg;
        }
    }
}
