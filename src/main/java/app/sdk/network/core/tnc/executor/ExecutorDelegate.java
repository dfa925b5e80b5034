package app.sdk.network.core.tnc.executor;

import java.util.Map;

import app.net.http.HttpRequester;
import app.video.core.MeasureHolder;
import app.video.core.SizeListener;

/** Runs the TNC config requests: a blocking GET through the app's plain HTTP client. */
public class ExecutorDelegate implements SizeListener {

    /** The response body, or "" when the request failed. */
    public String fetch(MeasureHolder holder, String url, Map<String, String> headers) {
        HttpRequester requester = new HttpRequester();
        if (headers != null) {
            requester.options.headers.putAll(headers);
        }
        return requester.fetch(url).body;
    }
}
