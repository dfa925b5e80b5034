// Stand-in for the Kuaishou SDK network result callback.
package com.kwad.sdk.core.network;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int errorCode, String errorMsg);
}
