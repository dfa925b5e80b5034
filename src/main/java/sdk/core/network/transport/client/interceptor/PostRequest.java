/*
 * Builds and sends an asynchronous form-encoded POST with OkHttp, using the shared client and
 * main-thread handler from NetworkClient. execute turns the inherited tag, headers and params into
 * a Request, posts a start-time stamp for the callback onto the handler and enqueues the call with
 * a PostCallback. Because the success result is later posted to the same handler, the stamp is
 * queued ahead of it.
 */
package sdk.core.network.transport.client.interceptor;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import app.http.request.RequestBuilder;
import app.speed.callback.SpeedCallback;
import app.sdk.content.core.feature.http.UrlEncoder;
import app.network.NetworkClient;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostRequest extends RequestBuilder<PostRequest> {

    public OkHttpClient client;
    public Handler handler;

    public PostRequest() {
        // The parsed media type is not kept.
        MediaType.parse("application/json;charset=utf-8");
        // The client and handler come from the NetworkClient singleton, so every PostRequest
        // shares them.
        client = NetworkClient.getInstance().client;
        handler = NetworkClient.getInstance().mainHandler;
    }


    public void execute(final SpeedCallback callback) {
        final Request.Builder builder = new Request.Builder();
        builder.url(tag);
        // Header entries go into Headers passed to builder.headers.
        if (headers != null && !headers.isEmpty()) {
            Headers.Builder paramsBuilder = new Headers.Builder();
            for (String key : headers.keySet()) {
                paramsBuilder.add(key, headers.get(key));
            }
            builder.headers(paramsBuilder.build());
        }
        // Empty keys are skipped and null values become empty strings. Keys and values are
        // percent-encoded with UrlEncoder first, which is why addEncoded is used to stop OkHttp
        // from encoding them again.
        if (params != null && !params.isEmpty()) {
            FormBody formBody = null;
            try {
                FormBody.Builder form = new FormBody.Builder();
                for (String key : params.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        String value = params.get(key);
                        if (value == null) {
                            value = "";
                        }
                        form.addEncoded(UrlEncoder.encode(key, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null),
                                UrlEncoder.encode(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true,
                                null));
                    }
                }
                formBody = form.build();
            } catch (Throwable ignore) {
            }
            if (formBody != null) {
                builder.method("POST", formBody);
            }
        } else {
            // With no params an empty form body is still attached, so the request is sent as a
            // POST.
            builder.method("POST", new FormBody.Builder().build());
        }
        final Request request = builder.build();
        // The start time is stamped on the handler's thread. A null callback is skipped there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.startTimeMs = SystemClock.elapsedRealtime();
            }
        });
        Call call = client.newCall(request);
        PostCallback postCallback = new PostCallback(this, callback);
        // enqueue returns at once, and the result arrives on an OkHttp thread in PostCallback.
        call.enqueue(postCallback);

    }

}
