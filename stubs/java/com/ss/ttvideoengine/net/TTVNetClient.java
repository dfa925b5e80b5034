// Stand-in for the video engine's network client base: the engine hands a client requests to run
// (startTask) and may cancel them; the client reports each result to the listener it was given.
package com.ss.ttvideoengine.net;

import com.ss.ttvideoengine.utils.Error;

import org.json.JSONObject;

import java.util.Map;

public abstract class TTVNetClient {
    /** Receives a request's JSON answer, or an error (null on success). */
    public interface CompletionListener {
        void onCompletion(JSONObject data, Error error);
    }

    public abstract void startTask(String url, Map<String, String> headers, JSONObject data, int method, CompletionListener listener);

    public abstract void cancel();
}
