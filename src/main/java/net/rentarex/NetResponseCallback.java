/*
 * OkHttp callback that turns one response or failure into a single completion call on the engine's
 * listener. Before reporting, it moves the owning client's state to FINISHED under the class-wide
 * lock, and it stays silent if the client was cancelled first. Parse errors and HTTP errors both
 * become an Error with a code.
 */
package net.rentarex;

import com.ss.ttvideoengine.net.TTVNetClient;

import java.io.IOException;

import app.common.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class NetResponseCallback implements Callback {
    public final OkHttpNetClient request;
    public final TTVNetClient.CompletionListener listener;

    public NetResponseCallback(OkHttpNetClient request, TTVNetClient.CompletionListener internalListener) {
        this.request = request;
        this.listener = internalListener;
    }

    @Override
    public void onResponse(Call call, Response response) {
        JSONObject result = null;
        String errMessage = null;
        int code = -1;
        // The same class-level monitor guards state in OkHttpNetClient, so cancel and completion
        // cannot interleave; once CANCEL_ is seen, the listener is never called.
        synchronized (OkHttpNetClient.class) {
            if (this.request.state == OkHttpNetClient.CANCEL_)
                return;
            this.request.state = OkHttpNetClient.FINISHED;
        }
        ResponseBody body = null;

        try {
            // A null body makes string() throw; that is caught below, and the finally then skips
            // close.
            body = response.body();
            String data;
            // Any read or JSON failure sets code -9994 and leaves result null.
            try {
                data = body.string();
                result = new JSONObject(data);
            } catch (Exception e) {
                Logger2.logError("TTPlayerNetwork", "onResponse1: ", e);
                errMessage = e.toString();
                code = -9994;
            }
            // HTTP status wins over a parse error: a 404 with a non-JSON body reports the response
            // message with code 404, while a 500 with valid JSON passes both result and the error.
            if (!response.isSuccessful()){
                errMessage = response.message();
                code = response.code();
            }
        } finally {
            if (body != null)
                body.close();
        }

        // errMessage stays null only when the body parsed and the status was successful.
        if (errMessage == null) {
            if (listener != null) {
                listener.onCompletion(result, null);
            }
        } else {
            if (listener != null) {
                listener.onCompletion(result, new com.ss.ttvideoengine.utils.Error("", -9994, code, errMessage));
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException error) {
        Logger2.logDebug("TTPlayerNetwork", "onFailure:", error);
        synchronized (OkHttpNetClient.class) {
            if (this.request.state == OkHttpNetClient.CANCEL_)
                return;
            this.request.state = OkHttpNetClient.FINISHED;
        }
        if (listener != null) {
            listener.onCompletion(null, new com.ss.ttvideoengine.utils.Error("", -9994, error.toString()));
        }
    }
}
