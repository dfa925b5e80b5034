// Stand-in for the ByteDance analytics SDK's HTTP failure (com.bytedance.applog.network; no registry serves it): carries the response code.
package com.bytedance.applog.network;

public class RangersHttpException extends Exception {
    public final int responseCode;

    public RangersHttpException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }
}
