package app.content.feed.core.net.response;

import org.json.JSONObject;

/**
 * data: JSON Object
 */
public class ObjectResult extends ApiResponse<JSONObject> {
}
