/*
 * Both outcomes clear SessionState.inFlight so another request can start; only success stores the
 * returned WeightedList through TokenHelper.
 */
package app.feed.api;

import app.content.feed.core.net.response.WeightedList;
import app.init2.TokenHelper;

/**
 * 请求回调处理
 */
public final class RequestCallback implements ResultCallback {
    
    @Override
    public void onError(int errorCode, String errorMessage, Object context) {
        WeightedList result = (WeightedList) context;
        // Cleared on error too, so a failure never leaves the flag set.
        SessionState.inFlight.set(false);
    }
    
    @Override
    public void onSuccess(Object context) {
        WeightedList result = (WeightedList) context;
        SessionState.inFlight.set(false);
        TokenHelper.getInstance().saveToken(result);
    }
}
