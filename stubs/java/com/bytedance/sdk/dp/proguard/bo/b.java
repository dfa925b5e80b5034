// Stand-in for an obfuscated name of the content SDK's HTTP/2 copy: the error codes of RST_STREAM frames, as OkHttp's ErrorCode numbers them.
package com.bytedance.sdk.dp.proguard.bo;

public enum b {
    CANCEL(8);

    public final int httpCode;

    b(int httpCode) {
        this.httpCode = httpCode;
    }
}
