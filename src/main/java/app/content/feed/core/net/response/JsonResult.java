package app.content.feed.core.net.response;

import org.json.JSONObject;

/**
 * data: JSON Object
 */
public class JsonResult extends ApiResponse<JSONObject> {
}
