package app.web.js;

import org.json.JSONObject;

/** One call from a page's script: its data and the id its answer goes back under. */
public class JsMessage {
    public String method;
    public JSONObject data;
    public String callbackId;
}
