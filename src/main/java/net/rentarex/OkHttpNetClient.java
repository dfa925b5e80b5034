/*
 * Engine network client that runs requests on a single shared OkHttpClient with 10-second
 * timeouts. startTask builds the request, moves state from INIT to EXECUTING and enqueues the
 * call; NetResponseCallback later sets FINISHED, and cancel can set CANCEL_ at any time. Every
 * state change holds the class-level lock, which is shared by all instances.
 */
package net.rentarex;

import com.ss.ttvideoengine.net.TTVNetClient;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.NetworkClient;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OkHttpNetClient extends TTVNetClient {
    public static final MediaType jsonMediaType = MediaType.parse("application/json");
    public static OkHttpClient sharedClient = null;

    public Call activeCall;
    /**
     * Holds one of INIT, EXECUTING, FINISHED or CANCEL_.
     */
    public int state;

    public static final int INIT = 0;
    public static final int EXECUTING = 1;
    public static final int FINISHED = 2;
    public static final int CANCEL_ = 3;


    public OkHttpNetClient() {
        this.state = INIT;
        // The shared client is derived once from the app's NetworkClient client, so it inherits
        // that client's settings and overrides only the three timeouts.
        if (sharedClient == null) {
            synchronized (OkHttpNetClient.class) {
                if (sharedClient == null) {
                    OkHttpClient baseClient = NetworkClient.getInstance().client;
                    OkHttpClient.Builder builder = baseClient.newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(10L, unit);
                    builder.readTimeout(10L, unit);
                    builder.writeTimeout(10L, unit);
                    sharedClient = builder.build();
                }
            }

        }


    }

    @Override
    public void cancel() {
        synchronized (OkHttpNetClient.class) {
            // Setting CANCEL_ first makes NetResponseCallback return without calling the listener
            // even if a response is already arriving.
            this.state = CANCEL_;
        }

        // Cancels the running exchange, or drops the connection if none is running yet.
        if (this.activeCall != null && !this.activeCall.isCanceled()) {
            this.activeCall.cancel();
        }

    }

    @Override
    public void startTask(String urlString, Map<String, String> headers, JSONObject data, int method, CompletionListener listener) {
        Request.Builder builder = new Request.Builder();
        builder.url(urlString);
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {

                // header replaces any earlier value with the same name, so each key yields one
                // header.
                builder.header(key, headers.get(key));
            }
        }
        // Method 1 sends a POST whose JSON body is the data, or the literal text null when data is
        // null; other values keep the builder's default method.
        if (method == 1) {
            builder.method("POST", RequestBody.create(jsonMediaType, data != null ? data.toString() : "null"));
        }
        synchronized (OkHttpNetClient.class) {
            // State is reset here, so a FINISHED client can start a new task.
            this.state = INIT;
        }
        Request request = builder.build();

        synchronized (OkHttpNetClient.class) {
            // Because state was just set to INIT, this returns only if another thread changed it
            // between the two locked blocks.
            if (this.state == CANCEL_ || this.state == EXECUTING)
                return;
            this.state = EXECUTING;
        }

        // activeCall is replaced by each new task, so cancel affects only the latest call.
        activeCall = sharedClient.newCall(request);
        NetResponseCallback callback = new NetResponseCallback(this, listener);
        this.activeCall.enqueue(callback);

    }


}
