/*
 * Turns OkHttp's asynchronous result for a PostRequest into calls on a SpeedCallback. Canceled
 * calls, non-2xx responses, thrown errors and transport IOExceptions all go to
 * request.notifyFailure. A successful body is read as a string, wrapped with the request in a
 * ValueHolder and posted through the request's handler as a DeliverRunnable. The response body is
 * closed in every path of onResponse.
 */
package sdk.core.network.transport.client.interceptor;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.request.ValueHolder;
import app.speed.callback.SpeedCallback;
import app.util.message.MessageBuilder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PostCallback implements Callback {

    public final PostRequest request;
    public final SpeedCallback speedCallback;

    public PostCallback(PostRequest request, SpeedCallback speedCallback) {
        this.request = request;
        this.speedCallback = speedCallback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Cancellation is checked first, so a canceled call reports "cancel" with -1 even when
            // a response arrived.
            if (call.isCanceled()) {
                request.notifyFailure(speedCallback, -1, "cancel", new IOException("Canceled!"));
                return;
            }
            // isSuccessful covers 200 to 299. Other codes report the HTTP status and message with
            // no exception, which sets them apart from the -1 failures.
            if (!response.isSuccessful()) {
                request.notifyFailure(speedCallback, response.code(), response.message(), null);
                return;
            }
            // With no speed callback a successful response is not read at all, and only the
            // finally block runs.
            if (speedCallback != null) {
                Object data = null;
                // The result type is always String, so the JSON branches are never taken.
                Class<?> resultType = String.class;
                if (resultType == JSONObject.class) {
                    if (response.body() != null)
                        try {
                            String str = response.body().string();
                            JSONObject json;
                            data = json = new JSONObject(str);
                        } catch (Throwable ignore) {
                        }
                } else if (resultType == JSONArray.class) {
                    if (response.body() != null)
                        try {
                            String str = response.body().string();
                            JSONArray json;
                            data = json = new JSONArray(str);
                        } catch (Throwable ignore) {
                        }
                } else {
                    // A null body throws here, and the outer catch reports it as a "known:"
                    // failure.
                    data = response.body().string();
                }
                ValueHolder holder = new ValueHolder<>(request, data);
                // The collected header map is not passed on.
                if (response.headers() != null) {
                    HashMap map = new HashMap<>();
                    final int count = response.headers().size();
                    for (int i = 0; i < count; i++) {
                        map.put(response.headers().name(i), response.headers().value(i));
                    }
                }
                // Delivery goes through the handler set in PostRequest's constructor, not OkHttp's
                // callback thread.
                request.handler.post(new DeliverRunnable(this, holder));
            }
        } catch (Throwable e) {
            request.notifyFailure(speedCallback, -1, "known:" + e.toString(), e);
        } finally {
            try {
                // Closing is wrapped so a null or already consumed body cannot mask the result
                // that was already reported.
                response.body().close();
            } catch (Throwable ignore) {
            }
        }


    }

    @Override
    public void onFailure(Call call, IOException e) {
        // No retry is issued here. The non-socket branch only checks the request when stateCode
        // is negative, and every IOException ends in notifyFailure.
        if (!(e instanceof SocketException)) {
            if (request.stateCode < 0) {
                Objects.requireNonNull(request);
            }
        }
        // The message is built from the exception's text. Code -1 marks it as a transport failure,
        // not an HTTP status.
        String msg = MessageBuilder.newBuilderPair("unknown", ":").append(e.toString()).toString();
        request.notifyFailure(speedCallback, -1, msg, e);
    }
}
