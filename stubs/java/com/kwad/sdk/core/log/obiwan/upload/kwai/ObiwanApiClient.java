// Stand-in for the Kuaishou log server client: there is no log server, so every call reports an error.
package com.kwad.sdk.core.log.obiwan.upload.kwai;

import com.kwad.sdk.core.log.obiwan.upload.model.LogEndResponse;
import com.kwad.sdk.core.log.obiwan.upload.model.LogStartResponse;
import com.kwad.sdk.core.network.EmptyResultData;
import com.kwad.sdk.core.network.ResultCallback;

import java.util.Map;

/**
 * Each method ignores its arguments and calls onError(-1) at once on the calling thread; nothing
 * is sent, and onSuccess never comes.
 */
public final class ObiwanApiClient {
    private static final ObiwanApiClient INSTANCE = new ObiwanApiClient();
    private static final int NO_SERVER = -1;

    public static ObiwanApiClient getInstance() {
        return INSTANCE;
    }

    public void logStart(String taskId, String extraInfo, Map<String, String> params, ResultCallback<LogStartResponse> callback) {
        callback.onError(NO_SERVER, "no log server");
    }

    public void logEnd(String taskId, int finishCode, String result, String extraInfo, Map<String, String> params,
                       ResultCallback<LogEndResponse> callback) {
        callback.onError(NO_SERVER, "no log server");
    }

    public void logStage(String taskId, String deviceId, String stage, Map<String, String> params, String extra,
                         ResultCallback<EmptyResultData> callback) {
        callback.onError(NO_SERVER, "no log server");
    }
}
