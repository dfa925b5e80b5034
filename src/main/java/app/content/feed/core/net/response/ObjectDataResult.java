/*
 * Reply envelope with a DynamicAdBundle payload plus a separate raw JSONObject field.
 */
package app.content.feed.core.net.response;

import app.news.model.DynamicAdBundle;

import org.json.JSONObject;

public class ObjectDataResult extends ApiResponse<DynamicAdBundle> {

    public JSONObject payload;
}
