/*
 * Holds the common envelope of a JSON API reply (status code, message, request id, typed payload
 * and optional ad settings) and fills it from a JSONObject. parseJson reads "ret" through setCode,
 * so a reply code of 1 can start a token registration through ApiClient, guarded by the shared
 * SessionState counter and in-flight flag. Subclasses fix the payload type; parseJson never sets
 * data.
 */
package app.content.feed.core.net.response;

import app.feed.api.ApiClient;
import app.feed.api.RequestCallback;
import app.feed.api.SessionState;

import app.util.json.JsonUtils;

import org.json.JSONObject;

public class ApiResponse<T> {

    /**
     * Stays -1 until a code is set, so isSuccess is false for a reply that was never parsed.
     */
    public int code = -1;
    public String message;
    public String requestId;
    public T data;

    public AdConfig extra;

    public void setCode(int ret) {
        // A code of 1 starts a new request through ApiClient while none is pending, at most ten times
        if (!(this instanceof WeightedList) && ret == 1 && SessionState.counter.get() <= 9 && SessionState.inFlight.compareAndSet(false, true)) {
            SessionState.counter.incrementAndGet();
            SessionState.inFlight.set(true);
            ApiClient.getInstance().registerAccessToken(new RequestCallback());
        }

        this.code = ret;
    }

    public void parseJson(JSONObject json) {
        if (json == null) return;
        setCode(JsonUtils.getInt(json, "ret"));
        message = JsonUtils.getString(json, "msg");
        requestId = JsonUtils.getString(json, "req_id");
        JSONObject extraJson = JsonUtils.getJsonObject(json, "extra");
        if (extraJson != null) {
            AdConfig config = new AdConfig();
            // Missing keys fall back to -1 for both modes, null for abTest and 0 for the
            // search-suggest flag.
            config.adMode = JsonUtils.getInt(extraJson, "ad_mode", -1);
            config.newsAdMode = JsonUtils.getInt(extraJson, "news_ad_mode", -1);
            config.abTest = JsonUtils.getString(extraJson, "abtest", null);
            JsonUtils.getString(extraJson, "partner_type", null);
            JsonUtils.getString(extraJson, "open_scene", null);
            config.enableSearchSuggest = JsonUtils.getInt(extraJson, "enable_search_suggest", 0);
            extra = config;
        }
    }

    public AdConfig getExtra() {
        if (extra == null) {
            // A reply without "extra" gets a fresh default AdConfig each call; it is not stored,
            // so later edits to it are lost.
            return new AdConfig();
        }
        return extra;
    }

    public boolean isSuccess() {
        return code == 0;
    }


}
