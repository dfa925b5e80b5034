package sdk.core.network.transport.client.interceptor;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

import app.http.request.RequestBuilder;
import app.speed.callback.SpeedCallback;
import app.sdk.content.core.feature.http.FormBody;
import app.sdk.content.core.feature.http.HttpClient;
import app.sdk.content.core.feature.http.MediaType2;
import app.sdk.content.core.feature.http.NetCall;
import app.sdk.content.core.feature.http.NetRequest;
import app.sdk.content.core.feature.http.ParamsBody;
import app.sdk.content.core.feature.http.RealNetCall;
import app.sdk.content.core.feature.http.UrlEncoder;
import app.network.NetworkClient;

/**
 * Builds a POST from the inherited tag, headers and params and enqueues it on the shared network
 * client. Results return through PostCallback.
 */
public class PostRequest extends RequestBuilder<PostRequest> {

    public HttpClient client;
    public Handler handler;

    public PostRequest() {
        // The parsed media type is not kept.
        MediaType2.parse("application/json;charset=utf-8");
        client = NetworkClient.getInstance().client;
        handler = NetworkClient.getInstance().mainHandler;
    }


    public void execute(final SpeedCallback callback) {
        final NetRequest.NetRequestBuilder builder = new NetRequest.NetRequestBuilder();
        // The tag is used as the request URL.
        builder.url(tag);
        // Header entries go into a ParamsBody passed to builder.body.
        if (headers != null && !headers.isEmpty()) {
            ParamsBody.Builder paramsBuilder = new ParamsBody.Builder();
            for (String key : headers.keySet()) {
                paramsBuilder.add(key, headers.get(key));
            }
            builder.body(new ParamsBody(paramsBuilder));
        }
        if (params != null && !params.isEmpty()) {
            FormBody formBody = null;
            try {
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> values = new ArrayList<>();
                for (String key : params.keySet()) {
                    // Empty or null keys are skipped, and null values are sent as empty strings.
                    // Keys and values are encoded with the same reserved character set.
                    if (!TextUtils.isEmpty(key)) {
                        String value = params.get(key);
                        if (value == null) {
                            value = "";
                        }
                        names.add(UrlEncoder.encode(key, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                        values.add(UrlEncoder.encode(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true,
                                null));
                    }
                }
                formBody = new FormBody(names, values);
            } catch (Throwable ignore) {
            }
            if (formBody != null) {
                builder.method("POST", formBody);
            }
        }
        final NetRequest request = builder.build();
        // The start time is stamped on the handler's thread. A null callback throws there rather
        // than in the caller.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(callback);
                callback.startTime = SystemClock.elapsedRealtime();
            }
        });
        NetCall call = client.newCall(request);
        PostCallback postCallback = new PostCallback(this, callback);
        ((RealNetCall) call).enqueue(postCallback);

    }

}
