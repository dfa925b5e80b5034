package net.rentarex;

import com.ss.ttvideoengine.net.TTVNetClient;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.client.HttpClient;
import app.net.client.MediaType2;
import app.net.client.NetCall;
import app.net.client.NetRequest;
import app.net.client.RealNetCall;
import app.net.client.RequestBody2;
import app.net.connection.Connection;
import app.net.connection.ConnectionAllocation;
import app.net.interceptor.CallState;
import app.net.interceptor.HttpCodec;
import app.net.util.FutureCanceller;
import app.network.NetworkClient;

import org.json.JSONObject;

/**
 * State changes are made under the OkHttpNetClient class lock; CANCEL_ can arrive at any point.
 */
public class OkHttpNetClient extends TTVNetClient {
    public static final MediaType2 jsonMediaType = MediaType2.parse("application/json");
    /**
     * Created once from the NetworkClient client, with 10-second connect, read and write timeouts,
     * and shared by all instances.
     */
    public static HttpClient sharedClient = null;

    public NetCall activeCall;
    public int state;

    public static final int INIT = 0;
    public static final int EXECUTING = 1;
    public static final int FINISHED = 2;
    public static final int CANCEL_ = 3;


    public OkHttpNetClient() {
        this.state = INIT;
        if (sharedClient == null) {
            synchronized (OkHttpNetClient.class) {
                if (sharedClient == null) {
                    HttpClient baseClient = NetworkClient.getInstance().client;
                    HttpClient.Builder builder = new HttpClient.Builder(baseClient);
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(10L, unit);
                    builder.readTimeout(10L, unit);
                    builder.writeTimeout(10L, unit);
                    sharedClient = new HttpClient(builder);
                }
            }

        }


    }

    @Override
    public void cancel() {
        // Set first so a response not yet past its state check is dropped by NetResponseCallback.
        synchronized (OkHttpNetClient.class) {
            this.state = CANCEL_;
        }

        if (this.activeCall != null && !((RealNetCall) this.activeCall).callState.canceled) {
            CallState callState = ((RealNetCall) this.activeCall).callState;
            callState.canceled = true;
            ConnectionAllocation allocation = callState.allocation;
            if (allocation != null) {
                HttpCodec codec;
                Connection connection;
                // Flags and snapshots are taken under the allocation lock; the codec or socket is
                // then cancelled outside it.
                synchronized (allocation.lock) {
                    allocation.canceled = true;
                    codec = allocation.codec;
                    connection = allocation.connection;
                }
                // Cancel the running exchange, or drop the connection if none is running yet.
                if (codec != null) {
                    codec.cancel();
                } else if (connection != null) {
                    FutureCanceller.cancel(connection.socket);
                }
            }
        }

    }

    @Override
    public void startTask(String urlString, Map<String, String> headers, JSONObject data, int method, CompletionListener listener) {
        NetRequest.NetRequestBuilder builder = new NetRequest.NetRequestBuilder();
        builder.url(urlString);
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {

                builder.header(key, headers.get(key));
            }
        }
        // Method 1 sends a POST whose JSON body is the literal text null; other values keep the
        // builder's default method.
        if (method == 1) {
            builder.method("POST", RequestBody2.create(jsonMediaType, "null"));
        }
        synchronized (OkHttpNetClient.class) {
            // Resetting to INIT lets a client that was cancelled or finished start again.
            this.state = INIT;
        }
        NetRequest request = builder.build();

        synchronized (OkHttpNetClient.class) {
            // Only a cancel or another start landing after the reset above stops this call.
            if (this.state == CANCEL_ || this.state == EXECUTING)
                return;
            this.state = EXECUTING;
        }

        activeCall = sharedClient.newCall(request);
        NetResponseCallback callback = new NetResponseCallback(this, listener);
        NetCall call = this.activeCall;
        ((RealNetCall) call).enqueue(callback);

    }


}
