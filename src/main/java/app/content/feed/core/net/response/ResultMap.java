/*
 * Reply envelope with a JSONObject payload and a final, initially empty HashMap from string keys
 * to DynamicModel entries.
 */
package app.content.feed.core.net.response;

import java.util.HashMap;
import java.util.Map;

import app.news.model.DynamicModel;

import org.json.JSONObject;

public class ResultMap extends ApiResponse<JSONObject> {
    public final Map<String, DynamicModel> entries = new HashMap<>();
}
